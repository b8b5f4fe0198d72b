/*
 * Handles the server reply to a cancel-order request. On success it toasts, schedules a fresh
 * order query one second later and sets the phone_charge_cancle flag in the order preferences. On
 * failure it toasts the server's errorMessage, or a generic message when that is empty. It reaches
 * the activity and the request id through the OrderQueryCallback that created it. A null response
 * does nothing.
 */
package com.jd.lib.charge.phonelist;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.helper.PreferenceStore;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CancelOrderResponseTask implements Runnable {
    final OrderQueryCallback activityRef;
    final JDJSONObject response;

    CancelOrderResponseTask(OrderQueryCallback activityRef, JDJSONObject response) {
        this.activityRef = activityRef;
        this.response = response;
    }
    
    @Override
    public void run() {
        if (response != null) {
            String code = response.getString("code");
            boolean success = false;
            // If reading success throws, it stays false, so the reply is handled as a failure.
            try {
                success = response.getBoolean("success");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String errorMessage = response.getString("errorMessage");
            if (success) {
                ToastUtils.shortToast("订单正在取消中，请耐心等待");
                // The delay is 1000 ms, after which RefreshOrderListTask re-runs queryOrder with
                // the trimmed request id.
                activityRef.activity.post(new RefreshOrderListTask(this), 1 * 1000);
                PreferenceStore preferenceStoreDefault = PreferenceStore.getInstance(activityRef.activity,
                        PreferenceStore.orderPrefName);
                // PhoneChargeOrderlistActivity.onResume reads this flag, reloads its list and
                // resets the flag to false.
                preferenceStoreDefault.putBoolean("phone_charge_cancle", true);
            } else {
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.shortToast(errorMessage);
                } else {
                    // Fallback used when the reply carries no errorMessage.
                    String message_tag = ChargeDialogUtils.getErrorMessage("", "", "");
                    ToastUtils.shortToast(message_tag);
                }
            }
        }
    }
}
