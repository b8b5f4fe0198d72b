/*
 * Click handler that closes its dialog and then passes its stored index to the charge callback's
 * showErrorCode.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.jd.lib.charge.presenter.ChargeCallback;
import com.weltetia.common.ui.JDDialog;

final class ConfirmCallbackListener implements View.OnClickListener
{
    final ChargeActivity activity;
    final JDDialog       dialog;
    final ChargeCallback callback;
    final int            index;

    ConfirmCallbackListener(final ChargeActivity activity, final JDDialog dialog, final ChargeCallback callback, final int index)
    {
        this.activity  = activity;
        this.dialog    = dialog;
        this.callback  = callback;
        this.index     = index;
    }

    @Override
    public final void onClick(final View view)
    {
        dialog.dismiss();

        // With no callback, the click only closes the dialog.
        if (null != callback)
        {
            // The index is fixed at construction, so every click on this handler reports the same
            // value.
            callback.showErrorCode(index);
        }
    }
}
