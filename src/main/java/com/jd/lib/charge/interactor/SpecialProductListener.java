/*
 * Parses a special product search response and posts it to SpecialProductInteractor as
 * "type_search_special_product". It builds the ChargeEvent and Bundle by hand, because that
 * interactor offers no postBundleEvent. Success, an unparsable reply and a network error all post
 * the same event type, and only a non-null SpecialProduct marks a usable result.
 */
package com.jd.lib.charge.interactor;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.SpecialProduct;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class SpecialProductListener implements HttpGroup.OnCommonListener {
    final SpecialProductInteractor interactor;

    SpecialProductListener(SpecialProductInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {

    }

    @Override
    public void onEnd(HttpResponse response) {
        SpecialProduct specialProduct = null;
        try {
            JDJSONObject jsonObject = response.getFastJsonObject();
            // A null body makes toString throw; the exception is caught and specialProduct stays
            // null.
            specialProduct = JDJSON.parseObject(jsonObject.toString(), SpecialProduct.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChargeEvent chargeEvent = new ChargeEvent("type_search_special_product");
        final String keySearchSpecialProduct = "type_search_special_product";
        Bundle bundle = new Bundle();
        // The bundle key equals the event type, which receivers use to read the payload back.
        bundle.putParcelable(keySearchSpecialProduct, specialProduct);
        chargeEvent.setBundle(bundle);
        interactor.postEvent(chargeEvent);
    }

    @Override
    public void onError(HttpError error) {
        ChargeEvent chargeEvent = new ChargeEvent("type_search_special_product");
        final String keySearchSpecialProduct = "type_search_special_product";
        Bundle bundle = new Bundle();
        bundle.putParcelable(keySearchSpecialProduct, null);
        chargeEvent.setBundle(bundle);
        interactor.postEvent(chargeEvent);
    }
}
