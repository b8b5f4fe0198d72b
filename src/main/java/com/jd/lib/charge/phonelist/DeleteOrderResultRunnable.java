/*
 * Acts on the list delete response. When result.success is true it toasts and reloads the order
 * list. Otherwise it toasts the server's busiErrorMessage or a generic error. A null body is
 * ignored.
 */
package com.jd.lib.charge.phonelist;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 *         删除充值订单监听-响应逻辑处理
 */
final class DeleteOrderResultRunnable  implements Runnable {

    /** 依赖父监听 */
    final DeleteOrderHttpListener listener;
    /** 响应数据 */
    final JDJSONObject json;

    DeleteOrderResultRunnable(DeleteOrderHttpListener listener, JDJSONObject json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public void run() {
        if (json != null) {
            json.getString("code");
            String errorMessage = json.getString("busiErrorMessage");
            JDJSONObject result = json.getJSONObject("result");
            // succeed stays false when result is missing or has no readable success flag, because
            // the exception is only printed.
            boolean succeed = false;
            try {
                succeed = result.getBoolean("success");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (succeed) {
                ToastUtils.shortToast("订单已成功删除");
                // The whole list is reloaded, which drops the deleted row. Nothing is removed from
                // the adapter directly.
                listener.activity.loadOrderList(listener.activity.orderListView);
            } else {
                // An empty or missing busiErrorMessage falls back to the generic message.
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.shortToast(errorMessage);
                } else {
                    ToastUtils.shortToast(ChargeDialogUtils.getErrorMessage("", "", ""));
                }
            }
        }
    }
}
