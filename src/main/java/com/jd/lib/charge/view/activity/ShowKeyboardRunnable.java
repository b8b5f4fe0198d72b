/*
 * Asks the input method manager to show the soft keyboard for the given field when run, with no
 * flags.
 */
package com.jd.lib.charge.view.activity;

import android.widget.EditText;

final class ShowKeyboardRunnable implements Runnable
{
    final ChargeActivity activity;
    final EditText       input;

    ShowKeyboardRunnable(final ChargeActivity activity, final EditText input)
    {
        this.activity  = activity;
        this.input     = input;
    }

    @Override
    public final void run()
    {
        // Flags 0 requests the keyboard without forcing or implicit hints.
        activity.inputMethodManager.showSoftInput(input, 0);
    }
}
