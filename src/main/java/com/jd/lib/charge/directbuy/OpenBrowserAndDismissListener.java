package com.jd.lib.charge.directbuy;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * Opens helpUrl in the in-app browser like OpenBrowserClickListener. It dismisses payDialog even
 * when helpUrl is empty.
 */
final class OpenBrowserAndDismissListener implements View.OnClickListener {

    final QBChargeActivity activity;

    OpenBrowserAndDismissListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(((DirectBuyPresenter) this.activity.getPresenter()).helpUrl)) {
            URLParamMap paramMap = new URLParamMap();
            paramMap.put("to", ((DirectBuyPresenter) this.activity.getPresenter()).helpUrl);
            CommonBridge.toBrowserInFrame(this.activity, "to", paramMap);
        }
        this.activity.payDialog.dismiss();
    }
}
