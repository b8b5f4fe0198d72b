/*
 * Shows the generic error toast after a failed cancel-order request, but only when the network is
 * available.
 */
package com.jd.lib.charge.flowlist;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class NetworkErrorToastRunnable implements Runnable {
    final CancelOrderHttpListener parent;

    NetworkErrorToastRunnable(CancelOrderHttpListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(ChargeDialogUtils.getErrorMessage("", "", ""));
        }
    }
}
