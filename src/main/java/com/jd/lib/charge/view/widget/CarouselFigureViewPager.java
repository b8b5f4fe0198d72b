/*
 * Carousel pager that, when looping is enabled, treats the adapter as its real pages framed by one
 * padding page at each end, and converts between pager positions and real positions. enableLooping
 * must run before setAdapter, which then opens on item 1. While looping, caller touch and page
 * listeners are only kept in fields and are not given to the superclass. During a drag the pager
 * stops the given parent from intercepting touches.
 */
package com.jd.lib.charge.view.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.corelib.utils.Log;

/**
 * 轮播条
 *
 */
public class CarouselFigureViewPager extends ViewPager implements View.OnTouchListener {
    /**
     * Caller's listener; while looping it is stored but never registered with the superclass.
     */
    OnPageChangeListener userPageChangeListener;
    /** Ensures the superclass attach logic runs only once. **/
    private boolean attachPending = true;
    /** Indicates whether we are currently in paging loop mode. **/
    protected boolean looping = false;
    /** Whether touch events should be passed through this viewpager instead of to the viewpager's children. **/
    private boolean passTouchThrough = false;
    /** Touch listener set by the caller; notified in addition to the internal handling. */
    private View.OnTouchListener userTouchListener;
    /**
     * Parent asked not to intercept touches during a drag, so it cannot take over the horizontal
     * gesture.
     */
    private ViewGroup parentView;
    private OnPageChangeListener mOnPageChangeListener = new CarouselPageChangeListener(this);

    /**
     * Maps the padding pages at both ends onto the real pages they mirror.
     */
    static int toInnerPosition(CarouselFigureViewPager pager, int position) {
        // With 3 real pages the pager holds 5 items: position 0 becomes 3 and position 4 becomes
        // 1, the pages they mirror. Other positions, or a single real page, pass through
        // unchanged.
        if (pager.looping && pager.getRealCount() > 1) {
            if (position == 0) {
                position = pager.getRealCount();
            } else if (position == pager.getRealCount() + 1) {
                position = 1;
            }
        }
        return position;
    }

    public CarouselFigureViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselFigureViewPager(final Context context) {
        super(context);
    }

    public final void enableLooping(ViewGroup rootView) {
        parentView = rootView;
        looping = true;
        // Calls go to super so the overridden setters, which only store caller listeners, are
        // bypassed.
        super.setOnTouchListener(this);
        super.setOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        boolean result = true;
        if (passTouchThrough) {
            result = onTouchEvent(event);
        } else {
            // Up and cancel are held back here so the caller sees them only after the parent has
            // been released.
            if (userTouchListener != null && event.getAction() != MotionEvent.ACTION_UP
                    && event.getAction() != MotionEvent.ACTION_CANCEL) {
                userTouchListener.onTouch(v, event);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (parentView != null) {
                        parentView.requestDisallowInterceptTouchEvent(false);
                    }
                    if(userTouchListener != null) {
                        userTouchListener.onTouch(v, event);
                    }
                    break;
                default:
                    if (parentView != null) {
                        parentView.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
            }
            // Drives the paging itself; a Throwable here is swallowed and printed only when Log.E
            // is set, and the event still counts as consumed.
            try {
                onTouchEvent(event);
            } catch (Throwable e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    public void setAdapter(PagerAdapter adapter){
        super.setAdapter(adapter);
        if (looping && adapter.getCount() > 1) {
            // Item 0 is the leading padding page, so the first real page is item 1, shown without
            // animation.
            setCurrentItem(1, false);
        }
    }

    /**
     * Ensure we do not repeat the {@link #onAttachedToWindow()} functionality.
     */
    @Override
    protected void onAttachedToWindow() {
        if (attachPending) {
            super.onAttachedToWindow();
        }
        attachPending = false;
    }


    @Override
    public void setOnPageChangeListener(final OnPageChangeListener onPageChangeListener) {
        // While looping, only stores the listener; the one registered with the superclass stays in place.
        userPageChangeListener = onPageChangeListener;
        if (!looping) {
            super.setOnPageChangeListener(onPageChangeListener);
        }
    }

    @Override
    public void setOnTouchListener(final OnTouchListener onTouchListener) {
        // Not passed to the superclass; onTouch and dispatchTouchEvent forward events to it.
        userTouchListener = onTouchListener;
    }

    public final int getRealPosition(final int position){
        int realPosition = position;
        if (getAdapter()==null){
            realPosition = 0;
        }else if (looping){
            int realCount = getRealCount();
            if (realCount==0){
                realPosition = 0;
            }else{
                // Shifts past the leading padding page and wraps: with 3 real pages, position 0
                // gives -1, corrected to 2, and position 4 gives 0.
                realPosition = (realPosition-1)%realCount;
                if (realPosition < 0) {
                    realPosition += realCount;
                }
            }
        }
        return realPosition;
    }

    public final int getRealCount() {
        // While looping with more than 3 items, the two padding pages are left out, so 5 items
        // give 3; 3 or fewer items are returned as they are.
        return getAdapter()==null ? 0 : (looping && getAdapter().getCount() > 3 ? getAdapter().getCount() - 2 : getAdapter().getCount());
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down reaches the caller before normal dispatch, with a null view.
                if (userTouchListener != null) {
                    userTouchListener.onTouch(null, event);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
