/*
 * Handles the confirm button of the delete-order dialog in the list. It sends the delete request
 * for the order through the list activity, closes the dialog, and logs the click with order number
 * and status name.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 确定删除订单点击
 *         删除确定监听
 */
final class DeleteConfirmClickListener implements View.OnClickListener {

    /** 依赖父监听 */
    final DeleteOrderClickListener listener;
    /** 上层弹出框 */
    final JDDialog dialog;

    DeleteConfirmClickListener(DeleteOrderClickListener listener, JDDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the order number is sent. The dialog closes right after the request is started, not
        // when it completes.
        PhoneChargeOrderlistActivity.deleteOrder(listener.adapter.pageLoader.activity, listener.order.erpOrderId);
        dialog.dismiss();
        JDMtaUtils.onClickWithPageId(listener.adapter.pageLoader.activity, "PhoneChargeList_DeletePopup_Confirm", "PhoneChargeOrderlistActivity",
                listener.order.erpOrderId + "_" + listener.order.orderStatusName, "PhoneCharge_OrderListMain");
    }
}
