package com.jd.lib.charge.directbuy;

import com.jd.lib.charge.directbuy.model.GameDetail;
import com.jd.lib.charge.entity.Coupons;
import com.jd.lib.charge.entity.qq.GPPayInfo;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * View side of the direct-buy screen. NoOpChargeView implements every call as doing nothing.
 */
public interface ChargeView extends IBaseUI {
    void showContent();

    void updateCount(int i);

    void showPrice(long j, String str);

    void showGameDetail(GameDetail gameDetail);

    void showPayInfo(GPPayInfo.Result result);

    void showCoupons(GPPayInfo.Result result, List<Coupons> list, Coupons coupons, long j);

    void showError(String str);

    void showNotice(String str, String str2);

    void showPayResult(boolean z, String str, int i);

    void hideContent();

    void showMessage(String str);

    void showTips(String str, String str2);

    String getAccountText();

    void openUrl(String str);

    void resetView();

    boolean isKeyboardVisible();

    /**
     * May return null, as NoOpChargeView does.
     */
    String getSelectedArea();
}
