/*
 * Enables the submit button only while the activity's password field holds some non-space text. It
 * reads dialogPwdInput rather than the Editable passed in.
 */
package com.jd.lib.charge.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

final class PasswordTextWatcher implements TextWatcher {

    final Button submitButton;
    final QQGameChargeAcitivity activity;

    PasswordTextWatcher(QQGameChargeAcitivity activity, Button submitButton) {
        this.activity = activity;
        this.submitButton = submitButton;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // trim drops leading and trailing whitespace, so "   " disables the button while " a"
        // enables it.
        if (activity.dialogPwdInput.getText().toString().trim().length() > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }
}
