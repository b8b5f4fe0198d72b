/*
 * Parses the order-detail response and fills the screen. It derives an error message from the
 * top-level code, errorCode and errorMessage fields. When that message is non-empty it is toasted;
 * otherwise the "flowOrder" object, if present, becomes a FlowOrderDetail that is shown with the
 * "payback" text.
 */
package com.jd.lib.charge.flowlist;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.flowlist.entity.FlowOrderDetail;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

final class OrderDetailResponseRunnable implements Runnable {
    final OrderDetailHttpListener parent;
    final HttpResponse response;

    OrderDetailResponseRunnable(OrderDetailHttpListener parent, HttpResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        final JDJSONObject json = response.getFastJsonObject();
        if (Log.D) {
            Log.d("PhoneChargeFlowOrderDetailActivity", " -->> json:" + json);
        }
        // With no JSON, getErrorMessage gets three empty strings. Otherwise it gets the response
        // fields.
        final String errorMsg = json == null ? ChargeDialogUtils.getErrorMessage("", "", "") : ChargeDialogUtils.getErrorMessage(json.getString("code"), json.getString("errorCode"), json.getString("errorMessage"));
        // An empty message from getErrorMessage is the only path to showing content. A non-empty
        // one stops here without updating the screen.
        if (!"".equals(errorMsg)) {
            ToastUtils.shortToast(errorMsg);
        } else if (json.optJSONObject("flowOrder") != null) {
            final FlowOrderDetail detail = new FlowOrderDetail(json.optJSONObject("flowOrder"));
            // extraText is set before setContent, so it is already in place when the detail is
            // applied.
            parent.activity.extraText = json.optString("payback");
            parent.activity.setContent(detail);
        }
    }
}
