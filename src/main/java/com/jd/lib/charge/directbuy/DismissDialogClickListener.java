package com.jd.lib.charge.directbuy;

import android.view.View;

/**
 * Dismisses pwdDialog, which must already exist; there is no null check.
 */
final class DismissDialogClickListener implements View.OnClickListener {

    final QBChargeActivity activity;

    DismissDialogClickListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.pwdDialog.dismiss();
    }
}
