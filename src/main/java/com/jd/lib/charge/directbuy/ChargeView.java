/*
 * UI contract a charge presenter drives: it pushes game details, prices, hints, account info and
 * pay results, and reads back the input text, account validity and quantity. NoOpChargeView
 * implements every method with no effect.
 */
package com.jd.lib.charge.directbuy;

import com.jd.lib.charge.directbuy.model.GameDetail;
import com.jd.lib.charge.entity.Coupons;
import com.jd.lib.charge.entity.qq.GPPayInfo;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public interface ChargeView extends IBaseUI {
    void clearInput();

    void showErrorCode(int color);

    void showTotalWithBean(long money, String beanText);

    void showGameDetail(GameDetail gameDetail);

    void showPayResult(GPPayInfo.Result result);

    /**
     * Shows confirmation for a pay result with the coupon list, the chosen best coupon and the
     * total price.
     */
    void showPayConfirm(GPPayInfo.Result result, List<Coupons> coupons, Coupons bestCoupon, long totalPrice);

    void showHint(String text);

    void showPayInfo(String summaryText, String subTitle);

    void updateBeanState(boolean enabled, String price, int type);

    void onPayStart();

    void setInputText(String text);

    void showAccountInfo(String text, String url);

    String getInputText();

    void showAccountName(String text);

    void refreshCoupons();

    boolean isAccountValid();

    /**
     * The quantity text; NoOpChargeView returns "".
     */
    String getAccountNumber();
}
