/*
 * Maps the pay info response body onto GPPayInfo and posts it as direct_buy_gppay_info_success. It
 * posts null when the request fails or the body cannot be bound, and unlike the order listener it
 * shows no message on error.
 */
package com.jd.lib.charge.directbuy;

import com.jd.framework.json.JDJSON;
import com.jd.lib.charge.entity.qq.GPPayInfo;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class GpPayInfoListener implements HttpGroup.OnCommonListener {
    final DirectBuyInteractor interactor;

    GpPayInfoListener(DirectBuyInteractor interactor) {
        super();
        this.interactor = interactor;
    }

    public void onEnd(HttpResponse response) {
        GPPayInfo info = null;
        try {
            // Binds the whole top-level body. A null body throws here, and the catch leaves info
            // null.
            info = JDJSON.parseObject(response.getFastJsonObject().toString(), GPPayInfo.class);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        this.interactor.postBundleEvent("direct_buy_gppay_info_success", info);
    }

    public void onError(HttpError error) {
        this.interactor.postBundleEvent("direct_buy_gppay_info_success", null);
    }

    public void onReady(HttpGroup.HttpSettingParams params) {
    }
}
