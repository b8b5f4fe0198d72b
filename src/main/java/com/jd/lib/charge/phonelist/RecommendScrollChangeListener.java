/*
 * Shows the back-to-top image once the activity's recommend list has scrolled so that its first
 * visible position is above 2, and hides the image otherwise, checking on every scroll change.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

/**
 * 推荐列表滚动，控制回顶部按钮
 */
final class RecommendScrollChangeListener implements View.OnScrollChangeListener {
    final PhoneChargeOrderdetailActivity activity;

    RecommendScrollChangeListener(PhoneChargeOrderdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (activity.recommendView.getFirstVisiblePosition() > 2) {
            activity.topImage.setVisibility(View.VISIBLE);
        } else {
            activity.topImage.setVisibility(View.GONE);
        }
    }
}
