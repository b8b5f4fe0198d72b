/*
 * Click handler that brings the order-detail screen back to its top: it stops the recommend list's
 * fling, smooth-scrolls the outer scroll view to 0,0, then selects the list's top.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

import com.jd.lib.charge.helper.AccountLogUtils;

/**
 * 订单详情-回顶部
 */
final class ScrollToTopClickListener implements View.OnClickListener {
    final PhoneChargeOrderdetailActivity activity;

    ScrollToTopClickListener(PhoneChargeOrderdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountLogUtils.stopListFling(activity.recommendView);
        activity.scrollView.smoothScrollTo(0, 0);
        activity.recommendView.setSelectionTop();
    }
}
