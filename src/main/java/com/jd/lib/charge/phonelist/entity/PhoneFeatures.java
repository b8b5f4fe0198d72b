/*
 * Holds a single payback string within an order's features.
 */
package com.jd.lib.charge.phonelist.entity;

public class PhoneFeatures {
    public String payback;
}
