/*
 * Click handler that hides the activity's trip layout with GONE, so it stops taking layout space.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

final class HideViewListener implements View.OnClickListener
{
    final ChargeActivity activity;

    HideViewListener(final ChargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.tripLayout.setVisibility(View.GONE);
    }
}
