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
        // Shows the use tip dialog. No result is set and the page stays open.
        GameChargeCouponActivity.showUseTipDialog(this.activity);
    }
}
