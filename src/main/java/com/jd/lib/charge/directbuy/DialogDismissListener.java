/*
 * Left-button handler for the over-discount dialog raised by CouponConfirmListener. It only
 * dismisses the dialog, so the coupon page stays open and the selection is unchanged.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogDismissListener implements View.OnClickListener {
    final CouponConfirmListener owner;
    final JDDialog dialog;

    DialogDismissListener(CouponConfirmListener owner, JDDialog dialog) {
        super();
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
