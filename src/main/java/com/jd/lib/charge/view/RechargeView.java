package com.jd.lib.charge.view;

import com.jd.lib.charge.entity.Contact;
import com.jd.lib.charge.entity.PczPriceList;
import com.jd.lib.charge.entity.RscFlowProduct;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * View contract for the phone recharge screen: price lists, contacts, carrier and phone display,
 * coupon and bean state, face and flow products, input-state icons and an agreement dialog.
 * getSelectedCount is the only method declared here that reads a value back from the view.
 */
public interface RechargeView extends IBaseUI {

    void showCouponState(String msg, boolean enabled, boolean selected);

    void showPriceList(PczPriceList priceList);

    void showContacts(List<Contact.ContactBean> list, int i);

    void showCarrier(String state);

    void showPhone(String phone);

    void updateJdBeanInfo(String msg, boolean enabled);

    void showPriceListAt(PczPriceList priceList, int itemId);

    void showFaceProduct(RscFlowProduct.FaceProductsBean product);

    void showFlowProduct(RscFlowProduct flowProduct, int selectedCount, int priceTypeIndex);

    void showCouponChecked(boolean checked, String couponlist, long couponid);

    void updateIconByInputState(boolean isFocus, boolean isShowCacel);

    int getSelectedCount();

    void showAgreementDialog(String amountStr);

    void resetCouponsAndBeanUI();
}
