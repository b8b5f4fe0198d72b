/*
 * Interactor for the city screen whose cancel and clear-state hooks both do nothing.
 */
package com.jd.lib.charge.city;

import com.jd.lib.charge.interactor.BaseChargeInteractor;

public final class CityRequestCallback extends BaseChargeInteractor {
    @Override
    public final void cancleIO() {
    }

    @Override
    public final void clearState(int from) {
    }
}
