/*
 * Splits one response into two events for ChargeInteractor. The "czInfoText" sub-object becomes a
 * CzInfoText and "couponPageText" becomes a CouponPageText. onEnd and onError each post both
 * events, czinfotext first, and on error both payloads are null.
 */
package com.jd.lib.charge.interactor;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.CouponPageText;
import com.jd.lib.charge.entity.CzInfoText;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class CzInfoListener implements HttpGroup.OnCommonListener {
    final ChargeInteractor interactor;

    CzInfoListener(ChargeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {

    }

    @Override
    public void onEnd(HttpResponse response) {
        CzInfoText czInfoText = null;
        CouponPageText couponPageText = null;
        try {
            final JDJSONObject jsonObject = response.getFastJsonObject();
            // Both parses share one try block, so if the first throws the second is skipped and
            // both stay null; if only the second throws, czInfoText keeps its parsed value.
            czInfoText = JDJSON.parseObject(jsonObject.getJSONObject("czInfoText").toString(), CzInfoText.class);
            couponPageText = JDJSON.parseObject(jsonObject.getJSONObject("couponPageText").toString(), CouponPageText.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted before the coupon event, so a subscriber handling both sees the info text first.
        ChargeEvent chargeEvent = new ChargeEvent("type_query_czinfotext_success");
        Bundle bundle = new Bundle();
        bundle.putParcelable("type_query_czinfotext_success", czInfoText);
        chargeEvent.setBundle(bundle);
        interactor.postEvent(chargeEvent);

        chargeEvent = new ChargeEvent("type_query_couponpagetext_success");
        bundle = new Bundle();
        bundle.putParcelable("type_query_couponpagetext_success", couponPageText);
        chargeEvent.setBundle(bundle);
        interactor.postEvent(chargeEvent);
    }

    @Override
    public void onError(HttpError error) {
        // Mirrors onEnd with null payloads, so code waiting for either event still gets a reply.
        ChargeEvent chargeEvent = new ChargeEvent("type_query_czinfotext_success");
        Bundle bundle = new Bundle();
        bundle.putParcelable("type_query_czinfotext_success", null);
        chargeEvent.setBundle(bundle);
        interactor.postEvent(chargeEvent);

        chargeEvent = new ChargeEvent("type_query_couponpagetext_success");
        bundle = new Bundle();
        bundle.putParcelable("type_query_couponpagetext_success", null);
        chargeEvent.setBundle(bundle);
        interactor.postEvent(chargeEvent);
    }
}
