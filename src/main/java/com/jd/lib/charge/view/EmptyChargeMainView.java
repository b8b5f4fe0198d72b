package com.jd.lib.charge.view;

import com.jd.lib.charge.entity.Banner;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.presenter.ChargeCallback;

import java.util.List;

/**
 * Implements every ChargeMainView and IBaseUI method as a no-op, so any call made on it is
 * dropped. isRetain, which returns false, is the only method here that returns a value. An
 * instance can be passed wherever a ChargeMainView is expected without any call having a visible
 * effect.
 */
public final class EmptyChargeMainView implements ChargeMainView {

    @Override
    public void updateGuide() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showBanners(List<Banner.BannersListBean> bannersList, boolean autoPlayable) {
    }

    @Override
    public void showTabs(List<PczConfig.TabListBean> the_list) {
    }

    @Override
    public void updateTab() {
    }

    @Override
    public void showPczConfig(PczConfig config) {
    }

    @Override
    public void showTitle(CharSequence charSequence) {
    }

    @Override
    public void setSubtitle(CharSequence charSequence) {
    }

    @Override
    public void hideSoftInput() {
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void showJingCouponLargeDialog() {
    }

    @Override
    public void showStrangeConfirmDialog(String phoneNumber) {
    }

    @Override
    public void showSimilarConfirmDialog(String similarNumber) {
    }

    /**
     * No dialog appears and the URLs and tip text are ignored.
     */
    @Override
    public void showSafetyDialog(boolean isShortPwdActive, boolean isLongPwdActive, String findPasswordUrl, String openUrl, String payResultTip) {
    }

    @Override
    public void clearInput() {
    }

    /**
     * The callback is never called, so code that waits on it gets no answer from this view.
     */
    @Override
    public void showCustomInputDialog(int index, int min, ChargeCallback callback) {
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public void showHint(String str) {
    }

    @Override
    public void onBack() {
    }

    @Override
    public void showWarning(String warningText) {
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
