/*
 * Handles the left button of the cancel-order confirmation dialog that CancelOrderClickListener
 * builds: it closes the dialog without cancelling anything and reports the choice.
 */
package com.jd.lib.charge.flowlist;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CancelDialogCancelListener implements View.OnClickListener {
    final CancelOrderClickListener outer;
    final JDDialog dialog;

    CancelDialogCancelListener(CancelOrderClickListener outer, JDDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the report. The order id is turned into text by
        // concatenation with "", which gives "null" for a null reference rather than throwing.
        dialog.dismiss();
        JDMtaUtils.onClickWithPageId(outer.activity, "DataChargeOrder_CancelPopup_Cancel", "PhoneChargeFlowOrderDetailActivity", "" + outer.activity.orderId, "DataCharge_OrderDetailMain");
    }
}
