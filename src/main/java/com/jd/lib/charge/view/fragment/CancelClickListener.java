/*
 * Left (cancel) button handler of the city-choice dialog built in
 * LivingPayFragment.onLoadFinished. It records a click event against the fragment's context and
 * then closes the dialog without opening the city picker.
 */
package com.jd.lib.charge.view.fragment;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 取消点击监听器
 */
final class CancelClickListener
        implements View.OnClickListener {
    /**所在片段 */
    final LivingPayFragment fragment;
    /**所在对话框 */
    final JDDialog dialog;

    /**
     * 构造函数
     * @param fragment 所在片段
     * @param dialog 对话框
     */
    CancelClickListener(LivingPayFragment fragment, JDDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * 设置点击事件
     * 关闭对话框
     * @param v 点击视图
     */
    @Override
    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(this.fragment.getContext(),
            "LifeCharge_ChooseCityPop_Cancel",
            "LivingPayFragment", "Charge_HomeMain");
        this.dialog.dismiss();
    }
}
