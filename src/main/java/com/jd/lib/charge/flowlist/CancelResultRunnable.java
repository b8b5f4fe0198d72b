/*
 * Turns the cancel-order response into user feedback. On success it toasts a pending-cancel
 * message, schedules a reload of the order detail and stores a flag in the order preferences. On
 * failure it toasts the server's errorMessage, or a generic message when that is empty.
 */
package com.jd.lib.charge.flowlist;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.helper.PreferenceStore;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CancelResultRunnable implements Runnable {
    final CancelOrderHttpListener parent;
    final JDJSONObject result;

    CancelResultRunnable(CancelOrderHttpListener parent, JDJSONObject result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        if (result == null) {
            return;
        }
        result.getString("code");
        final JDJSONObject bean = result.getJSONObject("result");
        // A response without a "result" object counts as a failure and shows the generic message
        // from getErrorMessage with empty arguments.
        if (bean == null) {
            ToastUtils.shortToast(ChargeDialogUtils.getErrorMessage("", "", ""));
            return;
        }
        boolean isSuccess = false;
        // If "success" cannot be read as a boolean, the exception is printed and isSuccess stays
        // false, so the error branches below handle it.
        try {
            isSuccess = bean.getBoolean("success");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String errorMessage = bean.getString("errorMessage");
        if (isSuccess) {
            ToastUtils.shortToast("订单正在取消中，请耐心等待");
            // reload the order detail after a short delay
            parent.activity.post(new DelayedRefreshRunnable(this), 1000);
            // The boolean "flow_charge_cancle" is stored as true under
            // PreferenceStore.orderPrefName only on success.
            PreferenceStore.getInstance(parent.activity, PreferenceStore.orderPrefName).putBoolean("flow_charge_cancle", true);
        } else if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.shortToast(errorMessage);
        } else {
            ToastUtils.shortToast(ChargeDialogUtils.getErrorMessage("", "", ""));
        }
    }
}
