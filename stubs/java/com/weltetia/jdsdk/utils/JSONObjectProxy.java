/*
 * Stand-in for the host app's org.json wrapper (com.weltetia.jdsdk.utils.JSONObjectProxy), which cannot be had.
 */
package com.weltetia.jdsdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectProxy extends JSONObject {

    public JSONObjectProxy(String json) throws JSONException {
        super(json);
    }

    /** The value under key as text, or null when absent or null. */
    public String getStringOrNull(String key) {
        if (isNull(key)) {
            return null;
        }
        return optString(key, null);
    }
}
