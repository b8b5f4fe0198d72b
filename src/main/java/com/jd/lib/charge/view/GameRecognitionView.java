/*
 * View contract for the game and QQ recharge form. It covers charge-type choices and their UI
 * state, game, area and form info, counts, coupons and bean use, tips, a safety dialog, the submit
 * text and the result. Of the methods declared here, isValid and getInputText are the only ones
 * that read something back from the view; the rest push updates into it.
 */
package com.jd.lib.charge.view;

import com.jd.lib.charge.entity.game.GameRecgDetail;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public interface GameRecognitionView extends IBaseUI {

    void updateQQChargeType(boolean zhichongEnabled, boolean kamiEnabled);

    void showOptions(List<String> options, int selectedCount, String selectedRegion);

    void showTip(CharSequence tip);

    void updateQQChargeTypeUI(int qqChargeType);

    void updateGameChargeType(boolean showDirectCharge, boolean showCardCharge, int useDirectCharge);

    void updateGameChargeGameInfo(GameRecgDetail.ResultBean.FormsListBean formBean, int index);

    void showResult(boolean isSucc, String errorMsg, String message);

    void updateGameChargeTypeUI(int gameChargeType);

    void setProgressVisible(boolean visible);

    void updateGameChargeKamiCount(String msg);

    void showSafetyDialog(boolean isShortPwd, boolean isLongPwd, String pwdForgetUrl, String switchOpenUrl, String messageText);

    void showSubmitText(String submitText);

    void updateQQChargeBusiness(String brandName);

    void updateQQChargeNumOrMonthTitle(String qqChargeTitle);

    void updateQQChargeCount(String qqChargeCount);

    void updateGameChargeGameAreaInfo(String msg, int position);

    void showTitleText(String title);

    void clearForm();

    void updateGameName(String gameName);

    void onFinish();

    void updateGameChargeCount(String gameChargeCount);

    void updateCouponsInfo(String canUseCount, String couponMsg, String discount);

    boolean isValid();

    String getInputText();

    void clearGameChargeGameFormList();

    void updateBeanInfo(String msg, boolean beanAble, boolean useBean);
}
