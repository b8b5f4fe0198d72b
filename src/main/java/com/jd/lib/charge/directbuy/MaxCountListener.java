/*
 * Reads the maximum purchasable count from the response and posts it as a direct_buy_max_count
 * ChargeEvent whose JSON data holds maxCount and errorMessage. A missing body or result falls back
 * to a count of 0. On a network error the event carries maxCount 0 and no errorMessage key.
 */
package com.jd.lib.charge.directbuy;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

final class MaxCountListener implements HttpGroup.OnCommonListener {
    final DirectBuyInteractor interactor;

    MaxCountListener(DirectBuyInteractor interactor) {
        super();
        this.interactor = interactor;
    }

    public void onEnd(HttpResponse response) {
        int maxCount = 0;
        JDJSONObject json = response.getFastJsonObject();
        // A body of {"result":{"maxCount":5}} yields 5, while a null body or a missing result
        // leaves 0.
        JDJSONObject result = json == null ? null : json.optJSONObject("result");
        if(result != null) {
            maxCount = result.optInt("maxCount");
        }

        JSONObject data = new JSONObject();
        try {
            data.put("maxCount", maxCount);
            // A null body sends an empty string, so every onEnd event carries the key.
            data.put("errorMessage", json == null ? "" : json.optString("errorMessage"));
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        // Unlike the other listeners, this one uses postEvent with an org.json payload rather than
        // postBundleEvent.
        ChargeEvent event = new ChargeEvent("direct_buy_max_count", data);
        this.interactor.postEvent(event);
    }

    public void onError(HttpError error) {
        JSONObject data = new JSONObject();
        try {
            // No errorMessage key is added here, so receivers must not depend on it.
            data.put("maxCount", 0);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        ChargeEvent event = new ChargeEvent("direct_buy_max_count", data);
        this.interactor.postEvent(event);
    }

    public void onReady(HttpGroup.HttpSettingParams params) {
    }
}
