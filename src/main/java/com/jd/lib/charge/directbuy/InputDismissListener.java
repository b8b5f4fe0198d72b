/*
 * Dialog dismiss handler that puts away the soft keyboard and closes pwdDialog, reading
 * keyboardShown and pwdDialog from the activity.
 */
package com.jd.lib.charge.directbuy;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

/**
 * After dismissal, toggles the keyboard if it is shown, then dismisses pwdDialog when it exists.
 */
final class InputDismissListener implements DialogInterface.OnDismissListener {

    final QBChargeActivity activity;

    InputDismissListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // keyboardShown is kept by KeyboardVisibilityListener; toggleSoftInput flips the keyboard,
        // so calling it while hidden would show it.
        if (this.activity.keyboardShown) {
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The null check lets a dismissal happen before any pwdDialog was created.
        if (this.activity.pwdDialog != null) {
            this.activity.pwdDialog.dismiss();
        }
    }
}
