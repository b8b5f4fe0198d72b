/*
 * Closes the call dialog, then opens the dialer with the activity's phoneNumber filled in.
 * ACTION_DIAL only shows the number; the user still places the call.
 */
package com.jd.lib.charge.phonelist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * 拨打客服电话弹出框-确定拨打
 */
final class CallDialogConfirmListener implements View.OnClickListener {

    final PhoneChargeOrderdetailActivity activity;
    final JDDialog dialog;

    CallDialogConfirmListener(PhoneChargeOrderdetailActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // If phoneNumber is null, the concatenation yields "tel:null".
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phoneNumber)));
    }
}
