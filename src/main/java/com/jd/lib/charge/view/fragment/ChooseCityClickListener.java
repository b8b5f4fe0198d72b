/*
 * Right button handler of the city-choice dialog shown by LivingPayFragment.onLoadFinished. It
 * opens the city picker through the fragment's navigator with the fragment's activity as host,
 * records a click event and then dismisses the dialog. The picker is opened before the dialog
 * closes.
 */
package com.jd.lib.charge.view.fragment;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 选择城市点击监听器
 */
final class ChooseCityClickListener
        implements View.OnClickListener {
    /** 所在片段*/
    final LivingPayFragment fragment;
    /**
     * 所在对话框
     */
    final JDDialog dialog;

    /**
     * 构造函数
     * @param fragment 所在片段
     * @param dialog 所在对话框
     */
    ChooseCityClickListener(LivingPayFragment fragment, JDDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * 设置点击事件
     * @param v 当前视图
     */
    @Override
    public final void onClick(View v) {
        this.fragment.getNavigator().openCityPicker(this.fragment.getActivity());
        JDMtaUtils.onClickWithPageId(this.fragment.getContext(), "LifeCharge_ChooseCityPop_ChooseCity", "LivingPayFragment", "Charge_HomeMain");
        this.dialog.dismiss();
    }
}
