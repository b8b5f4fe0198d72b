/*
 * Page-change listener that calls scheduleNext on each selected page, so every swipe or automatic
 * turn restarts the wait.
 */
package com.jd.lib.charge.view.widget;

import android.support.v4.view.ViewPager;

/**
 * 轮播图翻页后安排下一次自动翻页
 *
 */
final class CarouselAutoScrollListener extends ViewPager.SimpleOnPageChangeListener {

	final CarouselFigureView carousel;

	CarouselAutoScrollListener(CarouselFigureView carousel) {
		this.carousel = carousel;
	}

	@Override
	public final void onPageSelected(int position) {
		carousel.scheduleNext();
	}
}
