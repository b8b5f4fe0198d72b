/*
 * Receives callbacks of the order query behind the pay and buy-again buttons, and keeps the
 * caller's action text. Errors post OrderListErrorRunnable. A finished response posts
 * OrderListResultRunnable, which uses the action text to choose between paying and recharging
 * again.
 */
package com.jd.lib.charge.phonelist;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 *         处理订单结果监听，再次购买被点击、去支付被点击
 */
final class OrderListHttpListener implements HttpGroup.CustomOnAllListener {

    final BaseActivity activity;
    // 事件逻辑
    final String action;

    /**
     * action must equal one of the two button texts exactly. Any other text means the response is
     * parsed but no action follows.
     */
    OrderListHttpListener(BaseActivity activity, String action) {
        this.activity = activity;
        this.action = action;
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
        activity.post(new OrderListErrorRunnable(OrderListHttpListener.this));
    }

    @Override
    public void onEnd(HttpResponse response) {
        JDJSONObject json = response.getFastJsonObject();
        if (Log.D) {
            Log.d("TAG", " -->> json:" + json);
        }
        activity.post(new OrderListResultRunnable(OrderListHttpListener.this, json));
    }
}
