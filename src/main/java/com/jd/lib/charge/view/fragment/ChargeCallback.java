package com.jd.lib.charge.view.fragment;

import android.text.TextUtils;

import com.jd.lib.charge.presenter.PhoneFlowChargePresenter;

/**
 * 充值视图回调
 */
final class ChargeCallback
        implements com.jd.lib.charge.presenter.ChargeCallback {
    /**
     * 充值片段
     */
    final ChargeFragment fragment;

    /**
     * 构造函数
     *
     * @param fragment 充值片段
     */
    ChargeCallback(ChargeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 非空时把输入值交给展示器
     *
     * @param message 输入值
     */
    @Override
    public final void showMessage(String message) {
        // Null or empty messages are dropped, leaving the presenter's custom charge value
        // unchanged.
        if (!TextUtils.isEmpty(message)) {
            ((PhoneFlowChargePresenter) this.fragment.getPresenter()).setCustomChargeValue2(message);
        }
    }

    /**
     * 展示错误码
     *
     * @param error 错误码
     */
    @Override
    public final void showErrorCode(int error) {
        // The old position goes to errorView (the presenter), which restores that face cell.
        this.fragment.errorView.showErrorCode(error);
    }
}
