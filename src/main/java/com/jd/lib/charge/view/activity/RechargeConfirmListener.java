/*
 * Click handler for the recharge confirmation dialog: it records a "Recharge_Confirm" analytics
 * click for ChargeActivity. It then has the activity's ChargePresenter submit the order with an
 * empty string, -1, true and false, and closes the dialog afterwards.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.jd.lib.charge.presenter.ChargePresenter;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 确认充值按钮点击
 * 
 */
final class RechargeConfirmListener implements View.OnClickListener {

	private final ChargeActivity activity;
	private final JDDialog dialog;
	
	RechargeConfirmListener(ChargeActivity activity, JDDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
   		JDMtaUtils.onClickWithPageId(activity, "Recharge_Confirm",
				"ChargeActivity", "Charge_HomeMain");

		((ChargePresenter)activity.getPresenter()).submitOrder("",-1, true, false);
		dialog.dismiss();
	}
}
