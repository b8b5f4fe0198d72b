/*
 * Cancel handler of the coupon-over-amount dialog: it only dismisses the dialog, so no order is
 * submitted.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * "取消" of the coupon-over-amount dialog.
 */
final class CouponLargeCancelClickListener implements View.OnClickListener {
    final ChargeFlowDialogActivity activity;
    final JDDialog dialog;

    CouponLargeCancelClickListener(ChargeFlowDialogActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
