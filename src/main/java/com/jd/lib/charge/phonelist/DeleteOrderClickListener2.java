/*
 * Reports the delete tap with the order id and status joined by an underscore, then shows a
 * two-button confirmation. Its cancel and confirm listeners receive this listener and reach the
 * activity through its field.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 订单详情-删除订单点击
 */
final class DeleteOrderClickListener2 implements View.OnClickListener {

	final PhoneChargeOrderdetailActivity activity;

	DeleteOrderClickListener2(PhoneChargeOrderdetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// For example, order id text "123" and status text "已完成" report as "123_已完成".
		JDMtaUtils.onClickWithPageId(activity, "PhoneChargeOrder_DeleteOrder", "PhoneChargeOrderdetailActivity",
				activity.orderIdText.getText().toString() + "_" + activity.statusText.getText().toString(), "PhoneCharge_OrderDetailMain");
		JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, "您确定要删除该订单吗？", "取消", "确定");
		dialog.setOnLeftButtonClickListener(new DeletePopupCancelListener(this, dialog));
		dialog.setOnRightButtonClickListener(new DeletePopupConfirmListener(this, dialog));
		dialog.show();
	}
}
