/*
 * Closes the customer-service call dialog without dialing. It holds the activity alongside the
 * dialog, in the same way as the confirm listener.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 拨打客服电话弹出框-取消
 */
final class CallDialogCancelListener implements View.OnClickListener {

    final PhoneChargeOrderdetailActivity activity;
    final JDDialog dialog;

    CallDialogCancelListener(PhoneChargeOrderdetailActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
