/*
 * Runnable that reloads the order detail by calling loadOrderDetail on the activity reached
 * through its owner's parent.
 */
package com.jd.lib.charge.qbgamelist;

final class ListRefreshRunnable implements Runnable {
    final CancelResultRunnable owner;

    ListRefreshRunnable(CancelResultRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.parent.activity.loadOrderDetail();
    }
}
