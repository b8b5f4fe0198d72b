/*
 * Scroll listener that shows the back-to-top button once the recommendation list has moved past
 * its first three positions, and hides it otherwise.
 */
package com.jd.lib.charge.flowlist;

import android.view.View;

final class ScrollVisibilityListener implements View.OnScrollChangeListener {
    final PhoneChargeFlowOrderDetailActivity activity;

    ScrollVisibilityListener(final PhoneChargeFlowOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The check uses only the list's first visible position, not the scroll offsets passed in.
        // For example, position 3 shows the button, while position 2 hides it.
        if (activity.recommendView.getFirstVisiblePosition() > 2) {
            activity.topButton.setVisibility(View.VISIBLE);
        } else {
            activity.topButton.setVisibility(View.GONE);
        }
    }
}
