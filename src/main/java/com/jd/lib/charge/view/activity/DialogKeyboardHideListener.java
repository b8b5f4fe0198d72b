/*
 * On dialog dismissal, asks the activity to hide the soft keyboard.
 */
package com.jd.lib.charge.view.activity;

import android.content.DialogInterface;

final class DialogKeyboardHideListener implements DialogInterface.OnDismissListener
{
    final ChargeActivity activity;

    DialogKeyboardHideListener(final ChargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog)
    {
        // Fires on any dismissal, whether by button, back key or a dismiss call.
        activity.hideSoftInput();
    }
}
