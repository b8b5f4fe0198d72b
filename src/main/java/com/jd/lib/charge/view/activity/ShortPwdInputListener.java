/*
 * Completion callback of the password input view: it logs, hides the keyboard, dismisses the
 * activity's shortPwdDialog and passes the finished text to the presenter's submit.
 */
package com.jd.lib.charge.view.activity;

import com.weltetia.common.widget.PasswordInputView;
import com.weltetia.corelib.utils.Log;

/**
 * Six digits typed in the short-password dialog: closes it and submits with password type 2.
 */
final class ShortPwdInputListener implements PasswordInputView.OnPasswordInputFinishListener {
    final ChargeFlowDialogActivity activity;

    ShortPwdInputListener(ChargeFlowDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish(String text) {
        Log.d("Charge-ChargeFlowDialogActivity", "showShortSafetyDialog()...onFinish");
        KeyboardHider.hide(activity);
        // Reads activity.shortPwdDialog at finish time, so that field must already hold the
        // showing dialog.
        activity.shortPwdDialog.dismiss();
        activity.getPresenter().submitOrder(text, 2, true, true);
    }
}
