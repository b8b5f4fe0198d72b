package com.jd.lib.charge.view.activity;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * "确定" of the long-password dialog: submits with password type 1; without a pay password the
 * field is cleared and a toast asks to set one up. The dialog stays open for a wrong password.
 */
final class LongPwdConfirmClickListener implements View.OnClickListener {
    final ChargeFlowDialogActivity activity;
    final boolean longPwdActive;

    LongPwdConfirmClickListener(ChargeFlowDialogActivity activity, boolean longPwdActive) {
        this.activity = activity;
        this.longPwdActive = longPwdActive;
    }

    @Override
    public final void onClick(View view) {
        if (longPwdActive) {
            activity.getPresenter().submitOrder(activity.passwordEdit.getText().toString(), 1, true, true);
            JDMtaUtils.onClickWithPageId(activity, "ChargeVirtualProperty_Confirm", "ChargeFlowDialogActivity", "6", "DataCharge_Main");
        } else {
            activity.passwordEdit.setText("");
            ToastUtils.shortToast("未开通支付密码，请先开通支付密码");
        }
    }
}
