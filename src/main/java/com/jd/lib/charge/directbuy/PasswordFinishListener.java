/*
 * Runs when the short password input is complete: it closes that dialog, shows a new pwdDialog,
 * stores the password on the presenter and submits the order when the network is up.
 */
package com.jd.lib.charge.directbuy;

import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.widget.PasswordInputView;
import com.weltetia.jdsdk.utils.NetUtils;

final class PasswordFinishListener implements PasswordInputView.OnPasswordInputFinishListener {

    final QBChargeActivity activity;

    PasswordFinishListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    public final void onFinish(String str) {
        this.activity.shortPwdDialog.dismiss();
        // pwdDialog is replaced here, so later dismiss listeners close this new dialog; without
        // network nothing in this method dismisses it.
        this.activity.pwdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle12(this.activity, "验证支付密码");
        this.activity.pwdDialog.show();
        ((DirectBuyPresenter) this.activity.getPresenter()).payPassword = str;
        if (NetUtils.isNetworkAvailable()) {
            ((DirectBuyPresenter) this.activity.getPresenter()).submitOrder(this.activity.itemViews);
        }
    }
}
