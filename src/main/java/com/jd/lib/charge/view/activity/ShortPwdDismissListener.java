/*
 * Dismiss callback that hands the held activity to KeyboardHider.hide, so closing the dialog by
 * button, back or code runs the same keyboard step.
 */
package com.jd.lib.charge.view.activity;

import android.content.DialogInterface;

/**
 * Hides the soft keyboard when the short-password dialog closes.
 */
final class ShortPwdDismissListener implements DialogInterface.OnDismissListener {
    final ChargeFlowDialogActivity activity;

    ShortPwdDismissListener(ChargeFlowDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        KeyboardHider.hide(activity);
    }
}
