/*
 * Click listener for the back-to-top button; it returns both the outer scroll view and the
 * recommendation list to their tops.
 */
package com.jd.lib.charge.flowlist;

import android.view.View;

import com.jd.lib.charge.helper.AccountLogUtils;

final class ScrollToTopClickListener implements View.OnClickListener {
    final PhoneChargeFlowOrderDetailActivity activity;

    ScrollToTopClickListener(final PhoneChargeFlowOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // stopListFling is called on the recommendation list before the scroll calls. The outer
        // scrollView is then moved to (0, 0), and the list is set to its top selection.
        AccountLogUtils.stopListFling(activity.recommendView);
        activity.scrollView.smoothScrollTo(0, 0);
        activity.recommendView.setSelectionTop();
    }
}
