/*
 * Click handler that dismisses the dialog it was built with and does nothing more, so no submit
 * starts and the activity stays open.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * "返回修改" of the unknown-number dialog: closes the dialog only.
 */
final class StrangeCancelClickListener implements View.OnClickListener {
    final ChargeFlowDialogActivity activity;
    final JDDialog dialog;

    StrangeCancelClickListener(ChargeFlowDialogActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
