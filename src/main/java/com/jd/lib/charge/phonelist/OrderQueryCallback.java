/*
 * HTTP callback for the cancel-order request; start and progress are ignored. Both outcomes are
 * handed to the activity through post rather than handled in place. An error schedules
 * CancelOrderErrorRunnable. A response has its JSON taken and passed to CancelOrderResponseTask.
 */
package com.jd.lib.charge.phonelist;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 *         取消订单监听
 */
final class OrderQueryCallback implements HttpGroup.CustomOnAllListener {

    /** 上层界面对象 */
    final PhoneChargeOrderdetailActivity activity;
    /** 取消的订单号（未去空格） */
    final String requestKey;

    OrderQueryCallback(PhoneChargeOrderdetailActivity activity, String requestKey) {
        this.activity = activity;
        this.requestKey = requestKey;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, int max) {
    }

    @Override
    public void onError(HttpError error) {
        activity.post(new CancelOrderErrorRunnable(this));
    }

    @Override
    public void onEnd(HttpResponse response) {
        JDJSONObject json = response.getFastJsonObject();
        if (Log.D) {
            // Logged only when Log.D is on.
            Log.d("TAG", " -->> json:" + json);
        }
        activity.post(new CancelOrderResponseTask(this, json));
    }
}
