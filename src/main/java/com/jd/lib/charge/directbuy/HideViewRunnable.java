package com.jd.lib.charge.directbuy;

/**
 * Reloads data, then hides the error layout (8 is GONE).
 */
final class HideViewRunnable implements Runnable {

    final QBChargeActivity activity;

    HideViewRunnable(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void run() {
        this.activity.updateSubmitState();
        this.activity.errorLayout.setVisibility(8);
    }
}
