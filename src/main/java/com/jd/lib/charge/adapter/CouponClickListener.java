/*
 * Handles a tap on a coupon row by toggling the adapter's selectedCoupon: tapping the selected
 * coupon clears it, and tapping any other makes it the selection. It then tells the adapter's
 * listener the new selection, which may be null, along with the bound position. Last, it rebinds
 * every row so the old and new checkboxes update together.
 */
package com.jd.lib.charge.adapter;

import android.view.View;

import com.jd.lib.charge.entity.Coupons;

final class CouponClickListener implements View.OnClickListener {

  final int position;
  final CouponAdapter adapter;
  final Coupons coupon;

  CouponClickListener(CouponAdapter adapter, Coupons coupon, int position) {
    this.adapter = adapter;
    this.coupon = coupon;
    this.position = position;
  }

  @Override public void onClick(View view) {
    if (coupon.equals(adapter.selectedCoupon)) {
      adapter.selectedCoupon = null;
    } else {
      adapter.selectedCoupon = coupon;
    }
    if (adapter.listener != null) {
      adapter.listener.onCouponClicked(adapter.selectedCoupon, position);
    }
    adapter.notifyDataSetChanged();
  }
}
