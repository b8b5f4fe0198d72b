/*
 * Dismisses the activity's longPwdDialog on tap. The field is read at click time, so whichever
 * dialog it holds then is closed.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

/**
 * 取消按钮点击事件
 *
 */
final class QQGameCancelClickListener implements View.OnClickListener {

    final QQGameChargeAcitivity activity;

    QQGameCancelClickListener(QQGameChargeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.longPwdDialog.dismiss();
    }
}
