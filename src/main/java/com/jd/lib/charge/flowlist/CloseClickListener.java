/*
 * Click listener that closes the order detail screen by finishing its activity.
 */
package com.jd.lib.charge.flowlist;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final PhoneChargeFlowOrderDetailActivity activity;

    CloseClickListener(final PhoneChargeFlowOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
