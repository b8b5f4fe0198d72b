/*
 * Handles the confirm click on the password entry: submits the order with the typed password and
 * logs a click event, or clears the field and shows a toast when no payment password is set up.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.jd.lib.charge.presenter.ChargePresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class PasswordConfirmListener implements View.OnClickListener
{
    final ChargeActivity activity;
    final boolean        hasPayPassword;

    PasswordConfirmListener(final ChargeActivity activity, final boolean hasPayPassword)
    {
        this.activity           = activity;
        this.hasPayPassword     = hasPayPassword;
    }

    @Override
    public final void onClick(final View view)
    {
        // Whether a payment password exists is fixed when the listener is built, not checked again
        // on click.
        if (this.hasPayPassword)
        {
            ((ChargePresenter) activity.getPresenter()).submitOrder(activity.passwordInput.getText().toString(), 1, true, true);

            // The charge type picks the event detail: 0 gives "5" with phone-charge, 1 gives "6"
            // with data-charge, and any other value leaves both empty.
            final int    type       = ((ChargePresenter) activity.getPresenter()).getChargeType2();
            String       pageCode   = "";
            String       pageName   = "";

            switch (type)
            {
                case 0:
                    pageCode = "5";
                    pageName = "PhoneCharge_Main";
                break;
                case 1:
                    pageCode = "6";
                    pageName = "DataCharge_Main";
                break;
            }

            JDMtaUtils.onClickWithPageId(activity, "ChargeVirtualProperty_Confirm", "ChargeActivity", pageCode, pageName);
        }
        else
        {
            // Clears whatever was typed before telling the user to set up a payment password.
            activity.passwordInput.setText("");
            ToastUtils.shortToast("未开通支付密码，请先开通支付密码");
        }
    }
}
