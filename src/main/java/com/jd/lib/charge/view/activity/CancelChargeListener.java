/*
 * Closes the cancel dialog and records a "Recharge_Cancel" click event for the charge home page.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CancelChargeListener implements View.OnClickListener
{
    final ChargeActivity activity;
    final JDDialog       dialog;

    CancelChargeListener(final ChargeActivity activity, final JDDialog dialog)
    {
        this.activity  = activity;
        this.dialog    = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // The dialog is dismissed before the event is logged, so the dialog closes even if logging
        // fails.
        dialog.dismiss();
        JDMtaUtils.onClickWithPageId(activity, "Recharge_Cancel", "ChargeActivity", "Charge_HomeMain");
    }
}
