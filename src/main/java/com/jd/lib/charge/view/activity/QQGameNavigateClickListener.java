/*
 * Opens the url given at construction through GameNavigator on tap. The getNavigator result is
 * discarded, and the url is passed on as given.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.jd.lib.charge.navigator.GameNavigator;

final class QQGameNavigateClickListener implements View.OnClickListener {
    final QQGameChargeAcitivity activity;
    final String url;

    QQGameNavigateClickListener(QQGameChargeAcitivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        activity.getNavigator();
        GameNavigator.openUrl(activity, url);
    }
}
