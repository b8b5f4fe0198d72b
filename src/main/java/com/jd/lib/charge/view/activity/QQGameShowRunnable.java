/*
 * Opens the game list page through GameNavigator when run and then re-enables gameSelectLayout so
 * it can be tapped again.
 */
package com.jd.lib.charge.view.activity;

import com.jd.lib.charge.navigator.GameNavigator;

final class QQGameShowRunnable implements Runnable {

    final QQGameChargeAcitivity activity;

    QQGameShowRunnable(QQGameChargeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.getNavigator();
        GameNavigator.openGameList(activity);
        activity.gameSelectLayout.setEnabled(true);
    }
}
