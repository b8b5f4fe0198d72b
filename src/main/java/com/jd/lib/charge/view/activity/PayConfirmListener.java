/*
 * Confirms payment: submits the order with no password and type -1, then closes the dialog.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.jd.lib.charge.presenter.ChargePresenter;
import com.weltetia.common.ui.JDDialog;

final class PayConfirmListener implements View.OnClickListener
{
    final ChargeActivity activity;
    final JDDialog       dialog;

    PayConfirmListener(final ChargeActivity activity, final JDDialog dialog)
    {
        this.activity  = activity;
        this.dialog    = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        ((ChargePresenter) activity.getPresenter()).submitOrder(null, -1, true, true);
        // Submission is started before the dialog closes.
        dialog.dismiss();
    }
}
