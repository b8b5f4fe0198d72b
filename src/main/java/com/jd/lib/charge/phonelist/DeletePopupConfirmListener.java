/*
 * Starts the deletion through PhoneChargeOrderdetailActivity.deleteOrder, then dismisses the
 * dialog, then reports the confirm with the order id read from the page.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 订单详情-删除订单弹出框-确定删除
 */
final class DeletePopupConfirmListener implements View.OnClickListener {

    /** 依赖父监听 */
    final DeleteOrderClickListener2 listener;
    /** 上层弹出框 */
    final JDDialog dialog;

    DeletePopupConfirmListener(DeleteOrderClickListener2 listener, JDDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Runs before dismiss, so the deletion is already under way when the dialog closes.
        PhoneChargeOrderdetailActivity.deleteOrder(listener.activity);
        dialog.dismiss();
        JDMtaUtils.onClickWithPageId(listener.activity, "PhoneChargeOrder_DeletePopup_Confirm", "PhoneChargeOrderdetailActivity",
                listener.activity.orderIdText.getText().toString(), "PhoneCharge_OrderDetailMain");
    }
}
