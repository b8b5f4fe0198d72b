/*
 * Click handler that closes an input dialog and hands the text typed into its field to the charge
 * callback's showMessage.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;
import android.widget.EditText;

import com.jd.lib.charge.presenter.ChargeCallback;
import com.weltetia.common.ui.JDDialog;

final class InputCallbackListener implements View.OnClickListener
{
    final ChargeActivity activity;
    final JDDialog       dialog;
    final ChargeCallback callback;
    final EditText       input;
    final int            index;

    InputCallbackListener(final ChargeActivity activity, final JDDialog dialog, final ChargeCallback callback, final EditText input, final int index)
    {
        this.activity   = activity;
        this.dialog     = dialog;
        this.callback   = callback;
        this.input      = input;
        this.index      = index;
    }

    @Override
    public final void onClick(final View view)
    {
        // The dialog is dismissed first, and the field is still read afterwards.
        dialog.dismiss();

        if (null != callback)
        {
            // Text is read at click time, so it reflects the final entry; an empty field passes
            // "".
            callback.showMessage(input.getText().toString());
        }
    }
}
