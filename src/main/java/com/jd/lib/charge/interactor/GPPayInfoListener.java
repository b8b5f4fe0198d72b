/*
 * Parses a pay info response into GPPayInfo for QQGameChargeInteractor and posts it as
 * "type_get_gppay_info_success".
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.entity.qq.GPPayInfo;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class GPPayInfoListener implements HttpGroup.OnCommonListener {
    final QQGameChargeInteractor interactor;

    GPPayInfoListener(QQGameChargeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onEnd(HttpResponse response) {
        GPPayInfo gpPayInfo = null;
        try {
            JDJSONObject jdjsonObject = response.getFastJsonObject();
            // Exceptions from a null body or a parse error are caught, leaving gpPayInfo null for
            // the post below.
            gpPayInfo = JDJSON.parseObject(jdjsonObject.toString(), GPPayInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        interactor.postBundleEvent("type_get_gppay_info_success", gpPayInfo);
    }

    @Override
    public void onError(HttpError error) {
        // A failed request posts the same success-named event with null, so subscribers must treat
        // null as failure.
        interactor.postBundleEvent("type_get_gppay_info_success", null);
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {
    }
}
