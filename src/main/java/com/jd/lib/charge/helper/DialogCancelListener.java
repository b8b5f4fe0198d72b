/*
 * Left-button handler for the agreement dialog: it marks the agreement as not accepted, closes the
 * dialog and unchecks the checkbox.
 */
package com.jd.lib.charge.helper;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.ui.JDDialog;

final class DialogCancelListener implements View.OnClickListener {
    final JDDialog dialog;
    final CheckBox checkBox;

    DialogCancelListener(JDDialog dialog, CheckBox checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        ChargeUtil.dialogAccepted = false;
        dialog.dismiss();
        // Unchecking keeps the checkbox in line with the declined agreement.
        checkBox.setChecked(false);
    }
}
