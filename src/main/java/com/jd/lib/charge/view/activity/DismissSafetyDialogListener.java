package com.jd.lib.charge.view.activity;

import android.view.View;

/**
 * Dismisses whatever longPwdDialog the activity holds at the moment of the click.
 */
final class DismissSafetyDialogListener implements View.OnClickListener
{
    final ChargeActivity activity;

    DismissSafetyDialogListener(final ChargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.longPwdDialog.dismiss();
    }
}
