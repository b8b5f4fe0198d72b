/*
 * Click handler that finishes the activity it holds, which closes that screen and shows the one
 * beneath.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

/**
 * Close button of the QQ-member "more types" dialog.
 */
final class TitleRightClickListener implements View.OnClickListener {
    final QQMemberMoreDialogActivity activity;

    TitleRightClickListener(QQMemberMoreDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
