/*
 * Turns the JSON reply of an order-cancel request into feedback for the user, and is posted
 * through the detail activity by DetailHttpCallback. A cancelFlag of "0" inside the "result"
 * object counts as accepted. In that case the user is told the cancel is in progress, a
 * ListRefreshRunnable is queued and a preference flag is stored. Any other reply shows the
 * server's errorMessage, or a generic message from ChargeDialogUtils when that message is empty.
 */
package com.jd.lib.charge.qbgamelist;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.widget.ToastUtils;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.helper.PreferenceStore;

/**
 * 处理取消结果的任务
 */
final class CancelResultRunnable
        implements Runnable {
    /**
     * 所在回调
     */
    final DetailHttpCallback parent;

    /**
     * 取消结果
     */
    final JDJSONObject result;

    /**
     * 构造函数
     * @param parent 所在回调
     * @param result 取消结果
     */
    CancelResultRunnable(DetailHttpCallback parent, JDJSONObject result) {
        this.parent = parent;
        this.result = result;
    }

    /**
     * 处理取消结果
     */
    @Override
    public final void run() {
        // A null reply ends here without any toast or refresh.
        if (this.result != null) {
            this.result.getString("code");
            String message = this.result.getString("errorMessage");
            JDJSONObject resultobj = this.result.getJSONObject("result");

            if (resultobj != null) {
                String cancleFlag = resultobj.getString("cancelFlag");

                if (cancleFlag != null && "0".equals(cancleFlag)) {
                    ToastUtils.shortToast("订单正在取消中，请耐心等待");
                    // The list refresh is queued 1000 ms after the toast, and the cancel flag is
                    // then written to the order preference file obtained through the activity.
                    this.parent.activity.post(new ListRefreshRunnable(this), 1000);
                    PreferenceStore.getInstance(this.parent.activity, PreferenceStore.orderPrefName).
                            putBoolean("game_charge_cancle", true);
                } else if (!TextUtils.isEmpty(message)) {
                    ToastUtils.shortToast(message);
                } else {
                    ToastUtils.shortToast(ChargeDialogUtils.getErrorMessage("", "", ""));
                }
            } else if (!TextUtils.isEmpty(message)) {
                ToastUtils.shortToast(message);
            } else {
                ToastUtils.shortToast(ChargeDialogUtils.getErrorMessage("", "", ""));
            }
        }
    }
}
