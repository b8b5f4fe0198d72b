/*
 * Runnable posted one second after a successful cancel. It re-runs queryOrder with the trimmed
 * request id held by the originating OrderQueryCallback.
 */
package com.jd.lib.charge.phonelist;

final class RefreshOrderListTask implements Runnable {

    @Override
    public void run() {
        parent.activityRef.activity.queryOrder(parent.activityRef.requestKey.trim());
    }
    final CancelOrderResponseTask parent;
    RefreshOrderListTask(CancelOrderResponseTask task) {
        parent = task;
    }

}
