/*
 * Click handler of "忘记支付密码" in the long-password dialog. It opens the given url with the
 * activity's navigator.
 */
package com.jd.lib.charge.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.charge.navigator.ChargeNavigator;

/**
 * "忘记支付密码" of the long-password dialog; an empty url does nothing.
 */
final class LongPwdForgetClickListener implements View.OnClickListener {
    final ChargeFlowDialogActivity activity;
    final String url;

    LongPwdForgetClickListener(ChargeFlowDialogActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty url skips navigation. Navigation itself requires the navigator to be a
        // ChargeNavigator.
        if (!TextUtils.isEmpty(url)) {
            ((ChargeNavigator) activity.getNavigator()).openUrl(activity, url);
        }
    }
}
