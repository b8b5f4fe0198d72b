/*
 * Parses an order submission response for QQGameChargeInteractor and posts it as
 * "type_submit_gporder". It implements OnAllListener, so it also receives onStart and onProgress,
 * and ignores both.
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.entity.qq.GPOrder;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class GPOrderListener implements HttpGroup.OnAllListener {
    final QQGameChargeInteractor interactor;

    GPOrderListener(QQGameChargeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(HttpResponse response) {
        GPOrder gpOrder = null;
        try {
            JDJSONObject jdjsonObject = response.getFastJsonObject();
            // Any failure to read or parse leaves gpOrder null; success, parse failure and error
            // all post under the same event type.
            gpOrder = JDJSON.parseObject(jdjsonObject.toString(), GPOrder.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        interactor.postBundleEvent("type_submit_gporder", gpOrder);
    }

    @Override
    public void onError(HttpError error) {
        interactor.postBundleEvent("type_submit_gporder", null);
    }

    @Override
    public void onProgress(int max, int value) {
    }
}
