/*
 * Stand-in for the host app's JSON object (com.jd.framework.json.JDJSONObject), which cannot be had.
 * A fastjson JSONObject whose nested objects and arrays come back as JDJSONObject / JDJSONArray,
 * with the opt* readers the module calls (org.json semantics: null or "" or the default when absent).
 */
package com.jd.framework.json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class JDJSONObject extends JSONObject {

    public JDJSONObject() {
        super();
    }

    public JDJSONObject(Map<String, Object> map) {
        super(map);
    }

    /** The object under key, or null when absent. */
    @Override
    public JDJSONObject getJSONObject(String key) {
        JSONObject o = super.getJSONObject(key);
        if (o == null || o instanceof JDJSONObject) {
            return (JDJSONObject) o;
        }
        JDJSONObject j = new JDJSONObject(o);
        put(key, j);
        return j;
    }

    /** The array under key, or null when absent. */
    @Override
    public JDJSONArray getJSONArray(String key) {
        JSONArray a = super.getJSONArray(key);
        if (a == null || a instanceof JDJSONArray) {
            return (JDJSONArray) a;
        }
        JDJSONArray j = new JDJSONArray(a);
        put(key, j);
        return j;
    }

    public JDJSONObject optJSONObject(String key) {
        try {
            return getJSONObject(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public JDJSONArray optJSONArray(String key) {
        try {
            return getJSONArray(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String optString(String key) {
        String s = getString(key);
        return s == null ? "" : s;
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    public int optInt(String key, int defaultValue) {
        try {
            Integer i = getInteger(key);
            return i == null ? defaultValue : i;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public long optLong(String key) {
        try {
            Long l = getLong(key);
            return l == null ? 0L : l;
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
