/*
 * Runs when the short password entry is complete. It hides the keyboard, closes shortPwdDialog and
 * shows a new password verification dialog, then submits the order with the typed text and mode 2.
 */
package com.jd.lib.charge.view.activity;

import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.widget.PasswordInputView;
import com.weltetia.corelib.utils.Log;
import com.jd.lib.charge.presenter.QQGameChargePresenter;

final class PasswordInputFinishListener implements PasswordInputView.OnPasswordInputFinishListener {

    final QQGameChargeAcitivity activity;

    PasswordInputFinishListener(QQGameChargeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish(final String text) {
        Log.d("Charge-QQGameChargeFragment", "showShortSafetyDialog()...onFinish");
        activity.hideSoftInput();
        activity.shortPwdDialog.dismiss();

        // The new dialog replaces the activity's longPwdDialog reference, so later dismiss
        // listeners act on this one.
        activity.longPwdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle12(activity, "验证支付密码");
        activity.longPwdDialog.show();

        // 提交订单
        ((QQGameChargePresenter) activity.getPresenter()).submitOrder(text, 2);
    }
}
