/*
 * Payment result listener for game charge orders. Both outcomes are logged under the presenter's
 * tag, and a failure also shows a short toast.
 */
package com.jd.lib.charge.presenter;

import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

class QqGamePayListener implements PayCallBackAllListener {
    final QQGameChargePresenter presenter;

    QqGamePayListener(QQGameChargePresenter presenter) {
        this.presenter = presenter;
    }

    public void succeed() {
        Log.d("Charge-QQGameChargePresenter", " pay success !!! ");
    }

    public void failed() {
        Log.d("Charge-QQGameChargePresenter", " pay fail !!! ");
        ToastUtils.shortToast("\u8ba2\u5355\u5df2\u63d0\u4ea4\uff0c\u60a8\u53ef\u4ee5\u524d\u5f80\u6211\u7684-\u8ba2\u5355\u7ee7\u7eed\u652f\u4ed8");
    }
}
