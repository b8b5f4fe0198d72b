/*
 * Handles a tap on a coupon row by editing the adapter's selection in place, then reporting it to
 * the listener and redrawing the list. couponType 1 coupons are single-choice and toggle the whole
 * selection. Other coupons toggle within a multi-selection capped by maxAmount; if a single-choice
 * coupon is currently held, they replace it instead.
 */
package com.jd.lib.charge.adapter;

import android.view.View;

import com.jd.lib.charge.entity.Coupons;

import java.util.ArrayList;

final class CouponClickListener2 implements View.OnClickListener {
    final CouponAdapter2 adapter;
    final Coupons coupon;

    CouponClickListener2(CouponAdapter2 adapter, Coupons coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        // selectedCoupons is null when setCouponsWithExtra was given a null list.
        if (adapter.selectedCoupons == null) {
            adapter.selectedCoupons = new ArrayList<>();
        }
        if (coupon.couponType == 1) {      //   东券只能单选
            adapter.singleMode = 1;

            //  该单元素已经被勾选, 则点击后删除.
            if (adapter.selectedCoupons.contains(coupon)) {
                adapter.selectedCoupons.clear();
            } else {
                adapter.selectedCoupons.clear();
                adapter.selectedCoupons.add(coupon);
            }
        } else {
            if (adapter.singleMode == 0) {
                //  该单元素已经被勾选, 则点击后删除.
                if (adapter.selectedCoupons.contains(coupon)) {
                    adapter.selectedCoupons.remove(coupon);
                } else {
                    //  判断是否超出限制.
                    double totalAmount = 0;
                    for (Coupons tCoupon : adapter.selectedCoupons) {
                        if (tCoupon != null) {
                            totalAmount += tCoupon.discount;
                        }
                    }
                    if (totalAmount > adapter.maxAmount) {
                        //  超出限制
                        if (adapter.listener != null) {
                            adapter.listener.onOverLimit();
                        }
                    } else {
                        adapter.selectedCoupons.add(coupon);
                    }
                }
            } else {
                // A held single-choice coupon is swapped for this one.
                adapter.selectedCoupons.clear();
                adapter.selectedCoupons.add(coupon);
            }

            adapter.singleMode = 0;
        }
        if (adapter.listener != null) {
            // The listener receives the adapter's live list, not a copy.
            adapter.listener.onSelectionChanged(adapter.selectedCoupons);
        }

        //  刷新列表
        adapter.notifyDataSetChanged();
    }
}
