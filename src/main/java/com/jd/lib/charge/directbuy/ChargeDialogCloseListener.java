/*
 * Closes the selection dialog when its close icon is tapped, by dismissing the Dialog held by the
 * ChargeSelectDialog.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;

final class ChargeDialogCloseListener implements View.OnClickListener {
    final ChargeSelectDialog dialog;

    ChargeDialogCloseListener(ChargeSelectDialog chargeSelectDialog) {
        this.dialog = chargeSelectDialog;
    }

    @Override
    public final void onClick(View view) {
             dialog.dialog.dismiss();
    }
}
