/*
 * Closes the activity's longPwdDialog when tapped, reading the field at click time rather than at
 * construction.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

/**
 * 取消按钮点击事件
 *
 */
final class QQGameDialogDismissClickListener implements View.OnClickListener {

    final QQGameChargeAcitivity activity;

    QQGameDialogDismissClickListener(QQGameChargeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.longPwdDialog.dismiss();
    }
}
