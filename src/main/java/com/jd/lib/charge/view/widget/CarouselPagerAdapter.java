/*
 * Supplies image pages for the carousel ViewPager from a CarouselDataSource. When looping is on
 * and the source has at least two items, it adds two adapter pages to the count. toRealPosition
 * maps adapter positions back to data indexes; instantiateItem uses it to pick each page's URL,
 * and PagerItemClickListener uses it, through the view id, to report clicks. Two reusable views
 * serve the loop: headImage is handed out for adapter position 1 and tailImage for count-2, and
 * updateClones preloads tailImage with the last item's image whenever the data changes.
 */
package com.jd.lib.charge.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

/**
 * 轮播图 ViewPager 的数据适配器，支持自动无缝循环
 * 
 */
public final class CarouselPagerAdapter extends PagerAdapter {
	
	private Context context;
	
	/**
	 * 是否自动无缝循环
	 */
	private boolean loopEnabled;
	
	/**
	 * 数据源
	 */
	CarouselDataSource dataSource;
	
	/**
	 * view id 的tag（保存当前显示的的imageUrl）
	 */
	protected static final int urlTagKey = R.id.image_last_url;
	
	/**
	 * 自动循环时，首个 dummy view。默认为null
	 */
	private ImageView headImage;
	
	/**
	 * 自动循环时，尾部 dummy view。默认为null
	 */
	private ImageView tailImage;
	
	/**
	 * 是否共需要刷新
	 */
	private boolean needsRefresh;
	
	/**
	 * 默认的展位图
	 */
	protected JDDisplayImageOptions displayOptions;
	
	
	public CarouselPagerAdapter(Context context, boolean loopEnabled, CarouselDataSource dataSource) {
		this.context = context;
		this.loopEnabled = loopEnabled;
		this.dataSource = dataSource;
		
		// Creates the loop views and preloads tailImage before the pager first asks for pages.
		updateClones();
	}
	
	@Override
	public void notifyDataSetChanged() {
		// The loop views are refreshed first, so the pager's re-query sees the new last image.
		updateClones();
		super.notifyDataSetChanged();
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager destroy and recreate its pages; instantiateItem clears the
		// flag.
		if (needsRefresh) {
			return POSITION_NONE;
		} else {
			return POSITION_UNCHANGED;
		}
	}
	
	@Override
	public int getCount() {
		int count = 0;
		if (dataSource != null) {
			count = dataSource.getCount2();
			// E.g. 3 items with looping give 5 adapter pages, while 1 item stays at 1 page,
			// because looping needs at least two.
			if (shouldLoop()) {
				count += 2;
			}
		}
		return (count);
	}
	
	private boolean shouldLoop() {
		if (dataSource != null && loopEnabled && dataSource.getCount2() >= 2) {
			return (true);
		}
		return (false);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	private void updateClones() {
		if (shouldLoop()) {
			if (headImage == null) {
				headImage = createImageView();
			}
			if (tailImage == null) {
				tailImage = createImageView();
			}
			String imageUrl = dataSource.getImageUrl(dataSource.getCount2() - 1);
			loadImage(tailImage, imageUrl);
		}
	}
	
	protected final int toRealPosition(int position) {
		// Shifts by one and wraps; e.g. with 3 items, adapter 0 gives 2, 1 gives 0, 3 gives 2 and
		// 4 gives 0.
		if (loopEnabled && dataSource.getCount2() > 1) {
			position = (position - 1) % dataSource.getCount2();
			if (position < 0) {
				position += dataSource.getCount2();
			}
		}
		return (position);
	}
	
	private ImageView createImageView() {
		ImageView view = null;
		view = new SimpleDraweeView(context);
		view.setPadding(0, 0, 0, 0);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		// Every view, including the loop views, reports clicks through this adapter, using the
		// view id set in instantiateItem.
		view.setOnClickListener(new PagerItemClickListener(this));
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = null;
		try {
			if (loopEnabled && headImage != null && position == 1) {
				view = headImage;
				
			} else if (loopEnabled && tailImage != null && position == (getCount() - 2)) {
				view = tailImage;
				
			} else {
				view = createImageView();
			}
			
			// The id holds the adapter position so that a click can be converted back to a data
			// index.
			view.setId(position);
			container.addView(view);
			//获取position 时，进行了一次转化
			int realPosition = toRealPosition(position);
			String pictureUrl = dataSource.getImageUrl(realPosition);
			loadImage(view, pictureUrl);
		} catch (Exception e) {
			// Any failure while building the page yields a bare SimpleDraweeView that this method
			// does not add to the container.
			view = new SimpleDraweeView(context);
		}
		if (needsRefresh) {
			needsRefresh = false;
		}
		return (view);
	}

	private void loadImage(ImageView view, String imageUrl) {
		if(displayOptions == null) {
			displayOptions = new JDDisplayImageOptions()
			.resetViewBeforeLoading(false)
			.showImageOnFail(new ExceptionDrawable("示例"));
		}
		// The bitmap config is applied on every call, not only when the options are first built.
		displayOptions.bitmapConfig(Bitmap.Config.RGB_565);

		/** 仅当尚无已记录的 url、url 为空或变化、
		 *  或加载状态为 3 时才重新加载
		 */
		if (view.getTag(urlTagKey) == null || imageUrl == null || (!imageUrl.equals(view.getTag(urlTagKey))) || (view.getTag(JDImageUtils.STATUS_TAG) != null && view.getTag(JDImageUtils.STATUS_TAG).equals(3))) {
			// Views with no recorded URL are loaded with the last argument true, and views already
			// holding a URL with false.
			if (view.getTag(urlTagKey) != null) {
				JDImageUtils.displayImage(imageUrl, view, displayOptions,false);

			} else {
				JDImageUtils.displayImage(imageUrl, view, displayOptions,true);

			}
			// The recorded URL lets the check above skip views that already show this URL.
			view.setTag(urlTagKey, imageUrl);
		}
	}

	/**
	 * PagerAdapter 的数据源协议
	 */
	public interface CarouselDataSource {
		
		/**
		 * 获得数据总数
		 */
		int getCount2();
		
		/**
		 * @return 返回指定 position 的数据项
		 */
		String getImageUrl(int postion);
		
		/**
		 * 指定item 点击的处理
		 */
		void onItemClick(int position);
		
	}

}
