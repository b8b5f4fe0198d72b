package com.jd.lib.charge.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * "更换号码" of the similar-number dialog: back to the number entry, which is on the page below.
 */
final class SimilarChangeClickListener implements View.OnClickListener {
    final ChargeFlowDialogActivity activity;
    final JDDialog dialog;

    SimilarChangeClickListener(ChargeFlowDialogActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
