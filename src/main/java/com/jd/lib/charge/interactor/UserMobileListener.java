/*
 * Parses the response into a UserMobile for ChargeInteractor and posts it under
 * "type_get_user_mobile_success", with the bundle keyed by the same string. onError posts that
 * identical event with a null payload, so receivers must treat null as failure.
 */
package com.jd.lib.charge.interactor;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.UserMobile;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class UserMobileListener implements HttpGroup.OnCommonListener {
    final ChargeInteractor interactor;

    UserMobileListener(ChargeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {

    }

    @Override
    public void onEnd(HttpResponse response) {
        UserMobile userMobile = null;
        try {
            JDJSONObject jdjsonObject = response.getFastJsonObject();
            // A null body or a parse failure is caught, leaving userMobile null, which is still
            // posted.
            userMobile = JDJSON.parseObject(jdjsonObject.toString(), UserMobile.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChargeEvent chargeEvent = new ChargeEvent("type_get_user_mobile_success");
        Bundle bundle = new Bundle();
        final String eventType = "type_get_user_mobile_success";
        // Receivers look the payload up by this key, so it must stay equal to the event type.
        bundle.putParcelable(eventType, userMobile);
        chargeEvent.setBundle(bundle);
        interactor.postEvent(chargeEvent);
    }

    @Override
    public void onError(HttpError error) {
        ChargeEvent chargeEvent = new ChargeEvent("type_get_user_mobile_success");
        Bundle bundle = new Bundle();
        final String eventType = "type_get_user_mobile_success";
        bundle.putParcelable(eventType, null);
        chargeEvent.setBundle(bundle);
        interactor.postEvent(chargeEvent);
    }
}
