/*
 * Reacts to the bean checkbox on the charge page. Every change goes to the presenter's
 * toggleBeanUse. Only checking the box while the presenter's needRealNameForJingdou flag is set
 * leads on to a real-name step.
 */
package com.jd.lib.charge.directbuy;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.jd.lib.charge.helper.ChargeUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final QBChargeActivity activity;

    AgreementCheckListener(QBChargeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ((DirectBuyPresenter) this.activity.getPresenter()).toggleBeanUse(isChecked);
        // Unchecking never prompts, because the real-name step runs only when the box becomes
        // checked.
        if(isChecked && ((DirectBuyPresenter) this.activity.getPresenter()).needRealNameForJingdou) {
            // With no realNameUrl only a toast appears. Otherwise the agreement dialog gets the
            // URL together with beanCheckBox.
            if(TextUtils.isEmpty(((DirectBuyPresenter) this.activity.getPresenter()).realNameUrl)) {
                ToastUtils.shortToast(ChargeUtil.authHintText);
            }
            else {
                ChargeUtil.showAgreementDialog(this.activity, ((DirectBuyPresenter) this.activity.getPresenter()).realNameUrl, this.activity.beanCheckBox);
            }
        }
    }
}
