/*
 * Routes a tap on the back button to the activity's onTitleBack; the click does nothing else.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

/**
 * 返回按钮点击事件
 *
 */
final class QQGameBackClickListener implements View.OnClickListener {

    final QQGameChargeAcitivity activity;

    QQGameBackClickListener(QQGameChargeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onTitleBack();
    }
}
