package com.jd.lib.charge.view;

import com.jd.lib.charge.entity.game.GameRecgDetail;

import java.util.List;

public final class EmptyGameRecognitionView implements GameRecognitionView {

    @Override
    public void setEnabled(boolean enabled, boolean isClickable) {
    }

    @Override
    public void showOptions(List<String> options, int selectedCount, String selectedRegion) {
    }

    @Override
    public void showTip(CharSequence tip) {
    }

    @Override
    public void showStep(int step) {
    }

    @Override
    public void showRank(boolean visible, boolean isClickable, int rank) {
    }

    @Override
    public void showForm(GameRecgDetail.ResultBean.FormsListBean formsListBean, int formsSize) {
    }

    @Override
    public void showResult(boolean isSucc, String errorMsg, String message) {
    }

    @Override
    public void setIndex(int i) {
    }

    @Override
    public void setProgressVisible(boolean visible) {
    }

    @Override
    public void showNotice(String notice) {
    }

    @Override
    public void showDialog(boolean cancelable, boolean isSucc, String alertText, String errorMsg, String message) {
    }

    @Override
    public void showSubmitText(String submitText) {
    }

    @Override
    public void showMessageText(String message) {
    }

    @Override
    public void showHintText(String hint) {
    }

    @Override
    public void showInput(String input) {
    }

    @Override
    public void showCount(String gameName, int count) {
    }

    @Override
    public void showTitleText(String title) {
    }

    @Override
    public void clearForm() {
    }

    @Override
    public void showErrorText(String error) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void showLink(String link) {
    }

    @Override
    public void showGameInfo(String alertText, String errorMsg, String message) {
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public String getInputText() {
        return null;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void showGameState(String desc, boolean isClickable, boolean visible) {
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
