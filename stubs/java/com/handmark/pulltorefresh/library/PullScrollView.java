/*
 * Stand-in for the host app's scroll view with a scroll callback (com.handmark.pulltorefresh.library.PullScrollView),
 * which cannot be had: a ScrollView that reports each scroll change to its OnMyScrollListener.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullScrollView extends ScrollView {

    public interface OnMyScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    private OnMyScrollListener onMyScrollListener;

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMyScrollListener(OnMyScrollListener listener) {
        onMyScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onMyScrollListener != null) {
            onMyScrollListener.onScroll(l, t, oldl, oldt);
        }
    }
}
