/*
 * Click handler that dismisses the dialog it was built with; showAlert uses it for its only
 * button.
 */
package com.jd.lib.charge.utils.dialog;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/** Closes the alert of ChargeDialogUtils.showAlert. */
final class AlertCloseListener implements View.OnClickListener {
    final JDDialog dialog;

    AlertCloseListener(JDDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
