/*
 * Click listener for the cancel-order action. It reports the click with the current order id, then
 * builds a two-button confirmation dialog. Its left and right buttons are wired to
 * CancelDialogCancelListener and CancelDialogConfirmListener, which reach the activity through
 * this listener's activity field.
 */
package com.jd.lib.charge.flowlist;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CancelOrderClickListener implements View.OnClickListener {
    final PhoneChargeFlowOrderDetailActivity activity;

    CancelOrderClickListener(final PhoneChargeFlowOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(activity, "DataChargeOrder_CancelOrder", "PhoneChargeFlowOrderDetailActivity", "" + activity.orderId, "DataCharge_OrderDetailMain");
        // Button order matters: the left label is the cancel choice and the right label is the
        // confirm choice, matching the listeners set below. Both listeners get the dialog so that
        // each can dismiss it.
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, "您确定要取消该订单吗？", "取消", "确定");
        dialog.setOnLeftButtonClickListener(new CancelDialogCancelListener(this, dialog));
        dialog.setOnRightButtonClickListener(new CancelDialogConfirmListener(this, dialog));
        dialog.show();
    }
}
