/*
 * Handles the detail screen's cancel button. It logs a click event tagged with the current order
 * id, then shows a confirmation dialog. The left and right buttons get CancelPopupCancelListener
 * and CancelPopupConfirmListener, each holding this listener and the dialog.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class OrderCancelClickListener implements View.OnClickListener {

	final PhoneChargeOrderdetailActivity activity;

	OrderCancelClickListener(PhoneChargeOrderdetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The order id comes from whatever text orderIdText currently shows.
		JDMtaUtils.onClickWithPageId(activity, "PhoneChargeOrder_CancelOrder", "PhoneChargeOrderdetailActivity", activity.orderIdText.getText().toString(), "PhoneCharge_OrderDetailMain");
		String message = "您确定要取消该订单吗？";
		JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, message, "取消", "确定");
		dialog.setOnLeftButtonClickListener(new CancelPopupCancelListener(this, dialog));
		dialog.setOnRightButtonClickListener(new CancelPopupConfirmListener(this, dialog));
		dialog.show();
	}
}
