/*
 * Hides the soft keyboard whenever the dialog it is attached to is dismissed, so the keyboard does
 * not outlive the dialog.
 */
package com.jd.lib.charge.view.activity;

import android.content.DialogInterface;

final class QQGameDialogKeyboardDismissListener implements DialogInterface.OnDismissListener {
    final QQGameChargeAcitivity activity;

    QQGameDialogKeyboardDismissListener(QQGameChargeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.hideSoftInput();
    }
}
