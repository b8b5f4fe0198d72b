package com.jd.lib.charge.view.activity;

import android.view.View;

/**
 * Dismisses the activity's current longPwdDialog, read at click time.
 */
final class DismissPayDialogListener implements View.OnClickListener
{
    final ChargeActivity activity;

    DismissPayDialogListener(final ChargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.longPwdDialog.dismiss();
    }
}
