/*
 * The data-package drawer's view contract. It covers the product list and error state, coupon and
 * JD-bean updates, the total price, enabling submit, and the confirmation dialogs shown on submit:
 * safety password, unfamiliar number, similar number and large coupon. EmptyChargeFlowView
 * provides a do-nothing version.
 */
package com.jd.lib.charge.mvp.view;

import com.jd.lib.charge.entity.FlowProduct;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * 流量包抽屉：流量包列表、优惠券/京豆、合计金额、提交时的各种确认框
 */
public interface IChargeFlowView extends IBaseUI {

    void showFlowProducts(List<FlowProduct> flowProducts);

    void showErrorView(boolean error);

    void resetCouponsAndBeanUI();

    void updateCouponUI(String tips, boolean tipsEnable, boolean couponChecked, boolean couponEnable);

    void updateJdBeanInfo(String info, boolean valid);

    /**
     * beanSelectedValue is a long count of beans selected, passed alongside the safety state.
     */
    void setSafetyState(boolean safetyActive, String phoneMsg, long beanSelectedValue);

    void showTip(String info);

    void setTotalPrice(CharSequence price);

    void postSubmitEnabled(boolean enabled);

    void showPayHint(String text);

    void showSafetyDialog(boolean shortPwdActive, boolean longPwdActive, String findPasswordUrl, String openUrl, String message);

    void showStrangeConfirmDialog(String phone);

    void showSimilarConfirmDialog(String msg);

    void showJingCouponLargeDialog();
}
