/*
 * ScrollView that reports its vertical offset to one listener each time the scroll position
 * changes.
 */
package com.jd.lib.charge.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 监听竖直滚动的ScrollView
 *
 */
public class ChargeScrollView extends ScrollView {

    public ChargeScrollView(Context context) {
        super(context);
    }

    public ChargeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Single listener; each set replaces it, and null stops notifications.
     */
    OnScrollListener scrollListener;

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Runs after the superclass update; only the new y offset is passed, so the horizontal and
        // previous values never reach the listener.
        if (null != scrollListener) {
            scrollListener.onScrolled(y);
        }
    }

    /**
     * 设置滚动监听器
     *
     * @param scrollListener 滚动监听器
     */
    public final void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollListener {
        void onScrolled(int y);
    }
}
