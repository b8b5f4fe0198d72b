/*
 * Receives callbacks of the cancel-order request sent from the detail screen. Errors post
 * DetailCancelErrorRunnable, and a finished response posts OrderResultUpdater with the fastjson
 * body through the detail activity. Start and progress do nothing.
 */
package com.jd.lib.charge.phonelist;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 *         订单取消监听回调
 */
final class DetailCancelHttpListener  implements HttpGroup.CustomOnAllListener {

    /** 上层界面对象 */
    final PhoneChargeOrderdetailActivity activity;

    DetailCancelHttpListener(PhoneChargeOrderdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, int max) {
    }

    @Override
    public void onError(HttpError error) {
        activity.post(new DetailCancelErrorRunnable(this));
    }

    @Override
    public void onEnd(HttpResponse response) {
        // The body may be null. It is passed on as is, so the updater must handle null.
        JDJSONObject json = response.getFastJsonObject();
        if (Log.D) {
            Log.d("TAG", " -->> json:" + json);
        }
        activity.post(new OrderResultUpdater(this, json));
    }
}
