/*
 * Receives callbacks of the delete request from the order list. Start and progress are ignored. An
 * error posts DeleteOrderErrorRunnable, and a finished response posts DeleteOrderResultRunnable
 * with the fastjson body. Toasts and the list reload therefore run through the activity's post
 * instead of inside the network callback.
 */
package com.jd.lib.charge.phonelist;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 删除订单
 *         删除订单的监听器
 */
final class DeleteOrderHttpListener implements HttpGroup.CustomOnAllListener {

    /** 上层界面对象 */
    final PhoneChargeOrderlistActivity activity;

    DeleteOrderHttpListener(PhoneChargeOrderlistActivity activity) {
        this.activity = activity;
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
        activity.post(new DeleteOrderErrorRunnable(DeleteOrderHttpListener.this));
    }

    @Override
    public void onEnd(HttpResponse response) {
        // json may be null here, and the result runnable then does nothing.
        JDJSONObject json = response.getFastJsonObject();
        if (Log.D) {
            Log.d("TAG", " -->> json:" + json);
        }

        activity.post(new DeleteOrderResultRunnable(DeleteOrderHttpListener.this, json));
    }
}
