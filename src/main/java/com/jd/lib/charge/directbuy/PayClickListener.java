/*
 * Handles the main pay button. For the direct-charge pay type it first validates every
 * AccountInputView among the activity's itemViews and stops at the first bad one with a toast;
 * then it chooses between login, the password dialog and an immediate order submission.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class PayClickListener implements View.OnClickListener {

    final QBChargeActivity activity;

    PayClickListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.focusHolder.requestFocus();
        // Only the direct-charge pay type checks the account fields; other types go straight to
        // the login and payment branch.
        if (((DirectBuyPresenter) this.activity.getPresenter()).payType.equals("直充")) {
            for (int i = 0; i < this.activity.itemViews.size(); i++) {
                if (this.activity.itemViews.get(i) instanceof AccountInputView) {
                    AccountInputView accountInputView = (AccountInputView) this.activity.itemViews.get(i);
                    if ("".equals(accountInputView.getInputText().trim())) {
                        ToastUtils.shortToast("请输入正确的" + accountInputView.getLabelText());
                        return;
                    } else if (accountInputView.defaultValue == null || "".equals(accountInputView.defaultValue.trim()) || accountInputView.getInputText().trim().matches(accountInputView.defaultValue)) {
                        if (accountInputView.getInputText().trim().length() > 50) {
                            ToastUtils.shortToast("请输入正确的" + accountInputView.getLabelText());
                            return;
                        }
                    } else {
                        ToastUtils.shortToast("请输入正确的" + accountInputView.getLabelText());
                        return;
                    }
                }
            }
        }
        // Not logged in leads to login, then a pay-info query. A checked, enabled balance option
        // or couponUsed opens the password dialog. Otherwise the order is submitted, and without
        // network nothing happens.
        if (!LoginUserBase.hasLogin()) {
            LoginUserHelper.getInstance().executeLoginRunnable(this.activity, new LoginRunnable(this));
        } else if ((this.activity.beanLayout.isEnabled() && this.activity.beanCheckBox.isEnabled() && this.activity.beanCheckBox.isChecked()) || ((DirectBuyPresenter) this.activity.getPresenter()).couponUsed) {
            QBChargeActivity.showPasswordDialog(this.activity);
        } else if (NetUtils.isNetworkAvailable()) {
            ((DirectBuyPresenter) this.activity.getPresenter()).submitOrder(this.activity.itemViews);
        }
    }
}
