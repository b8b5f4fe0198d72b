/*
 * Installs a new CarouselPagerAdapter on the carousel's pager when run, using the carousel's
 * context, looping flag and the stored data source. It then moves to the position equal to the
 * pager's real count and notifies the carousel through onAdapterSet.
 */
package com.jd.lib.charge.view.widget;

/**
 * 
 * 轮播图德适配器设置
 *
 */
final class AdapterSetupTask implements Runnable {
	
	final CarouselFigureView carousel;
	
	final CarouselPagerAdapter.CarouselDataSource dataSource;
	
	AdapterSetupTask(CarouselFigureView carousel, CarouselPagerAdapter.CarouselDataSource dataSource) {
		this.carousel = carousel;
		this.dataSource = dataSource;
	}
	
	@Override
	public final void run() {
		// Each run builds a new adapter, so the looping flag is read at run time rather than when
		// the task is created.
		carousel.viewPager.setAdapter(new CarouselPagerAdapter(carousel.context, (carousel).looping, dataSource));
		
		carousel.setCurrentPosition(carousel.viewPager.getRealCount());
		
		carousel.onAdapterSet();
	}
}
