/*
 * Dialog dismiss handler that hides the soft keyboard when the activity's keyboardShown flag says
 * it is open; unlike InputDismissListener, it leaves pwdDialog alone.
 */
package com.jd.lib.charge.directbuy;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class SoftInputDismissListener implements DialogInterface.OnDismissListener {

    final QBChargeActivity activity;

    SoftInputDismissListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.activity.keyboardShown) {
            // Any exception from the input method service is swallowed, so the dismissal still
            // finishes.
            try {
                ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception unused) {
            }
        }
    }
}
