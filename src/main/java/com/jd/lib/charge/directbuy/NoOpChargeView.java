/*
 * ChargeView whose calls all go nowhere. Besides the interface methods it also has showProgress,
 * hideProgress and isRetain, and isRetain returns false.
 */
package com.jd.lib.charge.directbuy;

import com.jd.lib.charge.directbuy.model.GameDetail;
import com.jd.lib.charge.entity.Coupons;
import com.jd.lib.charge.entity.qq.GPPayInfo;

import java.util.List;

/**
 * ChargeView that ignores every call. Its getters return "" for the total text, false for
 * the bean choice and "" for the quantity.
 */
public final class NoOpChargeView implements ChargeView {
    public final void showProgress() {
    }

    public final void hideProgress() {
    }

    @Override
    public final void showToast(String str) {
    }

    public final boolean isRetain() {
        return false;
    }

    @Override
    public final void clearInput() {
    }

    @Override
    public final void onPayStart() {
    }

    @Override
    public final void showPayResult(GPPayInfo.Result result) {
    }

    @Override
    public final void showPayConfirm(GPPayInfo.Result result, List<Coupons> list, Coupons coupons, long j) {
    }

    @Override
    public final void updateBeanState(boolean z, String str, int i) {
    }

    @Override
    public final void showGameDetail(GameDetail gameDetail) {
    }

    @Override
    public final String getInputText() {
        // Returning "" rather than null lets callers trim or compare the result without a null
        // check.
        return "";
    }

    @Override
    public final void showPayInfo(String str, String str2) {
    }

    @Override
    public final void refreshCoupons() {
    }

    @Override
    public final void showHint(String str) {
    }

    @Override
    public final void showTotalWithBean(long j, String str) {
    }

    @Override
    public final void showAccountInfo(String str, String str2) {
    }

    @Override
    public final void showErrorCode(int i) {
    }

    @Override
    public final void setInputText(String str) {
    }

    @Override
    public final void showAccountName(String str) {
    }

    @Override
    public final boolean isAccountValid() {
        // Always false: no account is ever reported valid through this view.
        return false;
    }

    @Override
    public final String getAccountNumber() {
        // "", as collectPayParams trims it.
        return "";
    }
}
