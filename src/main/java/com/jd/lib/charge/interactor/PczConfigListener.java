/*
 * Parses the response into a PczConfig for ChargeInteractor and posts it under
 * "type_query_pcz_config_success", with the bundle keyed by that same string. onError posts the
 * identical event with a null payload, so null is the only sign of failure.
 */
package com.jd.lib.charge.interactor;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.PczConfig;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class PczConfigListener implements HttpGroup.OnCommonListener {
    final ChargeInteractor interactor;

    PczConfigListener(ChargeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {

    }

    @Override
    public void onEnd(HttpResponse response) {
        PczConfig pczConfig = null;
        try {
            JDJSONObject jdJsonObject = response.getFastJsonObject();
            // A null body makes toString throw; the catch leaves pczConfig null, and that null is
            // still posted.
            pczConfig = JDJSON.parseObject(jdJsonObject.toString(), PczConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChargeEvent chargeEvent = new ChargeEvent("type_query_pcz_config_success");
        Bundle bundle = new Bundle();
        final String eventType = "type_query_pcz_config_success";
        // The key must match the event type, because receivers read the payload back by that name.
        bundle.putParcelable(eventType, pczConfig);
        chargeEvent.setBundle(bundle);
        interactor.postEvent(chargeEvent);
    }

    @Override
    public void onError(HttpError error) {
        ChargeEvent chargeEvent = new ChargeEvent("type_query_pcz_config_success");
        Bundle bundle = new Bundle();
        final String eventType = "type_query_pcz_config_success";
        bundle.putParcelable(eventType, null);
        chargeEvent.setBundle(bundle);
        interactor.postEvent(chargeEvent);
    }
}
