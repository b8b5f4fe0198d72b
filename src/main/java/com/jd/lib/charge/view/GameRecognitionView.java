package com.jd.lib.charge.view;

import com.jd.lib.charge.entity.game.GameRecgDetail;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public interface GameRecognitionView extends IBaseUI {

    void setEnabled(boolean enabled, boolean isClickable);

    void showOptions(List<String> options, int selectedCount, String selectedRegion);

    void showTip(CharSequence tip);

    void showStep(int step);

    void showRank(boolean visible, boolean isClickable, int rank);

    void showForm(GameRecgDetail.ResultBean.FormsListBean formsListBean, int formsSize);

    void showResult(boolean isSucc, String errorMsg, String message);

    void setIndex(int i);

    void setProgressVisible(boolean visible);

    void showNotice(String notice);

    void showDialog(boolean cancelable, boolean isSucc, String alertText, String errorMsg, String message);

    void showSubmitText(String submitText);

    void showMessageText(String message);

    void showHintText(String hint);

    void showInput(String input);

    void showCount(String gameName, int count);

    void showTitleText(String title);

    void clearForm();

    void showErrorText(String error);

    void onFinish();

    void showLink(String link);

    void showGameInfo(String alertText, String errorMsg, String message);

    boolean isValid();

    String getInputText();

    void onReset();

    void showGameState(String desc, boolean isClickable, boolean visible);
}
