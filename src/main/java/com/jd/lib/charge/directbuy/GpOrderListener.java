/*
 * Receives the order submission response, maps the whole body onto GPOrder and posts it as
 * type_submit_gporder. Failures post null, and a network error also shows a fixed toast. It
 * implements the full listener interface, but the progress and start callbacks do nothing.
 */
package com.jd.lib.charge.directbuy;

import com.jd.framework.json.JDJSON;
import com.jd.lib.charge.entity.qq.GPOrder;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

final class GpOrderListener implements HttpGroup.OnAllListener {
    final DirectBuyInteractor interactor;

    GpOrderListener(DirectBuyInteractor interactor) {
        super();
        this.interactor = interactor;
    }

    public void onEnd(HttpResponse response) {
        GPOrder order = null;
        try {
            // The top-level body is bound, not a nested result. A null body throws here, and the
            // catch leaves order null.
            order = JDJSON.parseObject(response.getFastJsonObject().toString(), GPOrder.class);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        this.interactor.postBundleEvent("type_submit_gporder", order);
    }

    public void onError(HttpError error) {
        // The null event is posted before the toast is shown.
        this.interactor.postBundleEvent("type_submit_gporder", null);
        ToastUtils.shortToast("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u522b\u7740\u6025\uff0c\u7a0d\u540e\u518d\u8bd5\u8bd5");
    }

    public void onProgress(int progress, int max) {
    }

    public void onStart() {
    }
}
