/*
 * Enables the button only while the watched EditText holds non-blank text, checked after every
 * edit; the before and on-change hooks do nothing.
 */
package com.jd.lib.charge.directbuy;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

final class ButtonEnableWatcher implements TextWatcher {

    final QBChargeActivity activity;

    final EditText editText;

    final Button button;

    ButtonEnableWatcher(QBChargeActivity qBChargeActivity, EditText editText, Button button) {
        this.activity = qBChargeActivity;
        this.editText = editText;
        this.button = button;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Trimming means whitespace-only text such as "  " counts as empty and disables the
        // button.
        if (this.editText.getText().toString().trim().length() > 0) {
            this.button.setEnabled(true);
        } else {
            this.button.setEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
