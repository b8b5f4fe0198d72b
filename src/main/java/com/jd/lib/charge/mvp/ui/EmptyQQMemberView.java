/*
 * Null object of QQMemberView, supplied by QQMemberPresenter.createNullObject. Each face-value,
 * empty-data, selection, progress and toast call is swallowed, and isRetain answers false. Calls
 * that arrive when no real view is attached therefore change nothing on screen.
 */
package com.jd.lib.charge.mvp.ui;

import com.jd.lib.charge.entity.qq.QQMemberBean;
import com.jd.lib.charge.entity.qq.QRecgInfo;

/**
 * Null object of QQMemberView.
 */
public final class EmptyQQMemberView implements QQMemberView {

    @Override
    public void onFaceValueUpdated(QRecgInfo.Result.FaceValue faceValue, boolean isShowOtherFaceValue) {
    }

    @Override
    public void onFaceValueChanged(QRecgInfo.Result.FaceValue faceValue) {
    }

    @Override
    public void onDataEmpty() {
    }

    @Override
    public void onMemberSelected(QQMemberBean memberBean) {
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
