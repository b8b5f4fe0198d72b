/*
 * Opens the stored url through GameNavigator when the view is tapped.
 */
package com.jd.lib.charge.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.charge.navigator.GameNavigator;

/**
 * 打开网址
 *
 */
final class QQGameOpenUrlClickListener implements View.OnClickListener {

    final QQGameChargeAcitivity activity;
    final String url;

    QQGameOpenUrlClickListener(QQGameChargeAcitivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {

        // A null or empty url makes the tap do nothing; only a non-empty url reaches openUrl.
        if (!TextUtils.isEmpty(url)) {
            activity.getNavigator();
            GameNavigator.openUrl(activity, url);
        }
    }
}
