/*
 * Network callback for the city-list request that turns each outcome into an event posted through
 * CityRequestCallback. On success the response JSON is parsed into a City; a parse failure is
 * printed and the event still posts, with null. A network error posts a separate event type with
 * null data, and onReady does nothing.
 */
package com.jd.lib.charge.city;

import com.jd.framework.json.JDJSON;
import com.jd.lib.charge.entity.City;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class CityListListener implements HttpGroup.OnCommonListener {

     final CityRequestCallback owner;

    CityListListener(CityRequestCallback owner) {
        this.owner = owner;
    }

    public final void onEnd(HttpResponse response) {
        City city = null;
        try {
            city = JDJSON.parseObject(response.getFastJsonObject().toString(), City.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.postBundleEvent("type_find_citylist_by_itemid", city);
    }

    public final void onError(HttpError error) {
        owner.postBundleEvent("type_find_citylist_by_itemid_network_error", null);
    }

    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
