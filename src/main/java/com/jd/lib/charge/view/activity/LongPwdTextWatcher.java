/*
 * Text watcher of the long-password field. On each change it enables or disables the confirm
 * button it was given; the two earlier callbacks do nothing.
 */
package com.jd.lib.charge.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Keeps the confirm button enabled only while the password field holds non-blank text.
 */
final class LongPwdTextWatcher implements TextWatcher {
    final ChargeFlowDialogActivity activity;
    final Button button;

    LongPwdTextWatcher(ChargeFlowDialogActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads the activity's passwordEdit rather than the editable. The trim makes spaces-only
        // input count as empty, so "  " disables the button.
        button.setEnabled(activity.passwordEdit.getText().toString().trim().length() > 0);
    }
}
