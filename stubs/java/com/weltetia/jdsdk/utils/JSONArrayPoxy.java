/*
 * Stand-in for the host app's org.json array wrapper (com.weltetia.jdsdk.utils.JSONArrayPoxy, spelt so
 * by its callers), which cannot be had: gives its objects as JSONObjectProxy.
 */
package com.weltetia.jdsdk.utils;

import org.json.JSONArray;
import org.json.JSONException;

public class JSONArrayPoxy {

    private final JSONArray array;

    public JSONArrayPoxy(JSONArray array) {
        this.array = array;
    }

    public int length() {
        return array.length();
    }

    public JSONObjectProxy getJSONObject(int index) throws JSONException {
        return new JSONObjectProxy(array.getJSONObject(index).toString());
    }

    /** The object at index, or null when absent or not an object. */
    public JSONObjectProxy getJSONObjectOrNull(int index) {
        try {
            return getJSONObject(index);
        } catch (JSONException e) {
            return null;
        }
    }
}
