/*
 * Cancel handler of the long-password dialog: it dismisses the activity's current pwdDialog, not a
 * dialog of its own.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

/**
 * "取消" of the long-password dialog.
 */
final class LongPwdCancelClickListener implements View.OnClickListener {
    final ChargeFlowDialogActivity activity;

    LongPwdCancelClickListener(ChargeFlowDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.pwdDialog.dismiss();
    }
}
