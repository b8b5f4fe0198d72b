package com.jd.lib.charge.directbuy;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * Opens the presenter's pwdUrl in the in-app browser frame under the "to" key. A null or empty
 * URL does nothing.
 */
final class OpenBrowserClickListener implements View.OnClickListener {

    final QBChargeActivity activity;

    OpenBrowserClickListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(((DirectBuyPresenter) this.activity.getPresenter()).pwdUrl)) {
            URLParamMap paramMap = new URLParamMap();
            paramMap.put("to", ((DirectBuyPresenter) this.activity.getPresenter()).pwdUrl);
            CommonBridge.toBrowserInFrame(this.activity, "to", paramMap);
        }
    }
}
