/*
 * Runs through the activity's post after the cancel request fails. It shows ChargeDialogUtils'
 * error message only while the network is available, so with no network nothing is shown.
 */
package com.jd.lib.charge.phonelist;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 *         取消订单请求异常
 */
final class CancelOrderErrorRunnable implements Runnable {

    /** 依赖父监听 */
    final OrderQueryCallback listener;

    CancelOrderErrorRunnable(OrderQueryCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(ChargeDialogUtils.getErrorMessage("", "", ""));
        }
    }
}
