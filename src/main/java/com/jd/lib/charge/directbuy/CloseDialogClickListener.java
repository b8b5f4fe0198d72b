/*
 * Click handler that closes the activity's password dialog, so pwdDialog has to be assigned before
 * any click reaches it.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;

/**
 * Dismisses pwdDialog with no null check, like DismissDialogClickListener.
 */
final class CloseDialogClickListener implements View.OnClickListener {

    final QBChargeActivity activity;

    CloseDialogClickListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.pwdDialog.dismiss();
    }
}
