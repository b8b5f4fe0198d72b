package com.jd.lib.charge.view;

import com.jd.lib.charge.entity.game.GameRecgDetail;

import java.util.List;

/**
 * Implements GameRecognitionView with methods that do nothing, so any update, dialog, result or
 * toast sent to it has no effect. Three methods return values: isValid and isRetain give false,
 * and getInputText gives null.
 */
public final class EmptyGameRecognitionView implements GameRecognitionView {

    @Override
    public void updateQQChargeType(boolean zhichongEnabled, boolean kamiEnabled) {
    }

    @Override
    public void showOptions(List<String> options, int selectedCount, String selectedRegion) {
    }

    @Override
    public void showTip(CharSequence tip) {
    }

    @Override
    public void updateQQChargeTypeUI(int qqChargeType) {
    }

    @Override
    public void updateGameChargeType(boolean showDirectCharge, boolean showCardCharge, int useDirectCharge) {
    }

    @Override
    public void updateGameChargeGameInfo(GameRecgDetail.ResultBean.FormsListBean formBean, int index) {
    }

    @Override
    public void showResult(boolean isSucc, String errorMsg, String message) {
    }

    @Override
    public void updateGameChargeTypeUI(int gameChargeType) {
    }

    @Override
    public void setProgressVisible(boolean visible) {
    }

    @Override
    public void updateGameChargeKamiCount(String msg) {
    }

    /**
     * The safety dialog is not shown and its URLs are ignored.
     */
    @Override
    public void showSafetyDialog(boolean isShortPwd, boolean isLongPwd, String pwdForgetUrl, String switchOpenUrl, String messageText) {
    }

    @Override
    public void showSubmitText(String submitText) {
    }

    @Override
    public void updateQQChargeBusiness(String brandName) {
    }

    @Override
    public void updateQQChargeNumOrMonthTitle(String qqChargeTitle) {
    }

    @Override
    public void updateQQChargeCount(String qqChargeCount) {
    }

    @Override
    public void updateGameChargeGameAreaInfo(String msg, int position) {
    }

    @Override
    public void showTitleText(String title) {
    }

    @Override
    public void clearForm() {
    }

    @Override
    public void updateGameName(String gameName) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void updateGameChargeCount(String gameChargeCount) {
    }

    @Override
    public void updateCouponsInfo(String canUseCount, String couponMsg, String discount) {
    }

    /**
     * Always false, so any check that needs a valid form fails against this view.
     */
    @Override
    public boolean isValid() {
        return false;
    }

    /**
     * Returns null rather than text, so code that reads input from this view gets null.
     */
    @Override
    public String getInputText() {
        return null;
    }

    @Override
    public void clearGameChargeGameFormList() {
    }

    @Override
    public void updateBeanInfo(String msg, boolean beanAble, boolean useBean) {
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
