package com.jd.lib.charge.view.activity;

import android.view.View;

/**
 * "暂不开启": closes the prompt and submits without a password (type 0: none set up).
 */
final class OpenPwdLaterClickListener implements View.OnClickListener {
    final ChargeFlowDialogActivity activity;

    OpenPwdLaterClickListener(ChargeFlowDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.pwdDialog.dismiss();
        activity.getPresenter().submitOrder(null, 0, true, true);
    }
}
