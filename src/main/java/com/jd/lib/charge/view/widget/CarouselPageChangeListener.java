/*
 * Relays a CarouselFigureViewPager's page events to its userPageChangeListener, in real data
 * positions rather than adapter positions. When looping with more than three adapter pages, coming
 * to rest on the first or last adapter page makes the pager jump without animation to the matching
 * inner page through toInnerPosition. onPageScrolled posts that jump as a DelayedPageScroll, and
 * onPageScrollStateChanged makes it directly once scrolling goes idle.
 */
package com.jd.lib.charge.view.widget;

import android.support.v4.view.ViewPager;

/**
 * 轮播图页面变化监听器
 *
 */
final class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {


	final CarouselFigureViewPager viewPager;

	/**
	 * Offset from the previous onPageScrolled call; it starts at -1, so the rest check needs two
	 * calls in a row with offset 0.
	 */
	private float lastOffset;
	
	/**
	 * Last real position sent to the user listener, so selecting the same real page again is not
	 * reported twice; -1 lets the first selection through.
	 */
	private float lastSelected;
	
	CarouselPageChangeListener(CarouselFigureViewPager viewPager) {
		this.viewPager = viewPager;
		this.lastOffset = -1;
		this.lastSelected = -1;
	}
	
	@Override
	public final void onPageSelected(int position) {
		position = viewPager.getRealPosition(position);
		if (lastSelected != position) {
			lastSelected = position;
			if (viewPager.userPageChangeListener != null) {
				viewPager.userPageChangeListener.onPageSelected(position);
			}
		}
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (viewPager.looping && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 3) {
			int currentPosition = CarouselFigureViewPager.toInnerPosition(viewPager, position);
			if (positionOffset == 0.0F && lastOffset == 0.0F && (position == 0 || position == (viewPager.getAdapter().getCount() - 1))) {
				viewPager.post(new DelayedPageScroll(this, currentPosition));
			}
		}

		lastOffset = positionOffset;

		position = viewPager.getRealPosition(position);
		if (viewPager.userPageChangeListener != null) {
			// From the last real page, a scroll is reported as landing on real page 0 once it
			// passes half way, and before that as resting on the last page with zero offset; a
			// missing adapter takes the same branches.
			if (viewPager.getAdapter() != null && position != (viewPager.getRealCount() - 1))
				viewPager.userPageChangeListener.onPageScrolled(position, positionOffset,
						positionOffsetPixels);
			else if (positionOffset > 0.5D)
				viewPager.userPageChangeListener.onPageScrolled(0, 0.0F, 0);
			else {
				viewPager.userPageChangeListener.onPageScrolled(position, 0.0F, 0);
			}
		}
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		if ((viewPager).getAdapter() != null && viewPager.looping && viewPager.getAdapter().getCount() > 3) {
			int currentPosition = viewPager.getCurrentItem();
			// Only the settled state triggers the jump, so a swipe onto an end page finishes its
			// animation first.
			if (state == ViewPager.SCROLL_STATE_IDLE && (currentPosition == 0 || currentPosition == (viewPager.getAdapter().getCount() - 1))) {
				currentPosition = CarouselFigureViewPager.toInnerPosition(viewPager, currentPosition);
				viewPager.setCurrentItem(currentPosition, false);
			}
		}
		if (viewPager.userPageChangeListener != null) {
			viewPager.userPageChangeListener.onPageScrollStateChanged(state);
		}
	}

}
