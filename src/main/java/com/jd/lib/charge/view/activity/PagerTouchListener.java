/*
 * Watches touches on a RecyclerView and, while stickyRecyclerView is idle, attaches
 * ChargeActivity's tabScrollListener at touch down so the list's scrolling is passed on. It
 * detaches the listener at touch up when the list has not moved. lastScrollX holds the scroll
 * position between DOWN and UP.
 */
package com.jd.lib.charge.view.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * 触屏监听器
 *
 */
final class PagerTouchListener implements RecyclerView.OnItemTouchListener {

    private int lastScrollX;

    final ChargeActivity activity;

    PagerTouchListener(ChargeActivity activity) {
        this.activity = activity;
    }

    public final boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Because false is returned, RecyclerView does not route events to onTouchEvent itself, so
        // this call is the only path. Events that arrive while the list is scrolling skip it, so a
        // fling in progress keeps its listener.
        Boolean scrolling = rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;

        if (!scrolling) {
            onTouchEvent(rv, e);
        }
        return false;
    }

    /**
     * On DOWN with stickyRecyclerView idle, the scroll position is recorded and the mirroring listener
     * attached. On UP with getScrollX() unchanged it is detached; otherwise it stays attached.
     */
    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        int action = e.getAction();
        if (action == MotionEvent.ACTION_DOWN &&
                activity.stickyRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            lastScrollX = rv.getScrollX();
            rv.addOnScrollListener(activity.tabScrollListener);
        } else if (action == MotionEvent.ACTION_UP &&
                rv.getScrollX() == lastScrollX) {
            rv.removeOnScrollListener(activity.tabScrollListener);
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
