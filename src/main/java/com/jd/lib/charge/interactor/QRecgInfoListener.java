/*
 * Parses the response into a QRecgInfo for QQGameChargeInteractor and posts it through
 * postBundleEvent as "type_get_qrecg_info_success".
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.entity.qq.QRecgInfo;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class QRecgInfoListener implements HttpGroup.OnCommonListener {
    final QQGameChargeInteractor interactor;

    QRecgInfoListener(QQGameChargeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onEnd(HttpResponse response) {
        QRecgInfo qRecgInfo = null;
        try {
            JDJSONObject jdjsonObject = response.getFastJsonObject();
            // Any exception while reading or parsing is caught, so qRecgInfo stays null and is
            // posted as it is.
            qRecgInfo = JDJSON.parseObject(jdjsonObject.toString(), QRecgInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        interactor.postBundleEvent("type_get_qrecg_info_success", qRecgInfo);
    }

    @Override
    public void onError(HttpError error) {
        // Failure reuses the success-named event with null, so null is the receiver's only failure
        // signal.
        interactor.postBundleEvent("type_get_qrecg_info_success", null);
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {
    }
}
