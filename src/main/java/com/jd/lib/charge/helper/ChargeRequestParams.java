package com.jd.lib.charge.helper;

import org.json.JSONObject;

/**
 * Body of the charge home's banner request: the client kind, as the module's other requests send it.
 */
public final class ChargeRequestParams {

    private ChargeRequestParams() {
    }

    public static JSONObject getParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("appKey", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
