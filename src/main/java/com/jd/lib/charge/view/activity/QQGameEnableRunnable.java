/*
 * Sets submitOrderLayout enabled when run. It holds no state besides the activity, so each run
 * gives the same result.
 */
package com.jd.lib.charge.view.activity;

/**
 * 启用
 *
 */
final class QQGameEnableRunnable implements Runnable {

    final QQGameChargeAcitivity activity;

    QQGameEnableRunnable(QQGameChargeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.submitOrderLayout.setEnabled(true);
    }
}
