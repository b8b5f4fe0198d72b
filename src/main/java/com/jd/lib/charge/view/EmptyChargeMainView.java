package com.jd.lib.charge.view;

import com.jd.lib.charge.entity.Banner;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.presenter.ChargeCallback;

import java.util.List;

public final class EmptyChargeMainView implements ChargeMainView {

    @Override
    public void onRefreshDone() {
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
    public void showEmpty() {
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
    public void hideContent() {
    }

    @Override
    public void showError(String errMsg) {
    }

    @Override
    public void showNumber(String str) {
    }

    @Override
    public void showPayResult(boolean isSucc, boolean isRechargeSucc, String title, String desc, String msg) {
    }

    @Override
    public void clearInput() {
    }

    @Override
    public void openPayPage(int requestCode, int viewIndex, ChargeCallback callback) {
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
