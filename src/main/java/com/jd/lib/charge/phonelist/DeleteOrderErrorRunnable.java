/*
 * Posted through the list activity when the delete request fails, and shows a generic error toast.
 */
package com.jd.lib.charge.phonelist;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 *         删除充值订单监听-异常处理
 */
final class DeleteOrderErrorRunnable implements Runnable {

    /** 依赖父监听 */
    final DeleteOrderHttpListener listener;

    DeleteOrderErrorRunnable(DeleteOrderHttpListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // No toast is shown while the network is unavailable. The generic text comes from
        // ChargeDialogUtils.
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(ChargeDialogUtils.getErrorMessage("", "", ""));
        }
    }
}
