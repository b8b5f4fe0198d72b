/*
 * Dismiss listener of the long-password dialog. It hides the soft keyboard through KeyboardHider,
 * however the dialog was closed.
 */
package com.jd.lib.charge.view.activity;

import android.content.DialogInterface;

/**
 * Hides the soft keyboard when the long-password dialog closes.
 */
final class LongPwdDismissListener implements DialogInterface.OnDismissListener {
    final ChargeFlowDialogActivity activity;

    LongPwdDismissListener(ChargeFlowDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        KeyboardHider.hide(activity);
    }
}
