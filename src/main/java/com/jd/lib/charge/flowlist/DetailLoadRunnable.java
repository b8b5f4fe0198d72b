/*
 * Runs loadDetail on the detail activity it holds. The activity passes it to the login helper when
 * no user is logged in, so the load happens through that helper.
 */
package com.jd.lib.charge.flowlist;

final class DetailLoadRunnable implements Runnable {
    final PhoneChargeFlowOrderDetailActivity activity;

    DetailLoadRunnable(PhoneChargeFlowOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadDetail();
    }
}
