/*
 * Lays out ChargeActivity's list horizontally and replaces the default smooth scroll with an
 * EdgeSnapSmoothScroller in CENTER snap mode. The scroller is built for the requested position and
 * handed to startSmoothScroll.
 */
package com.jd.lib.charge.view.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jd.lib.charge.view.widget.EdgeSnapSmoothScroller;

/**
 * 滑动控制
 *
 */
final class ChargeSmoothScrollLayoutManager extends LinearLayoutManager {
    final ChargeActivity activity;

    ChargeSmoothScrollLayoutManager(ChargeActivity activity, Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
        this.activity = activity;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // NO_POSITION (-1) is ignored, so no scroll starts and the list stays where it is.
        if (RecyclerView.NO_POSITION != position) {
            EdgeSnapSmoothScroller scroller = new EdgeSnapSmoothScroller.EdgeSnapSmoothScrollerBuilder()
                    .setSnapMode(EdgeSnapSmoothScroller.SnapMode.CENTER)
                    .setTargetPosition(position)
                    .create(recyclerView.getContext());
            startSmoothScroll(scroller);
        }
    }
}
