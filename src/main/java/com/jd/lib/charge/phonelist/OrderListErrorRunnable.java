/*
 * Posted through the activity when the order query behind the pay or buy-again buttons fails, and
 * shows a generic error toast.
 */
package com.jd.lib.charge.phonelist;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 *         请求错误异常处理
 */
final class OrderListErrorRunnable implements Runnable {

    /** 依赖父监听 */
    final OrderListHttpListener listener;

    OrderListErrorRunnable(OrderListHttpListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Nothing is shown while the network is unavailable. The message text comes from
        // ChargeDialogUtils.
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(ChargeDialogUtils.getErrorMessage("", "", ""));
        }
    }
}
