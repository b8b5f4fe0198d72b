package com.jd.lib.charge.view.activity;

import com.jd.lib.charge.presenter.ChargePresenter;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.widget.PasswordInputView;
import com.weltetia.corelib.utils.Log;

/**
 * Runs once the password view reports a finished entry, and passes the entered text on.
 */
final class PasswordInputFinishListener2 implements PasswordInputView.OnPasswordInputFinishListener
{
    final ChargeActivity activity;

    PasswordInputFinishListener2(final ChargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFinish(final String text)
    {
        Log.d("Charge-ChargeActivity", "showShortSafetyDialog()...onFinish");

        /* 隐藏输入框 */
        activity.hideSoftInput();
        // The input dialog closes before the verification dialog is shown.
        activity.shortPwdDialog.dismiss();

        /* 显示安全验证 */
        activity.longPwdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle12(activity, "验证支付密码");
        // This replaces the activity's longPwdDialog, so later dismiss listeners act on it. It is
        // shown before the order is submitted with type 2.
        activity.longPwdDialog.show();

        /* 提交订单 */
        ((ChargePresenter) activity.getPresenter()).submitOrder(text, 2, true, true);
    }
}
