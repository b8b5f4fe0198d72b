/*
 * Click handler for the selection dialog's close icon; a click dismisses the dialog it was built
 * with, and the stored builder is not read.
 */
package com.jd.lib.charge.view.widget;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
    final ChargeSelectDialog.ChargeSelectDialogBuilder builder;
    final ChargeSelectDialog dialog;

    DialogCloseListener(ChargeSelectDialog.ChargeSelectDialogBuilder builder, ChargeSelectDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
