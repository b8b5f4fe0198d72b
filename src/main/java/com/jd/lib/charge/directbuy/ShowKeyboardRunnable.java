package com.jd.lib.charge.directbuy;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Requests the soft keyboard for the password dialog's field. shortPwdDialog must exist when this
 * runs.
 */
final class ShowKeyboardRunnable implements Runnable {

    final QBChargeActivity activity;

    ShowKeyboardRunnable(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void run() {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.activity.shortPwdDialog.editText, 0);
    }
}
