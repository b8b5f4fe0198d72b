/*
 * Parses a charge item list response for LivingInteractor and posts it as
 * "type_find_itemlist_by_cityid". Unlike most listeners here, a network error posts a separate
 * "_network_error" event type. That lets subscribers tell a failed request from an unparsable
 * reply, which posts null under the normal type.
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.entity.living.ChargeItem;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class ChargeItemListener implements HttpGroup.OnCommonListener {
    final LivingInteractor interactor;

    ChargeItemListener(LivingInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {

    }

    @Override
    public void onEnd(HttpResponse response) {
        ChargeItem chargeItem = null;
        try {
            JDJSONObject jdjsonObject = response.getFastJsonObject();
            // A null body makes toString throw, which is caught, leaving chargeItem null.
            chargeItem = JDJSON.parseObject(jdjsonObject.toString(), ChargeItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        interactor.postBundleEvent("type_find_itemlist_by_cityid", chargeItem);
    }

    @Override
    public void onError(HttpError error) {
        interactor.postBundleEvent("type_find_itemlist_by_cityid_network_error", null);
    }
}
