/*
 * Reads a maximum count from a response and posts it for QQGameChargeInteractor as a
 * "type_get_max_count" event carrying a JSONObject rather than a Bundle. The chargeType given at
 * construction is echoed back in every event, so the receiver can match the reply to its request.
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

final class MaxCountListener implements HttpGroup.OnCommonListener {
    final QQGameChargeInteractor interactor;
    final int chargeType;

    MaxCountListener(QQGameChargeInteractor interactor, int chargeType) {
        this.interactor = interactor;
        this.chargeType = chargeType;
    }

    @Override
    public void onEnd(HttpResponse response) {
        int maxCount = 0;
        JDJSONObject jdjsonObject;
        String errorMessage = null;


        jdjsonObject = response.getFastJsonObject();
        // A response like {"result":{"maxCount":5},"errorMessage":"x"} yields maxCount 5; a
        // missing "result" or "maxCount" leaves it at 0.
        JDJSONObject jsonObjectResult = jdjsonObject == null ? null : jdjsonObject.optJSONObject("result");
        if (jsonObjectResult != null) {
            maxCount = jsonObjectResult.optInt("maxCount");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("maxCount", maxCount);
            jsonObject.put("chargeType", chargeType);
            // With no response object the message is an empty string; otherwise optString supplies
            // the field's value or its default.
            errorMessage = jdjsonObject == null ? "" : jdjsonObject.optString("errorMessage");
            jsonObject.put("errorMessage", errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChargeEvent chargeEvent = new ChargeEvent("type_get_max_count", jsonObject);
        interactor.postEvent(chargeEvent);
    }

    @Override
    public void onError(HttpError error) {
        // The error event carries maxCount 0 and no "errorMessage" key at all, unlike onEnd.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("maxCount", 0);
            jsonObject.put("chargeType", chargeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChargeEvent chargeEvent = new ChargeEvent("type_get_max_count", jsonObject);
        interactor.postEvent(chargeEvent);
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {
    }
}
