/*
 * Click handler that only dismisses the dialog it was built with.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class CloseDialogListener implements View.OnClickListener
{
    final ChargeActivity activity;
    final JDDialog       dialog;

    CloseDialogListener(final ChargeActivity activity, final JDDialog dialog)
    {
        this.activity  = activity;
        this.dialog    = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
