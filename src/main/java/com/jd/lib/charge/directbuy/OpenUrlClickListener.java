/*
 * Click handler that opens a URL fixed at construction in CommonBridge's in-frame browser, passed
 * under the "to" key of a URLParamMap.
 */
package com.jd.lib.charge.directbuy;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;
import com.weltetia.jdsdk.utils.URLParamMap;

final class OpenUrlClickListener implements View.OnClickListener {

    final String url;

    final QBChargeActivity activity;

    OpenUrlClickListener(QBChargeActivity qBChargeActivity, String str) {
        this.activity = qBChargeActivity;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty url makes the click do nothing.
        if (!TextUtils.isEmpty(this.url)) {
            URLParamMap paramMap = new URLParamMap();
            paramMap.put("to", this.url);
            CommonBridge.toBrowserInFrame(this.activity, "to", paramMap);
        }
    }
}
