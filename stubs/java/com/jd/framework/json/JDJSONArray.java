/*
 * Stand-in for the host app's JSON array (com.jd.framework.json.JDJSONArray), which cannot be had.
 * A fastjson JSONArray whose object elements come back as JDJSONObject.
 */
package com.jd.framework.json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JDJSONArray extends JSONArray {

    public JDJSONArray() {
        super();
    }

    public JDJSONArray(List<Object> list) {
        super(list);
    }

    @Override
    public JDJSONObject getJSONObject(int index) {
        JSONObject o = super.getJSONObject(index);
        if (o == null || o instanceof JDJSONObject) {
            return (JDJSONObject) o;
        }
        JDJSONObject j = new JDJSONObject(o);
        set(index, j);
        return j;
    }
}
