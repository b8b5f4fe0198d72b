/*
 * Turns a click on a carousel page into a data-item click. When the network is available, it
 * converts the view's id, which instantiateItem sets to the adapter position, to a data index with
 * toRealPosition and passes it to the data source. Clicks while offline are ignored.
 */
package com.jd.lib.charge.view.widget;

import android.view.View;

import com.weltetia.jdsdk.utils.NetUtils;

/**
 * 
 * 轮播图item 点击事件的处理
 *
 */
final class PagerItemClickListener implements View.OnClickListener {

	final CarouselPagerAdapter pagerAdapter;

	/**
	 * 构造方法
	 */
	PagerItemClickListener(CarouselPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public final void onClick(View v) {
		if (NetUtils.isNetworkAvailable()) {
			//转化为真实的position
			int tag = pagerAdapter.toRealPosition(v.getId());
			pagerAdapter.dataSource.onItemClick(tag);
		}
	}
}
