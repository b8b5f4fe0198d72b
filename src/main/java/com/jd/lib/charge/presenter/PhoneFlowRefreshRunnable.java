/*
 * Deferred task that requests the user mobile from the shared ChargePresenter, then reruns the
 * presenter's queryPczFavourable.
 */
package com.jd.lib.charge.presenter;

class PhoneFlowRefreshRunnable implements Runnable {
    final PhoneFlowChargePresenter presenter;

    PhoneFlowRefreshRunnable(PhoneFlowChargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ChargePresenter.getInstance().requestUserMobile();
        this.presenter.queryPczFavourable();
    }
}
