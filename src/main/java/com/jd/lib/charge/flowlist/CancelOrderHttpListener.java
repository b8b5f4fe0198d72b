/*
 * Network callback for the cancel-order request. On success it reads the response JSON and posts a
 * CancelResultRunnable to the activity; on failure it posts a NetworkErrorToastRunnable. Start and
 * progress events are ignored.
 */
package com.jd.lib.charge.flowlist;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class CancelOrderHttpListener implements HttpGroup.CustomOnAllListener {
    final PhoneChargeFlowOrderDetailActivity activity;

    CancelOrderHttpListener(final PhoneChargeFlowOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(HttpResponse response) {
        final JDJSONObject json = response.getFastJsonObject();
        if (Log.D) {
            Log.d("TAG", " -->> json:" + json);
        }
        // The JSON is handed on even when it is null; CancelResultRunnable returns early in that
        // case, so no message appears.
        activity.post(new CancelResultRunnable(this, json));
    }

    @Override
    public void onError(HttpError error) {
        // The error object is not inspected; every failure leads to the same generic message.
        activity.post(new NetworkErrorToastRunnable(this));
    }

    @Override
    public void onProgress(int progress, int total) {
    }
}
