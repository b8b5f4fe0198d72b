/*
 * Click handler fixed at construction to one activity and one link; a click casts the activity's
 * navigator to ChargeNavigator and opens that link through it from the activity.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.jd.lib.charge.navigator.ChargeNavigator;

/**
 * "忘记密码" of the short-password dialog: opens the find-password page.
 */
final class ShortPwdForgetClickListener implements View.OnClickListener {
    final ChargeFlowDialogActivity activity;
    final String url;

    ShortPwdForgetClickListener(ChargeFlowDialogActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        ((ChargeNavigator) activity.getNavigator()).openUrl(activity, url);
    }
}
