/*
 * Posted through the detail activity when the cancel-order request fails, and shows a generic
 * error toast.
 */
package com.jd.lib.charge.phonelist;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 *         取消订单监听的错误返回
 */
final class DetailCancelErrorRunnable implements Runnable {

    /** 依赖父监听 */
    final DetailCancelHttpListener listener;

    DetailCancelErrorRunnable(DetailCancelHttpListener listener) {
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
