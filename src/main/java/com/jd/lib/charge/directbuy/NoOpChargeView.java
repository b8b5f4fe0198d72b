package com.jd.lib.charge.directbuy;

import com.jd.lib.charge.directbuy.model.GameDetail;
import com.jd.lib.charge.entity.Coupons;
import com.jd.lib.charge.entity.qq.GPPayInfo;

import java.util.List;

/**
 * ChargeView that ignores every call. Its getters return "" for the account text, false for
 * keyboard visibility and null for the selected area.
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
    public final void showContent() {
    }

    @Override
    public final void hideContent() {
    }

    @Override
    public final void showPayInfo(GPPayInfo.Result result) {
    }

    @Override
    public final void showCoupons(GPPayInfo.Result result, List<Coupons> list, Coupons coupons, long j) {
    }

    @Override
    public final void showPayResult(boolean z, String str, int i) {
    }

    @Override
    public final void showGameDetail(GameDetail gameDetail) {
    }

    @Override
    public final String getAccountText() {
        return "";
    }

    @Override
    public final void showNotice(String str, String str2) {
    }

    @Override
    public final void resetView() {
    }

    @Override
    public final void showError(String str) {
    }

    @Override
    public final void showPrice(long j, String str) {
    }

    @Override
    public final void showTips(String str, String str2) {
    }

    @Override
    public final void updateCount(int i) {
    }

    @Override
    public final void showMessage(String str) {
    }

    @Override
    public final void openUrl(String str) {
    }

    @Override
    public final boolean isKeyboardVisible() {
        return false;
    }

    @Override
    public final String getSelectedArea() {
        // Null here, not "", unlike getAccountText; callers must handle both.
        return null;
    }
}
