/*
 * Deferred task that requests the user mobile from the shared ChargePresenter, then queries
 * favourable info for the selected flow product.
 */
package com.jd.lib.charge.presenter;

class SkuRefreshRunnable implements Runnable {
    final PhoneFlowChargePresenter presenter;

    SkuRefreshRunnable(PhoneFlowChargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ChargePresenter.getInstance().requestUserMobile();
        // Without a selected product, the query is sent with skuId 0.
        long skuId = 0;
        if (this.presenter.selectedFlowProduct != null) {
            skuId = this.presenter.selectedFlowProduct.skuId;
        }
        this.presenter.queryRscFavourable(skuId);
    }
}
