/*
 * Opens the help page for the stored URL through the activity's navigator, then closes the
 * activity's long password dialog.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.jd.lib.charge.navigator.ChargeNavigator;

final class NavigateAndDismissListener implements View.OnClickListener
{
    final ChargeActivity activity;
    final String         pageUrl;

    NavigateAndDismissListener(final ChargeActivity activity, final String pageUrl)
    {
        this.activity = activity;
        this.pageUrl  = pageUrl;
    }

    @Override
    public final void onClick(View view)
    {
        ((ChargeNavigator) activity.getNavigator()).handleHelpClick(false, pageUrl, activity.helpType);
        // The dialog is read from the activity at click time, so whichever longPwdDialog is
        // current then is closed.
        activity.longPwdDialog.dismiss();
    }
}
