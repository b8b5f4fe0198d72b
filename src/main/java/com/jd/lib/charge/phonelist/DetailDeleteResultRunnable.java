/*
 * Acts on the detail-screen delete response. When result.success is true it toasts, saves the
 * trimmed order number under phone_charge_orderId_delete in the order preferences, and closes the
 * detail screen. Otherwise it toasts busiErrorMessage or a generic error. A null body does
 * nothing.
 */
package com.jd.lib.charge.phonelist;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.helper.PreferenceStore;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 *         详情删除响应
 */
final class DetailDeleteResultRunnable  implements Runnable {

    /** 依赖父监听 */
    final DetailDeleteHttpListener listener;
    /** 响应数据 */
    final JDJSONObject json;

    DetailDeleteResultRunnable(DetailDeleteHttpListener listener, JDJSONObject json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public void run() {
        if (json != null) {
            json.getString("code");
            String errorMessage = json.getString("busiErrorMessage");
            JDJSONObject result = json.getJSONObject("result");
            // A missing result or success flag leaves succeed false, since the exception is only
            // printed.
            boolean succeed = false;
            try {
                succeed = result.getBoolean("success");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (succeed) {
                // The number is written before finish so it stays available after this screen
                // closes. On failure the screen stays open.
                ToastUtils.shortToast("订单已成功删除");
                // 保存数据
                PreferenceStore.getInstance(listener.activity, PreferenceStore.orderPrefName).putString("phone_charge_orderId_delete",
                        listener.orderId.trim());
                listener.activity.finish();
            } else {
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.shortToast(errorMessage);
                } else {
                    ToastUtils.shortToast(ChargeDialogUtils.getErrorMessage("", "", ""));
                }
            }
        }
    }
}
