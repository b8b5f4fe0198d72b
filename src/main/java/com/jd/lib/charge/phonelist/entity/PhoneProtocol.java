/*
 * Holds a protocol type, a URL and a raw, untyped parameter map.
 */
package com.jd.lib.charge.phonelist.entity;

import java.util.Map;

public class PhoneProtocol {

    public Map param;
    public int type;
    public String url;
}
