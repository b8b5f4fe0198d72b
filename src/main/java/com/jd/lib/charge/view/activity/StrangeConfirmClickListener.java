/*
 * Click handler that records the click with its page id, dismisses its dialog and resumes the
 * order submit through the activity's presenter.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * "确认充值" of the unknown-number dialog: the number is confirmed, the submit goes on.
 */
final class StrangeConfirmClickListener implements View.OnClickListener {
    final ChargeFlowDialogActivity activity;
    final JDDialog dialog;

    StrangeConfirmClickListener(ChargeFlowDialogActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        JDMtaUtils.onClickWithPageId(activity, "Recharge_Confirm", "ChargeFlowDialogActivity", "Charge_HomeMain");
        dialog.dismiss();
        // No password is passed here: empty text with type -1, the first flag true and the second
        // false.
        activity.getPresenter().submitOrder("", -1, true, false);
    }
}
