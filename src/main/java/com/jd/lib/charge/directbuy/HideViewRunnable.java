/*
 * Posted work that refreshes the activity's submit state and then hides errorLayout; it holds no
 * state besides the activity.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;

/**
 * Reloads data, then hides the error layout.
 */
final class HideViewRunnable implements Runnable {

    final QBChargeActivity activity;

    HideViewRunnable(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void run() {
        this.activity.updateSubmitState();
        this.activity.errorLayout.setVisibility(View.GONE);
    }
}
