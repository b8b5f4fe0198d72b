/*
 * Handles the password dialog's confirm button: logs a click event by game type, copies the typed
 * password into the presenter's payPassword, submits the order with the activity's itemViews when
 * online, then empties the field.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;
import android.widget.EditText;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

final class ConfirmPayClickListener implements View.OnClickListener {

    final QBChargeActivity activity;

    final EditText passwordInput;

    ConfirmPayClickListener(QBChargeActivity qBChargeActivity, EditText editText) {
        this.activity = qBChargeActivity;
        this.passwordInput = editText;
    }

    @Override
    public final void onClick(View view) {
        // gameType 0, 1 and 4 send "1", "2" and "4" as the event parameter; any other type logs
        // nothing but still goes on to pay.
        if (((DirectBuyPresenter) this.activity.getPresenter()).gameType == 0) {
            JDMtaUtils.onClickWithPageId(this.activity.getBaseContext(), "ChargeVirtualProperty_Confirm", "QBChargeActivity", "1", "QQGameCharge_HomeMain");
        } else if (((DirectBuyPresenter) this.activity.getPresenter()).gameType == 1) {
            JDMtaUtils.onClickWithPageId(this.activity.getBaseContext(), "ChargeVirtualProperty_Confirm", "QBChargeActivity", "2", "QQGameCharge_HomeMain");
        } else if (((DirectBuyPresenter) this.activity.getPresenter()).gameType == 4) {
            JDMtaUtils.onClickWithPageId(this.activity.getBaseContext(), "ChargeVirtualProperty_Confirm", "QBChargeActivity", "4", "QQGameCharge_HomeMain");
        }
        ((DirectBuyPresenter) this.activity.getPresenter()).payPassword = this.passwordInput.getText().toString();
        if (NetUtils.isNetworkAvailable()) {
            ((DirectBuyPresenter) this.activity.getPresenter()).submitOrder(this.activity.itemViews);
        }
        // The field is emptied whether or not the order was sent, after its value was copied to
        // payPassword.
        this.passwordInput.setText("");
    }
}
