/*
 * Handles the response that carries two text blocks for the charge page, czInfoText and
 * couponPageText. It parses each into its entity and posts them as two separate bundle events on
 * the interactor. Both events are posted in the same order whether parsing or the request fails,
 * and on a request error both carry null.
 */
package com.jd.lib.charge.directbuy;

import com.jd.framework.json.JDJSON;
import com.jd.lib.charge.entity.CouponPageText;
import com.jd.lib.charge.entity.CzInfoText;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class CzInfoListener implements HttpGroup.OnCommonListener {
    final DirectBuyInteractor interactor;

    CzInfoListener(DirectBuyInteractor interactor) {
        super();
        this.interactor = interactor;
    }

    public void onEnd(HttpResponse response) {
        CouponPageText couponPageText;
        CzInfoText czInfoText = null;
        try {
            // If czInfoText parses but couponPageText throws, czInfoText keeps its value and only
            // couponPageText is null. A failure on the first parse leaves both null.
            czInfoText = JDJSON.parseObject(response.getFastJsonObject().getJSONObject("czInfoText").toString(), CzInfoText.class);
            couponPageText = JDJSON.parseObject(response.getFastJsonObject().getJSONObject("couponPageText").toString(), CouponPageText.class);
        }
        catch(Exception e) {
            e.printStackTrace();
            couponPageText = null;
        }

        // Receivers of either event must accept a null payload.
        this.interactor.postBundleEvent("direct_buy_czinfotext_success", czInfoText);
        this.interactor.postBundleEvent("direct_buy_couponpagetext_success", couponPageText);
    }

    public void onError(HttpError error) {
        this.interactor.postBundleEvent("direct_buy_czinfotext_success", null);
        this.interactor.postBundleEvent("direct_buy_couponpagetext_success", null);
    }

    public void onReady(HttpGroup.HttpSettingParams params) {
    }
}
