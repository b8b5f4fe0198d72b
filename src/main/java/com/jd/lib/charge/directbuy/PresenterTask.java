/*
 * Runnable that calls queryGPPayInfo on the presenter when run, so the query can be posted to run
 * later.
 */
package com.jd.lib.charge.directbuy;

final class PresenterTask implements Runnable {
    final DirectBuyPresenter presenter;

    PresenterTask(DirectBuyPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.queryGPPayInfo();
    }

}
