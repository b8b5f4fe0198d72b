/*
 * Issues three living-service requests, each through ChargeHttpClient.request with a listener
 * bound to this interactor: the item list by city, jiaofei records, and the city list by item.
 * Each listener posts its parsed result through the inherited postBundleEvent.
 */
package com.jd.lib.charge.interactor;

import com.jd.lib.charge.helper.ChargeHttpClient;
import com.weltetia.common.frame.IMyActivity;

import org.json.JSONObject;

public final class LivingInteractor extends BaseChargeInteractor {
    @Override
    public final void clearState(int paramInt) {

    }

    @Override
    public final void cancleIO() {

    }

    public final void findItemListByCityId(final IMyActivity paramActivity, final JSONObject paramJSONObject, final String functionId) {
        // Results arrive as "type_find_itemlist_by_cityid", or as its "_network_error" variant
        // when the request fails.
        ChargeHttpClient.request(paramActivity, functionId, paramJSONObject, true, new ChargeItemListener(this));
    }

    public final void findJiaofeiRecord(final IMyActivity paramActivity, final JSONObject paramJSONObject, final String functionId) {
        ChargeHttpClient.request(paramActivity, functionId, paramJSONObject, true, new RecordInfoListener(this));
    }

    public final void findCityListByItemId(final IMyActivity paramActivity, final JSONObject paramJSONObject, final String functionId) {
        ChargeHttpClient.request(paramActivity, functionId, paramJSONObject, true, new CityListener(this));
    }
}
