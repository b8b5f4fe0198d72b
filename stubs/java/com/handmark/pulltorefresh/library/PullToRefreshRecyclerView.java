/*
 * Stand-in for the host app's pull-to-refresh RecyclerView (com.handmark.pulltorefresh.library.PullToRefreshRecyclerView),
 * which cannot be had: PullToRefreshBase around a support RecyclerView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context, attrs);
    }
}
