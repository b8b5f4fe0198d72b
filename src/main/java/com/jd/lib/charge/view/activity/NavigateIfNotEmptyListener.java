/*
 * Click handler that opens the help page for the stored URL through the navigator only when that
 * URL is not null or empty.
 */
package com.jd.lib.charge.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.charge.navigator.ChargeNavigator;

final class NavigateIfNotEmptyListener implements View.OnClickListener
{
    final ChargeActivity activity;
    final String         pageUrl;

    NavigateIfNotEmptyListener(final ChargeActivity activity, final String pageUrl)
    {
        this.activity = activity;
        this.pageUrl  = pageUrl;
    }

    @Override
    public final void onClick(View view)
    {
        // A null or empty URL makes the click do nothing.
        if (false == TextUtils.isEmpty(pageUrl))
        {
            ((ChargeNavigator) activity.getNavigator()).handleHelpClick(false, pageUrl, activity.helpType);
        }
    }
}
