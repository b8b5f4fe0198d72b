/*
 * Applies the enabled flag fixed at construction to submitOrderLayout when run. Posting it later
 * still sets the value chosen at creation time.
 */
package com.jd.lib.charge.view.activity;

/**
 * 设置可用状态
 *
 */
final class QQGameSetEnabledRunnable implements Runnable {

    final boolean enabled;
    final QQGameChargeAcitivity activity;

    QQGameSetEnabledRunnable(QQGameChargeAcitivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        activity.submitOrderLayout.setEnabled(enabled);
    }
}
