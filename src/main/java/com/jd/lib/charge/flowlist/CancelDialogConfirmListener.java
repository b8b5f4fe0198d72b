/*
 * Handles the right (confirm) button of the cancel-order dialog: it starts the cancellation on the
 * activity, closes the dialog and reports the confirmation with the order id.
 */
package com.jd.lib.charge.flowlist;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CancelDialogConfirmListener implements View.OnClickListener {
    final CancelOrderClickListener outer;
    final JDDialog dialog;

    CancelDialogConfirmListener(CancelOrderClickListener outer, JDDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // cancelOrder is only started here; its outcome is not awaited, so the dialog closes right
        // away whatever the result.
        outer.activity.cancelOrder();
        dialog.dismiss();
        JDMtaUtils.onClickWithPageId(outer.activity, "DataChargeOrder_CancelPopup_Confirm", "PhoneChargeFlowOrderDetailActivity", "" + outer.activity.orderId, "DataCharge_OrderDetailMain");
    }
}
