/*
 * Turns a failed order-detail request into a toast. It prefers the server's code, errorCode and
 * errorMessage when the error carries a response with JSON; otherwise it asks ChargeDialogUtils
 * for the generic message.
 */
package com.jd.lib.charge.flowlist;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ErrorToastRunnable implements Runnable {
    final OrderDetailHttpListener parent;
    final HttpError error;

    ErrorToastRunnable(OrderDetailHttpListener parent, HttpError error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        String errorMsg;
        HttpResponse response = error.getHttpResponse();
        if (response != null) {
            final JSONObjectProxy json = response.getJSONObject();
            // getStringOrNull lets missing fields reach getErrorMessage as null; a missing JSON
            // body falls back to the three empty-string arguments.
            errorMsg = json == null ? ChargeDialogUtils.getErrorMessage("", "", "") : ChargeDialogUtils.getErrorMessage(json.getStringOrNull("code"), json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
        } else {
            errorMsg = ChargeDialogUtils.getErrorMessage("", "", "");
        }
        // The toast is shown only when the network is available, so a failure while offline stays
        // silent here.
        if (NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(errorMsg);
        }
    }
}
