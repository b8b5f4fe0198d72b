/*
 * Handles the delete link on an order row. It logs the click, then opens a two-button confirmation
 * dialog: the left button keeps the order and the right button deletes it. Both button listeners
 * receive this listener and the dialog, so they read the order and activity from here and dismiss
 * the dialog themselves.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

import com.jd.lib.charge.phonelist.entity.ChargeOrderJmi;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 删除订单点击
 *         删除监听
 */
final class DeleteOrderClickListener implements View.OnClickListener {

    /** 依赖适配器 */
    final ChargeOrderAdapter adapter;
    /** 订单实体 */
    final ChargeOrderJmi order;

    DeleteOrderClickListener(ChargeOrderAdapter adapter, ChargeOrderJmi order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(adapter.pageLoader.activity, "PhoneChargeList_DeleteOrder", "PhoneChargeOrderlistActivity",
                order.erpOrderId + "_" + order.orderStatusName, "PhoneCharge_OrderListMain");
        //弹出提示，删除订单
        JDDialog mjdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(adapter.pageLoader.activity, "您确定要删除该订单吗？", "取消", "确定");
        // Left maps to the first button text and right to the second, in the order they were
        // passed to the factory.
        mjdDialog.setOnLeftButtonClickListener(new DeleteCancelClickListener(DeleteOrderClickListener.this, mjdDialog));
        mjdDialog.setOnRightButtonClickListener(new DeleteConfirmClickListener(DeleteOrderClickListener.this, mjdDialog));
        mjdDialog.show();
    }
}
