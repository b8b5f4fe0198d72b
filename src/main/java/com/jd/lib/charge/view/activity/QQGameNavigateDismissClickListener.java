/*
 * Opens the stored url through GameNavigator and then closes the activity's longPwdDialog.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.jd.lib.charge.navigator.GameNavigator;

/**
 * 打开网址并关闭对话框
 *
 */
final class QQGameNavigateDismissClickListener implements View.OnClickListener {

    final QQGameChargeAcitivity activity;
    final String url;

    QQGameNavigateDismissClickListener(QQGameChargeAcitivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        activity.getNavigator();
        GameNavigator.openUrl(activity, url);
        // Dismissal follows openUrl, and longPwdDialog is read at click time, so the dialog held
        // then is the one closed.
        activity.longPwdDialog.dismiss();
    }
}
