package com.jd.lib.charge.view.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.jd.lib.charge.view.widget.ChargeScrollListener;

/**
 * 滚动处理器
 *
 */
final class PagerScrollListener extends ChargeScrollListener {
    final ChargeActivity activity;

    PagerScrollListener(ChargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Replays each scroll step of the attached list onto stickyRecyclerView, so both move by the same dx
     * and dy.
     */
    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.stickyRecyclerView.scrollBy(dx, dy);
    }
}
