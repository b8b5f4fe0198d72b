/*
 * Closes the flow order list screen when its view is clicked, by calling finish on the list
 * activity it was built with.
 */
package com.jd.lib.charge.flowlist;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
    final PhoneChargeFlowListActivity activity;

    FinishOnClickListener(PhoneChargeFlowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
