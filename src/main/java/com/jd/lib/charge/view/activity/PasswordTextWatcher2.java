/*
 * Enables the button only while the activity's password field holds non-whitespace text, rechecked
 * after each edit.
 */
package com.jd.lib.charge.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

final class PasswordTextWatcher2 implements TextWatcher
{
    final ChargeActivity activity;
    final Button         button;

    PasswordTextWatcher2(final ChargeActivity activity, final Button button)
    {
        this.activity  = activity;
        this.button    = button;
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count)
    {
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
    {
    }

    @Override
    public final void afterTextChanged(final Editable editable)
    {
        // Reads the activity's password field rather than the edited text, and trims it, so "  "
        // leaves the button disabled.
        if (activity.passwordInput.getText().toString().trim().length() > 0)
        {
            button.setEnabled(true);
        }
        else
        {
            button.setEnabled(false);
        }
    }
}
