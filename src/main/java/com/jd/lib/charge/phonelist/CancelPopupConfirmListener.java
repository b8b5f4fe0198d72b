/*
 * Handles the confirm button of the cancel-order dialog on the detail screen. It starts the cancel
 * request through the detail activity, closes the dialog, and logs the click with the displayed
 * order number.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 订单详情-取消订单弹出框-确定取消监听
 */
final class CancelPopupConfirmListener implements View.OnClickListener {

    /** 依赖父监听 */
    final OrderCancelClickListener listener;
    /** 上层弹出框 */
    final JDDialog dialog;

    CancelPopupConfirmListener(OrderCancelClickListener listener, JDDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The request is issued before the dialog is dismissed, and the dialog takes no part in
        // handling its result.
        PhoneChargeOrderdetailActivity.cancelOrder(listener.activity);
        dialog.dismiss();
        JDMtaUtils.onClickWithPageId(listener.activity, "PhoneChargeOrder_CancelPopup_Confirm", "PhoneChargeOrderdetailActivity",
                listener.activity.orderIdText.getText().toString(), "PhoneCharge_OrderDetailMain");
    }
}
