/*
 * RechargeView that ignores price lists, contacts, carrier, phone, coupon and bean updates,
 * products and dialogs. isRetain returns false and getSelectedCount returns 0; these are its only
 * two methods with results.
 */
package com.jd.lib.charge.view;

import com.jd.lib.charge.entity.Contact;
import com.jd.lib.charge.entity.PczPriceList;
import com.jd.lib.charge.entity.RscFlowProduct;

import java.util.List;

public final class EmptyRechargeView implements RechargeView {

    @Override
    public void showCouponState(String msg, boolean enabled, boolean selected) {
    }

    @Override
    public void resetCouponsAndBeanUI() {
    }

    @Override
    public void showPriceList(PczPriceList model) {
    }

    @Override
    public void showContacts(List<Contact.ContactBean> list, int activity) {
    }

    @Override
    public void showCarrier(String value) {
    }

    @Override
    public void showPhone(String phone) {
    }

    @Override
    public void updateJdBeanInfo(String msg, boolean enabled) {
    }

    @Override
    public void showPriceListAt(PczPriceList priceList, int itemId) {
    }

    @Override
    public void showFaceProduct(RscFlowProduct.FaceProductsBean faceProduct) {
    }

    @Override
    public void showFlowProduct(RscFlowProduct flowProduct, int count, int index) {
    }

    @Override
    public void showCouponChecked(boolean checked, String couponlist, long couponid) {
    }

    @Override
    public void updateIconByInputState(boolean isFocus, boolean isShowCacel) {
    }

    /**
     * Always 0, whatever showFlowProduct received before.
     */
    @Override
    public int getSelectedCount() {
        return 0;
    }

    @Override
    public void showAgreementDialog(String amountStr) {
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
