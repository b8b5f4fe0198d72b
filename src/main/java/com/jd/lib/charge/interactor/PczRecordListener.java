/*
 * Parses the response into a PczRecord for ChargeInteractor and posts it under
 * "type_query_pcz_record_success", with the bundle keyed by the same string. A network error posts
 * that identical event with a null payload, so receivers detect failure only by null.
 */
package com.jd.lib.charge.interactor;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.PczRecord;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class PczRecordListener implements HttpGroup.OnCommonListener {
    final ChargeInteractor interactor;

    PczRecordListener(ChargeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {

    }

    @Override
    public void onEnd(HttpResponse response) {
        PczRecord pczRecord = null;
        try {
            JDJSONObject jdjsonObject = response.getFastJsonObject();
            // A null body or a parse failure is caught, leaving pczRecord null.
            pczRecord = JDJSON.parseObject(jdjsonObject.toString(), PczRecord.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChargeEvent chargeEvent = new ChargeEvent("type_query_pcz_record_success");
        Bundle bundle = new Bundle();
        final String eventType = "type_query_pcz_record_success";
        // The key equals the event type, which is what receivers use to look up the payload.
        bundle.putParcelable(eventType, pczRecord);
        chargeEvent.setBundle(bundle);
        interactor.postEvent(chargeEvent);
    }

    @Override
    public void onError(HttpError error) {
        ChargeEvent chargeEvent = new ChargeEvent("type_query_pcz_record_success");
        Bundle bundle = new Bundle();
        final String eventType = "type_query_pcz_record_success";
        bundle.putParcelable(eventType, null);
        chargeEvent.setBundle(bundle);
        interactor.postEvent(chargeEvent);
    }
}
