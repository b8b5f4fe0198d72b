package com.jd.lib.charge.view;

import com.jd.lib.charge.entity.Contact;
import com.jd.lib.charge.entity.PczPriceList;
import com.jd.lib.charge.entity.RscFlowProduct;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public interface RechargeView extends IBaseUI {

    void showNumberState(String state, boolean flag1, boolean flag2);

    void showPriceList(PczPriceList priceList);

    void showContacts(List<Contact.ContactBean> list, int i);

    void showCarrier(String state);

    void showPhone(String phone);

    void showAccount(String account, boolean isEmail);

    void showPriceListAt(PczPriceList priceList, int itemId);

    void showFaceProduct(RscFlowProduct.FaceProductsBean product);

    void showFlowProduct(RscFlowProduct flowProduct, int selectedCount, int priceTypeIndex);

    void showSelectedContact(boolean isSelected, String phone, long contactId);

    void setButtonEnabled(boolean isFlow, boolean hasName);

    int getSelectedCount();

    void showAmount(String amount);

    void onRequestDone();
}
