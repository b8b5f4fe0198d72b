/*
 * Horizontal, non-reversed linear layout whose smooth scrolling centers the target item, using a
 * linear-speed scroller with default durations.
 */
package com.jd.lib.charge.view.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.animation.LinearInterpolator;

import com.jd.lib.charge.view.widget.EdgeSnapSmoothScroller;

final class SmoothScrollLayoutManager extends LinearLayoutManager
{
    final ChargeActivity activity;

    SmoothScrollLayoutManager(final ChargeActivity activity, final Context context)
    {
        // Fixes the orientation to horizontal and the order to not reversed, so item 0 starts at
        // the left.
        super(context, LinearLayoutManager.HORIZONTAL, false);
        this.activity = activity;
    }

    @Override
    public final void smoothScrollToPosition(final RecyclerView recyclerView
                                           , final RecyclerView.State state
                                           , final int position)
    {
        // Position -1 is ignored, so a "no item" index starts no scroll.
        if (-1 != position)
        {
            // CENTER snap places the target item in the middle, and the linear interpolator keeps
            // the speed constant.
            final EdgeSnapSmoothScroller scroller = new EdgeSnapSmoothScroller.EdgeSnapSmoothScrollerBuilder()
                    .setSnapMode(EdgeSnapSmoothScroller.SnapMode.CENTER)
                    .setTargetPosition(position)
                    .useDefaultDuration()
                    .useDefaultSeekDuration()
                    .setInterpolator(new LinearInterpolator())
                    .create(recyclerView.getContext());

            startSmoothScroll(scroller);
        }
    }
}
