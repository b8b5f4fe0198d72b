/*
 * Callbacks the host implements to hear of coupon clicks, selection changes and taps that exceed
 * the limit.
 */
package com.jd.lib.charge.adapter;

import com.jd.lib.charge.entity.Coupons;

import java.util.ArrayList;

public interface CouponListener {
    void onCouponClicked(Coupons coupon, int pos);

    void onSelectionChanged(ArrayList<Coupons> selection);

    void onOverLimit();
}
