/*
 * Runnable that reports a failed detail request with a toast, but only while the network is
 * available.
 */
package com.jd.lib.charge.qbgamelist;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 详情加载失败的提示任务
 */
final class DetailErrorTask
        implements Runnable {
    /**
     * 所在监听
     */
    final DetailHttpListener listener;

    DetailErrorTask(DetailHttpListener listener) {
        this.listener = listener;
    }

    /**
     * 网络可用时提示错误信息，无网提示保持显示
     */
    @Override
    public final void run() {
        if (NetUtils.isNetworkAvailable()) {
            // Passing three empty strings always yields DEFAULT_ERROR_MESSAGE, because code ""
            // never equals "0".
            ToastUtils.shortToast(ChargeDialogUtils.getErrorMessage("", "", ""));
        }
    }
}
