/*
 * When run, jumps the listener's pager to a stored adapter position without animation;
 * CarouselPageChangeListener posts it to the pager so the jump happens after the current scroll
 * callback returns.
 */
package com.jd.lib.charge.view.widget;

/**
 * 
 * 轮播图item滚动
 *
 */
final class DelayedPageScroll implements Runnable {
	
	final CarouselPageChangeListener listener;
	
	final int position;
	
	DelayedPageScroll(CarouselPageChangeListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public final void run() {
		listener.viewPager.setCurrentItem(position, false);
	}
}
