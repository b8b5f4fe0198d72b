/*
 * Confirms a coupon dialog by dismissing it first. It then asks the CouponPresenter to send a QQ
 * coupon for coupon type 2 or a game coupon for type 3.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.jd.lib.charge.presenter.CouponPresenter;
import com.weltetia.common.ui.JDDialog;

final class CouponsConfirmClickListener implements View.OnClickListener {

    final ChargeCouponsActivity activity;
    final JDDialog dialog;

    CouponsConfirmClickListener(ChargeCouponsActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        // Any other coupon type only closes the dialog.
        if (((CouponPresenter) activity.getPresenter()).getCouponType() == 2) {
            ((CouponPresenter) activity.getPresenter()).sendQqCoupon();
        } else if (((CouponPresenter) activity.getPresenter()).getCouponType() == 3) {
            ((CouponPresenter) activity.getPresenter()).sendGameCoupon();
        }
    }
}
