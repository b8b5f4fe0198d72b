/*
 * Handles the cancel button of the delete-order dialog in the list. It closes the dialog, keeps
 * the order, and logs the click.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 取消删除订单点击
 *         删除取消监听
 */
final class DeleteCancelClickListener  implements View.OnClickListener {
    /** 依赖父监听 */
    final DeleteOrderClickListener listener;
    /** 上层弹出框 */
    final JDDialog dialog;

    DeleteCancelClickListener(DeleteOrderClickListener listener, JDDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The event value joins order number and status name with an underscore. For example,
        // order 1001 with status name "完成" gives "1001_完成", the same format as the delete and
        // confirm events.
        JDMtaUtils.onClickWithPageId(listener.adapter.pageLoader.activity, "PhoneChargeList_DeletePopup_Cancel", "PhoneChargeOrderlistActivity",
                listener.order.erpOrderId + "_" + listener.order.orderStatusName, "PhoneCharge_OrderListMain");
    }
}
