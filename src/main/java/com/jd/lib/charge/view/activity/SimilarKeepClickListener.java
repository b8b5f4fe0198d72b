package com.jd.lib.charge.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * "不更换号码" of the similar-number dialog: the number is confirmed, the submit goes on.
 */
final class SimilarKeepClickListener implements View.OnClickListener {
    final ChargeFlowDialogActivity activity;
    final JDDialog dialog;

    SimilarKeepClickListener(ChargeFlowDialogActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.getPresenter().submitOrder(null, -1, true, false);
    }
}
