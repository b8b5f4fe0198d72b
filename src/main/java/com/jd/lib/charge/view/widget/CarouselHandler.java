/*
 * Drives automatic page flips on the carousel's pager. Each message carries the page index in what
 * and a Long token in obj. The pager moves one step only if the carousel is not stopped, has at
 * least two pages and the token equals the carousel's current token.
 */
package com.jd.lib.charge.view.widget;

import android.os.Handler;
import android.os.Message;

/**
 *
 * 轮播图handler
 *
 */
final class CarouselHandler extends Handler {

	final CarouselFigureView carousel;


	CarouselHandler(CarouselFigureView carousel) {
		this.carousel = carousel;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (carousel.stopped) {
			//已经停止轮播
			return;
		} else {

			if (carousel.viewPager == null || carousel.viewPager.getChildCount() <= 1) {
				//当前轮播图中小于2图不自动翻页
				return;
			}
			if (carousel.viewPager.getAdapter() == null || carousel.viewPager.getAdapter().getCount() < 2) {
				return;
			}

			long token;
			try {
				// A null or non-Long obj throws here, through the cast or the unboxing, and that
				// message is dropped.
				token = ((Long)msg.obj).longValue();
			} catch (Exception localException) {
				return;
			}

			// Ignore messages whose token no longer matches the current one
			if (carousel.token - token != 0L) {
				return;
			}

			int position = msg.what;

			// With looping, index 0 jumps to realCount+1 unless the pager already shows item 0,
			// index realCount+1 jumps to 2, and any other index steps forward; e.g. with 3 real
			// pages, what=4 moves to page 2.
			if (carousel.looping) {
				if ((position == 0) && carousel.viewPager.getCurrentItem() != 0) {
					carousel.viewPager.setCurrentItem(carousel.viewPager.getRealCount() + 1);
				} else if (position == carousel.viewPager.getRealCount() + 1) {
					carousel.viewPager.setCurrentItem(2);
				} else {
					carousel.viewPager.setCurrentItem(position + 1);
				}
			} else {
				// Without looping the index wraps over the adapter count; e.g. with 3 pages,
				// what=2 gives (2+1)%3 = 0.
				carousel.viewPager.setCurrentItem((position + 1) % carousel.viewPager.getAdapter().getCount());
			}

		}

	}
}
