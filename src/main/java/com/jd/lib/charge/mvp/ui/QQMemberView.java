/*
 * The QQ member page's view contract: face-value updates and changes, an empty-data state, and the
 * member type the user picked.
 */
package com.jd.lib.charge.mvp.ui;

import com.jd.lib.charge.entity.qq.QQMemberBean;
import com.jd.lib.charge.entity.qq.QRecgInfo;
import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * QQ会员类型：面值和会员类型的选择
 */
public interface QQMemberView extends IBaseUI {

    void onFaceValueUpdated(QRecgInfo.Result.FaceValue faceValue, boolean isShowOtherFaceValue);

    void onFaceValueChanged(QRecgInfo.Result.FaceValue faceValue);

    void onDataEmpty();

    void onMemberSelected(QQMemberBean memberBean);
}
