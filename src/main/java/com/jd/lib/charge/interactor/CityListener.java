/*
 * Parses a city list response for LivingInteractor and posts it through postBundleEvent as
 * "type_find_citylist_by_itemid_living".
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.entity.City;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class CityListener implements HttpGroup.OnCommonListener {
    final LivingInteractor interactor;

    CityListener(LivingInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {

    }

    @Override
    public void onEnd(HttpResponse response) {
        City city = null;
        try {
            JDJSONObject jdjsonObject = response.getFastJsonObject();
            // A missing JSON body makes toString throw, which is caught, so city stays null and is
            // posted as it is.
            city = JDJSON.parseObject(jdjsonObject.toString(), City.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        interactor.postBundleEvent("type_find_citylist_by_itemid_living", city);
    }

    @Override
    public void onError(HttpError error) {
        // Errors reuse the success event type with a null City, the same as an unparsable
        // response.
        interactor.postBundleEvent("type_find_citylist_by_itemid_living", null);
    }
}
