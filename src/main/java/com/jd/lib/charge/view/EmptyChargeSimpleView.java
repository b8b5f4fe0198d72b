package com.jd.lib.charge.view;

/**
 * ChargeSimpleView whose methods all ignore their input; isRetain returns false.
 */
public final class EmptyChargeSimpleView implements ChargeSimpleView {

    @Override
    public void showNoData() {
    }

    @Override
    public void showChargeResult(String str) {
    }

    public void showProgress() {
    }

    public void hideProgress() {
    }

    @Override
    public void showToast(String message) {
    }

    public boolean isRetain() {
        return false;
    }
}
