/*
 * Receives callbacks of the delete request sent from the detail screen and keeps the order number
 * for the result step. Errors post DetailDeleteErrorRunnable. A finished response posts
 * DetailDeleteResultRunnable with the fastjson body, possibly null, through the detail activity.
 */
package com.jd.lib.charge.phonelist;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 *         详情删除监听
 */
final class DetailDeleteHttpListener implements HttpGroup.CustomOnAllListener {

    /** 上层界面对象 */
    final PhoneChargeOrderdetailActivity activity;
    /** 需要删除的订单号 */
    final String orderId;

    DetailDeleteHttpListener(PhoneChargeOrderdetailActivity activity, String orderId) {
        this.activity = activity;
        // orderId must be non-null, because a successful result calls trim on it when storing it.
        this.orderId = orderId;
    }

    @Override
    public void onStart() {
    }

    // 对于下载中的进度回调
    @Override
    public void onProgress(int progress, int max) {
    }

    @Override
    public void onError(HttpError error) {
        activity.post(new DetailDeleteErrorRunnable(this));
    }

    @Override
    public void onEnd(HttpResponse response) {
        JDJSONObject json = response.getFastJsonObject();
        if (Log.D) {
            Log.d("TAG", " -->> json:" + json);
        }
        activity.post(new DetailDeleteResultRunnable(this, json));
    }
}
