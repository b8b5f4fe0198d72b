/*
 * Network callback for the order-detail request. A finished response is passed to
 * OrderDetailResponseRunnable through activity.post, and an error is passed to ErrorToastRunnable
 * the same way. Start and progress events are ignored.
 */
package com.jd.lib.charge.flowlist;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class OrderDetailHttpListener implements HttpGroup.OnAllListener {
    final PhoneChargeFlowOrderDetailActivity activity;

    OrderDetailHttpListener(final PhoneChargeFlowOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(HttpResponse response) {
        activity.post(new OrderDetailResponseRunnable(this, response));
    }

    @Override
    public void onError(HttpError error) {
        // A null error is dropped without any message.
        if (error != null) {
            activity.post(new ErrorToastRunnable(this, error));
        }
    }

    @Override
    public void onProgress(int progress, int total) {
    }
}
