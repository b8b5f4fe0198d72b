/*
 * Click handler that opens the help page for the stored URL through the activity's navigator,
 * using the activity's current help type.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.jd.lib.charge.navigator.ChargeNavigator;

final class NavigateClickListener implements View.OnClickListener
{
    final ChargeActivity activity;
    final String         pageUrl;

    NavigateClickListener(final ChargeActivity activity, final String pageUrl)
    {
        this.activity = activity;
        this.pageUrl  = pageUrl;
    }

    @Override
    public final void onClick(View view)
    {
        ((ChargeNavigator) activity.getNavigator()).handleHelpClick(false, pageUrl, activity.helpType);
    }
}
