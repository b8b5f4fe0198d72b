/*
 * Click handler for a dialog button: it closes the dialog first, then has the activity's
 * ChargePresenter submit the order with a null first argument, -1, true and false.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.jd.lib.charge.presenter.ChargePresenter;
import com.weltetia.common.ui.JDDialog;

/**
 * 关闭对话框后以空参数提交订单
 * 
 */
final class ChargeCancelListener implements View.OnClickListener {

	private final ChargeActivity activity;
	private final JDDialog dialog;
	
	ChargeCancelListener(ChargeActivity activity, JDDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) { 
		dialog.dismiss();
		((ChargePresenter)activity.getPresenter()).submitOrder(null,-1, true, false);
	}
}
