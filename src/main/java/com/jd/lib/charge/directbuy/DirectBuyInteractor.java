/*
 * Interactor for the direct-buy flow whose two overrides are empty, so cancelling IO and clearing
 * state do nothing here.
 */
package com.jd.lib.charge.directbuy;

import com.jd.lib.charge.interactor.BaseChargeInteractor;

public final class DirectBuyInteractor extends BaseChargeInteractor {
    @Override
    public void cancleIO() {
    }

    @Override
    public void clearState(int state) {
    }
}
