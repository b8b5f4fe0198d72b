/*
 * Closes the given JDDialog when its cancel button is tapped. The click changes nothing else on
 * the activity or its presenter.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * Dialog上取消按钮点击事件
 *
 */
final class CouponsDismissClickListener implements View.OnClickListener {

    final ChargeCouponsActivity activity;
    final JDDialog dialog;

    CouponsDismissClickListener(ChargeCouponsActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
