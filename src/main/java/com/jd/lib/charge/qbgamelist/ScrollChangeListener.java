package com.jd.lib.charge.qbgamelist;

import android.view.View;

/**
 * 滚动监听器
 */
final class ScrollChangeListener
        implements View.OnScrollChangeListener {
    /**
     * 所在活动
     */
    final GameChargeDetailActivity activity;

    /**
     * 构造函数
     * @param activity 所在活动
     */
    ScrollChangeListener(GameChargeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 滚动时实现此方法
     * @param v 产生视图
     * @param scrollX 当前水平滚动位置
     * @param scrollY 当前垂直滚动位置
     * @param oldScrollX 原水平滚动位置
     * @param oldScrollY 原垂直滚动位置
     */
    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Back-to-top appears once the first visible row is index 3 or later and is hidden for
        // rows 0 to 2. The scroll offsets passed in are ignored.
        if (this.activity.recommendView.getFirstVisiblePosition() > 2) {
            this.activity.topButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.topButton.setVisibility(View.GONE);
        }
    }
}
