package com.jd.lib.charge.view.activity;

import android.view.View;

import com.jd.lib.charge.navigator.ChargeNavigator;

/**
 * "去开启": closes the prompt and opens the page that sets up a pay password.
 */
final class OpenPwdClickListener implements View.OnClickListener {
    final ChargeFlowDialogActivity activity;
    final String openUrl;

    OpenPwdClickListener(ChargeFlowDialogActivity activity, String openUrl) {
        this.activity = activity;
        this.openUrl = openUrl;
    }

    @Override
    public final void onClick(View view) {
        activity.pwdDialog.dismiss();
        ((ChargeNavigator) activity.getNavigator()).openUrl(activity, openUrl);
    }
}
