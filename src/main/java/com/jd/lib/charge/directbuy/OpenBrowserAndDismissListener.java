/*
 * Click handler that reads pwdUrl from DirectBuyPresenter, wraps it as the "to" parameter for
 * CommonBridge's in-frame browser, and then closes the activity's password dialog.
 */
package com.jd.lib.charge.directbuy;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * Opens pwdUrl in the in-app browser like OpenBrowserClickListener. It dismisses pwdDialog even
 * when pwdUrl is empty.
 */
final class OpenBrowserAndDismissListener implements View.OnClickListener {

    final QBChargeActivity activity;

    OpenBrowserAndDismissListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(((DirectBuyPresenter) this.activity.getPresenter()).pwdUrl)) {
            URLParamMap paramMap = new URLParamMap();
            paramMap.put("to", ((DirectBuyPresenter) this.activity.getPresenter()).pwdUrl);
            CommonBridge.toBrowserInFrame(this.activity, "to", paramMap);
        }
        // This runs after the browser call and outside the emptiness check, so pwdDialog must be
        // non-null whenever this is clicked.
        this.activity.pwdDialog.dismiss();
    }
}
