/*
 * Deferred task, handed to the login helper by LivingChargePresenter.onItemClick, that reloads the
 * payment records.
 */
package com.jd.lib.charge.presenter;

class RecordFetchRunnable implements Runnable {
    final LivingChargePresenter presenter;

    RecordFetchRunnable(LivingChargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.loadJiaofeiRecord();
    }
}
