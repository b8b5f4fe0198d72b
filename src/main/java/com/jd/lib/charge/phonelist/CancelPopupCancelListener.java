/*
 * Handles the cancel button of the cancel-order dialog on the detail screen. It closes the dialog
 * without touching the order, then logs the click tagged with the order number shown on that
 * screen.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 订单详情-取消订单弹出框-取消点击
 */
final class CancelPopupCancelListener implements View.OnClickListener {

    /** 依赖父监听 */
    final OrderCancelClickListener listener;
    /** 上层弹出框 */
    final JDDialog dialog;

    CancelPopupCancelListener(OrderCancelClickListener listener, JDDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The order number is read from the detail screen's text view at click time, so it is
        // whatever that view currently displays.
        JDMtaUtils.onClickWithPageId(listener.activity, "PhoneChargeOrder_CancelPopup_Cancel", "PhoneChargeOrderdetailActivity",
                listener.activity.orderIdText.getText().toString(), "PhoneCharge_OrderDetailMain");
    }
}
