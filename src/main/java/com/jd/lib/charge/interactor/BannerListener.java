/*
 * Turns a banner HTTP response into a Banner and hands it to the owning ChargeInteractor as a
 * "type_get_banner_success" event. ChargeInteractor.requestBanner creates one listener per
 * request. onEnd parses and posts; onError posts the same event type with a null payload, so
 * subscribers can only tell failure by the null value.
 */
package com.jd.lib.charge.interactor;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.Banner;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class BannerListener implements HttpGroup.OnCommonListener {
    final ChargeInteractor interactor;

    BannerListener(ChargeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {

    }

    @Override
    public void onEnd(HttpResponse response) {
        // Stays null if the response has no JSON object or parsing throws, and that null is still
        // posted below rather than dropped.
        Banner banner = null;
        try {
            JDJSONObject jdjsonObject = response.getFastJsonObject();
            banner = JDJSON.parseObject(jdjsonObject.toString(), Banner.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChargeEvent chargeEvent = new ChargeEvent("type_get_banner_success");
        Bundle bundle = new Bundle();
        final String eventType = "type_get_banner_success";
        // The bundle key is the same string as the event type, because receivers read the payload
        // back by that name.
        bundle.putParcelable(eventType, banner);
        chargeEvent.setBundle(bundle);
        interactor.postEvent(chargeEvent);
    }

    @Override
    public void onError(HttpError error) {
        ChargeEvent chargeEvent = new ChargeEvent("type_get_banner_success");
        Bundle bundle = new Bundle();
        final String eventType = "type_get_banner_success";
        bundle.putParcelable(eventType, null);
        chargeEvent.setBundle(bundle);
        interactor.postEvent(chargeEvent);
    }
}
