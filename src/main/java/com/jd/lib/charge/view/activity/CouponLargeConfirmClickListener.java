/*
 * Confirm handler of the coupon-over-amount dialog. It asks the presenter to submit with no
 * password and password type -1, then closes the dialog.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * "确定" of the coupon-over-amount dialog: pays with the coupon, no change given.
 */
final class CouponLargeConfirmClickListener implements View.OnClickListener {
    final ChargeFlowDialogActivity activity;
    final JDDialog dialog;

    CouponLargeConfirmClickListener(ChargeFlowDialogActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Submission is requested before the dismiss, so the dialog stays up until submitOrder
        // returns.
        activity.getPresenter().submitOrder(null, -1, true, true);
        dialog.dismiss();
    }
}
