package com.jd.lib.charge.view.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 轮播图：包着一个循环的 CarouselFigureViewPager，自动翻页
 *
 */
public class CarouselFigureView extends FrameLayout {
    /** Time each page stays before the next one. */
    private static final int SCROLL_INTERVAL = 3000;

    CarouselFigureViewPager viewPager;
    Context context;
    boolean looping = true;
    /** No auto scroll while stopped (paused page). */
    boolean stopped = true;
    /** Messages carrying an older token are ignored by CarouselHandler. */
    long token;
    private final CarouselHandler handler = new CarouselHandler(this);

    public CarouselFigureView(Context context) {
        this(context, null);
    }

    public CarouselFigureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselFigureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        viewPager = new CarouselFigureViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setOnPageChangeListener(new CarouselAutoScrollListener(this));
    }

    /** Sets the height and lets the pager keep swipes from the scrolling parent. */
    public void init(Activity activity, ViewGroup touchParent, int heightPx) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = heightPx;
            setLayoutParams(params);
        }
        if (looping) {
            viewPager.enableLooping(touchParent);
        }
    }

    /** The pages and their clicks; set on the UI thread after the current layout pass. */
    public void setAdapter(CarouselPagerAdapter.CarouselDataSource dataSource) {
        post(new AdapterSetupTask(this, dataSource));
    }

    /** Shows real page position, wrapping around (the real page count gives the first page), without animation. */
    void setCurrentPosition(int position) {
        int count = viewPager.getRealCount();
        if (count > 0) {
            int real = position % count;
            viewPager.setCurrentItem(looping && viewPager.getAdapter().getCount() > count ? real + 1 : real, false);
        }
    }

    void onAdapterSet() {
        scheduleNext();
    }

    public void startAutoScroll() {
        stopped = false;
        token++;
        scheduleNext();
    }

    public void stopAutoScroll() {
        stopped = true;
        token++;
        handler.removeCallbacksAndMessages(null);
    }

    /** The next page turn, from the page now shown. */
    void scheduleNext() {
        handler.removeCallbacksAndMessages(null);
        if (!stopped) {
            Message msg = handler.obtainMessage(viewPager.getCurrentItem(), Long.valueOf(token));
            handler.sendMessageDelayed(msg, SCROLL_INTERVAL);
        }
    }
}
