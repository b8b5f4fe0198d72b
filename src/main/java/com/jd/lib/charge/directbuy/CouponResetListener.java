package com.jd.lib.charge.directbuy;

import android.view.View;

final class CouponResetListener implements View.OnClickListener {
    final GameChargeCouponActivity activity;

    CouponResetListener(GameChargeCouponActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Resets through access$900. No result is set and the page stays open.
        GameChargeCouponActivity.access$900(this.activity);
    }
}
