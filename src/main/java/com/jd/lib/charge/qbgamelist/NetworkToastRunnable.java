/*
 * Runnable posted by DetailHttpCallback.onError that shows a generic error toast built by
 * ChargeDialogUtils, but only while NetUtils reports an available network; when offline the failed
 * request passes without any message from this class.
 */
package com.jd.lib.charge.qbgamelist;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;

/**
 * 网络提示任务
 */
final class NetworkToastRunnable
        implements Runnable {
    /**
     * 所在回调
     */
    final DetailHttpCallback parent;

    /**
     * 构造函数
     * @param parent 所在回调
     */
    NetworkToastRunnable(DetailHttpCallback parent) {
        this.parent = parent;
    }

    /**
     * 网络可用时提示错误信息
     */
    @Override
    public final void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(ChargeDialogUtils.getErrorMessage("", "", ""));
        }
    }
}
