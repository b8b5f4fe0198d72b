/*
 * Handles the pay-password confirm tap. When a payment password is set, it submits the order with
 * the typed password and mode 1, then logs a click whose module name and page id follow
 * chargeType. Without one, it clears the field and shows a toast asking the user to set up a
 * payment password.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.jd.lib.charge.presenter.QQGameChargePresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 支付密码确定按钮点击事件
 *
 */
final class QQGamePayConfirmClickListener implements View.OnClickListener {

    final QQGameChargeAcitivity activity;
    final boolean passwordSet;

    QQGamePayConfirmClickListener(QQGameChargeAcitivity activity, boolean passwordSet) {
        this.activity = activity;
        this.passwordSet = passwordSet;
    }

    @Override
    public final void onClick(View v) {
        if (passwordSet) {
            String pwd = activity.dialogPwdInput.getText().toString();
            ((QQGameChargePresenter) activity.getPresenter()).submitOrder(pwd, 1);

            String moduleName = "";
            String pageId = "";
            // chargeType 0 maps to PhoneCharge_Main and "5", and 1 to DataCharge_Main and "6". Any
            // other value logs both as empty strings.
            switch (activity.chargeType) {
                case 0:
                    moduleName = "PhoneCharge_Main";
                    pageId = "5";
                    break;
                case 1:
                    moduleName = "DataCharge_Main";
                    pageId = "6";
                    break;
                default:
                    break;
            }
            JDMtaUtils.onClickWithPageId(activity,
                    "ChargeVirtualProperty_Confirm",
                    QQGameChargeAcitivity.class.getSimpleName(),
                    pageId,
                    moduleName);
        } else {
            activity.dialogPwdInput.setText("");
            ToastUtils.shortToast("未开通支付密码，请先开通支付密码");
        }
    }
}
