/*
 * Deferred task that resends the stored order as a submitGPOrder request through the presenter's
 * chargeService. The presenter's activity must be an IMyActivity for the cast to succeed.
 */
package com.jd.lib.charge.presenter;

import com.weltetia.common.frame.IMyActivity;

import org.json.JSONObject;

class GpOrderRetryRunnable implements Runnable {
    final JSONObject order;
    final QQGameChargePresenter presenter;

    GpOrderRetryRunnable(QQGameChargePresenter presenter, JSONObject order) {
        this.presenter = presenter;
        this.order = order;
    }

    @Override
    public void run() {
        this.presenter.chargeService.getGameRecg((IMyActivity) this.presenter.activity, "submitGPOrder", this.order);
    }
}
