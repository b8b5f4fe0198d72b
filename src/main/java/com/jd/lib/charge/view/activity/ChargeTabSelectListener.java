/*
 * Handles a tab pick on ChargeActivity's tab strip. Tabs with id 3 or jumpFlag open their url
 * through the navigator with login. Every other tab logs a click, scrolls both tab lists to the
 * position and toggles the banner carousel, sticky row and trip layout. It then shows the tab's
 * fragment by type and refreshes the red spot. bannerVisible on the activity holds the banner's
 * shown state between calls.
 */
package com.jd.lib.charge.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.charge.entity.Banner;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.presenter.ChargePresenter;
import com.jd.lib.charge.adapter.TabAdapter;
import com.jd.lib.charge.navigator.ChargeNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 选项卡点击监听器
 *
 */
final class ChargeTabSelectListener implements TabAdapter.TabSelectListener {
    final ChargeActivity activity;

    ChargeTabSelectListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(final int position, final PczConfig.TabListBean tab) {
        // A null tab is ignored, so nothing is logged, scrolled or shown.
        if (null == tab) {
            return;
        }

        // This branch skips logging, scrolling and fragment switching, so the current tab stays on
        // screen.
        if (tab.id == 3 || tab.jumpFlag) {
            ((ChargeNavigator) activity.getNavigator()).openUrlWithLogin(activity, tab.url);
        } else {
            // The event label joins position and tab name, e.g. position 2 and name "X" give
            // "2_X".
            JDMtaUtils.onClickWithPageId(activity,
                    "Recharge_Shortcut",
                    ChargeActivity.class.getSimpleName(),
                    position + "_" + tab.name,
                    "Charge_HomeMain");

            // Both tabRecyclerView and stickyRecyclerView go to the same position so the two
            // strips stay aligned.
            activity.tabRecyclerView.smoothScrollToPosition(position);
            activity.stickyRecyclerView.smoothScrollToPosition(position);
            activity.hideMoreSpot();

            // A null banner, a null list or an empty list all fall to the else branch, which only
            // hides the banner if it is shown.
            Banner banner = ((ChargePresenter) activity.getPresenter()).getBanner();
            if (banner != null &&
                    banner.getBannersList() != null &&
                    banner.getBannersList().size() > 0) {

                if (tab.type == 2) {
                    // bannerVisible guards animateBanner so it runs only when the shown state
                    // actually flips.
                    if (activity.bannerVisible) {
                        activity.bannerVisible = false;
                        activity.animateBanner();
                    }

                    // Type 2 tabs hide the trip layout before showMFragment runs.
                    activity.tripLayout.setVisibility(View.GONE);
                } else {
                    // carouselView is set VISIBLE on every tab that is not type 2, even when
                    // bannerVisible was already true.
                    activity.carouselView.setVisibility(View.VISIBLE);
                    if (!activity.bannerVisible) {
                        activity.bannerVisible = true;
                        activity.animateBanner();
                    }

                    // INVISIBLE keeps the sticky row's space in the layout, unlike GONE.
                    activity.stickyRecyclerView.setVisibility(View.INVISIBLE);
                    if (tab.id == 1) {
                        // The trip layout appears only when tripImageUrl is non-empty. Ids other than
                        // 1 and 2 leave these layouts as they were.
                        if (!TextUtils.isEmpty(activity.tripImageUrl)) {
                            activity.tripLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (tab.id == 2) {
                        activity.tripLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                if (activity.bannerVisible) {
                    activity.bannerVisible = false;
                    activity.animateBanner();
                }
            }

            // Runs after the visibility changes; types other than 1 and 2 only get refreshRedSpot.
            switch (tab.type) {
                case 1:
                    activity.showNativeFragment(tab);
                    break;
                case 2:
                    activity.showMFragment(tab);
                    break;
                default:
                    break;
            }
            activity.refreshRedSpot();
        }
    }
}
