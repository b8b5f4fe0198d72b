/*
 * Swaps the field's hint and keyboard type as focus changes. On gaining focus it clears the hint,
 * chooses a numeric or text input type from the label, and scrolls the field into place. On losing
 * focus it restores owner.hint.
 */
package com.jd.lib.charge.directbuy;

import android.text.InputType;
import android.view.View;

/**
 * input focus listener
 */
final class InputFocusListener implements View.OnFocusChangeListener {

    final AccountInputView owner;

    InputFocusListener(AccountInputView view) {
        owner = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.inputField.setHint("");

            // Only a label equal to this fixed constant gets the numeric keyboard; every other
            // label gets plain text input.
            if ("\u624b\u673a\u53f7\u7801".equals(owner.getLabelText())) {
                owner.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                owner.inputField.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            owner.scrollToInput();
        } else {
            owner.inputField.setHint(owner.hint);
        }
    }
}
