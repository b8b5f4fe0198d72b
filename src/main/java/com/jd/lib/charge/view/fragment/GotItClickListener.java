/*
 * Handles the "got it" button of a dialog on the charge fragment. It records a click event whose
 * parameter is the presenter's current face price, cast to int and turned into a string, and then
 * dismisses the dialog.
 */
package com.jd.lib.charge.view.fragment;

import android.view.View;

import com.jd.lib.charge.presenter.PhoneFlowChargePresenter;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * "知道了"按钮点击监听器
 */
final class GotItClickListener
        implements View.OnClickListener {
    /**
     * 所在对话框
     */
    final JDDialog dialog;
    /**
     * 所在片段
     */
    final ChargeFragment fragment;

    /**
     * 构造函数
     * @param fragment 所在片段
     * @param dialog 所在对话框
     */
    GotItClickListener(ChargeFragment fragment, JDDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * 设置点击事件
     * @param v 当前视图
     */
    @Override
    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(this.fragment.thisActivity, "Recharge_AmountSloganPopup_Gotit",
            "PhoneFlowChargeFragment", (int) ((PhoneFlowChargePresenter) this.fragment.getPresenter()).getFacePrice() + "",
            "Charge_HomeMain");
        this.dialog.dismiss();
    }
}
