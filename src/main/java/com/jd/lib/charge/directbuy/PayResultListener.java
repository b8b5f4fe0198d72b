/*
 * Receives the pay outcome for a submitted order. Success is only logged, while failure is logged
 * and also shows a fixed toast. Neither callback reads the presenter.
 */
package com.jd.lib.charge.directbuy;

import android.util.Log;

import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.jdsdk.widget.ToastUtils;

final class PayResultListener implements PayCallBackAllListener {
    final DirectBuyPresenter presenter;

    PayResultListener(DirectBuyPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public void failed() {
        Log.d("############", " pay fail !!! ");
        ToastUtils.shortToast("\u8ba2\u5355\u5df2\u63d0\u4ea4\uff0c\u60a8\u53ef\u4ee5\u524d\u5f80\u6211\u7684-\u8ba2\u5355\u7ee7\u7eed\u652f\u4ed8");
    }

    public void succeed() {
        Log.d("############", " pay success !!! ");
    }
}
