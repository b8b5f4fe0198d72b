/*
 * Closes the coupon page on click without setting a result, so the caller receives RESULT_CANCELED
 * and no coupon data.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;

final class CouponCloseListener implements View.OnClickListener {
    final GameChargeCouponActivity activity;

    CouponCloseListener(GameChargeCouponActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
