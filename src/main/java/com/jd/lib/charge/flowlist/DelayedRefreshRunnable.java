/*
 * Runs the delayed reload after a successful cancel, reaching the activity through
 * CancelResultRunnable and its CancelOrderHttpListener.
 */
package com.jd.lib.charge.flowlist;

final class DelayedRefreshRunnable implements Runnable {
    final CancelResultRunnable parent;

    DelayedRefreshRunnable(CancelResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.loadDetail();
    }
}
