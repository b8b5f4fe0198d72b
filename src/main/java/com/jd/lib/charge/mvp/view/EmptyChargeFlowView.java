/*
 * Null object of IChargeFlowView. Every display, dialog and state method does nothing, including
 * coupon and bean updates, the total price, the submit switch and the safety and confirmation
 * dialogs. isRetain answers false. Calls made after the drawer closes land here, so none of them
 * touches a destroyed view or throws.
 */
package com.jd.lib.charge.mvp.view;

import com.jd.lib.charge.entity.FlowProduct;

import java.util.List;

/**
 * Null object of IChargeFlowView: answers that arrive after the drawer closed go nowhere.
 */
public final class EmptyChargeFlowView implements IChargeFlowView {

    @Override
    public void showFlowProducts(List<FlowProduct> flowProducts) {
    }

    @Override
    public void showErrorView(boolean error) {
    }

    @Override
    public void resetCouponsAndBeanUI() {
    }

    @Override
    public void updateCouponUI(String tips, boolean tipsEnable, boolean couponChecked, boolean couponEnable) {
    }

    @Override
    public void updateJdBeanInfo(String info, boolean valid) {
    }

    @Override
    public void setSafetyState(boolean safetyActive, String phoneMsg, long beanSelectedValue) {
    }

    @Override
    public void showTip(String info) {
    }

    @Override
    public void setTotalPrice(CharSequence price) {
    }

    @Override
    public void postSubmitEnabled(boolean enabled) {
    }

    @Override
    public void showPayHint(String text) {
    }

    @Override
    public void showSafetyDialog(boolean shortPwdActive, boolean longPwdActive, String findPasswordUrl, String openUrl, String message) {
    }

    @Override
    public void showStrangeConfirmDialog(String phone) {
    }

    @Override
    public void showSimilarConfirmDialog(String msg) {
    }

    @Override
    public void showJingCouponLargeDialog() {
    }

    public void showProgress() {
    }

    public void hideProgress() {
    }

    @Override
    public void showToast(String message) {
    }

    /**
     * Answers false, the same as the other null views here.
     */
    public boolean isRetain() {
        return false;
    }
}
