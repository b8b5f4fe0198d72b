/*
 * Posted through the detail activity when the delete request from the detail screen fails, and
 * shows a generic error toast.
 */
package com.jd.lib.charge.phonelist;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 *         详情删除异常
 */
final class DetailDeleteErrorRunnable implements Runnable {

    /** 依赖父监听 */
    final DetailDeleteHttpListener listener;

    DetailDeleteErrorRunnable(DetailDeleteHttpListener listener) {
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
