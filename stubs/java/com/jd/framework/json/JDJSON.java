/*
 * Stand-in for the host app's JSON facade (com.jd.framework.json.JDJSON), which cannot be had.
 * Hands on to fastjson: binds JSON text to the module's entities (public fields, setters, nested
 * static classes, generic lists) and turns objects into JSON.
 */
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;

public class JDJSON {

    /** Binds the text to a new clazz; throws on text that is not JSON of that shape. */
    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    /** A JSON tree of the object (a list gives an array); its toString() is JSON text. */
    public static Object toJSON(Object javaObject) {
        return JSON.toJSON(javaObject);
    }
}
