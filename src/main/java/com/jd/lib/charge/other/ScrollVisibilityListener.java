/*
 * Shows the back-to-top button whenever scrollY is above 0 and hides it at 0 or below. The x and
 * old positions are ignored.
 */
package com.jd.lib.charge.other;

import android.view.View;

import com.handmark.pulltorefresh.library.PullScrollView;

final class ScrollVisibilityListener implements PullScrollView.OnMyScrollListener {

    final GameListSelectActivity activity;

    ScrollVisibilityListener(GameListSelectActivity recharge) {
        activity = recharge;
    }

    @Override
    public final void onScroll(int scrollX, int scrollY, int oldl, int oldt) {

        if (scrollY > 0) {
            activity.toTopButton.setVisibility(View.VISIBLE);
        } else {
            activity.toTopButton.setVisibility(View.GONE);
        }
    }
}
