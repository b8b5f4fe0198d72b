/*
 * Network listener for the game charge detail request. A finished response is read as JSON, logged
 * when debug logging is on, and handed to CancelResultRunnable through the activity's post. A
 * failed request posts a NetworkToastRunnable instead, and start and progress events are ignored.
 */
package com.jd.lib.charge.qbgamelist;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 详情页的网络回调
 */
final class DetailHttpCallback
        implements HttpGroup.CustomOnAllListener {
    /**
     * 所在活动
     */
    final GameChargeDetailActivity activity;

    /**
     * 构造函数
     * @param activity 所在活动
     */
    DetailHttpCallback(GameChargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEnd(HttpResponse response) {
        JDJSONObject jsonResult = response.getFastJsonObject();

        if (Log.D) {
            Log.d("TAG", " -->> json:" + jsonResult);
        }

        final JDJSONObject result = jsonResult;
        // The JSON may be null here; it is passed on unchanged because CancelResultRunnable checks
        // for null itself.
        this.activity.post(new CancelResultRunnable(this, result));
    }

    @Override
    public final void onError(HttpError error) {
        this.activity.post(new NetworkToastRunnable(this));
    }

    @Override
    public final void onStart() {
        
    }

    @Override
    public final void onProgress(int progress, int total) {
        
    }
}
