/*
 * ViewPager with swiping switched off: swipeEnabled starts false and nothing here changes it, so
 * both overrides return false without calling the superclass and dragging never changes pages.
 */
package com.jd.lib.charge.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止滑动的ViewPager
 *
 */
public class ChargeViewPager extends ViewPager {

    private boolean swipeEnabled = false;

    public ChargeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargeViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }
}
