/*
 * Builds a popup menu from a list of config items. createContentView inflates one row per item
 * with an icon, a title and an optional red spot, and puts one-pixel dividers between rows. Each
 * row is tagged with its index so the shared NavigatorItemClickListener can report it to the
 * NavigatorItemListener. The last row and the divider before it are kept so showHiddenItems can
 * make them visible.
 */
package com.jd.lib.charge.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.helper.PreferenceStore;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.popupwindow.JDPopupWindow;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public final class NavigatorPopupWindow extends JDPopupWindow {
	
	private Context context;
	
	private List<PczConfig.MoreInfoListBean> items;
	
	NavigatorItemListener listener;
	
	/**
	 * A single instance serves every row, and rows are told apart by their tag.
	 */
	View.OnClickListener itemClickListener;
	
	/**
	 * The last row and the divider before it; both stay null for an empty list, and lastDivider
	 * also stays null when there is a single item.
	 */
	private View lastItemView;
	
	private View lastDivider;
	
	/**
	 * 外部通过此接口回调
	 * 
	 *
	 */
	public interface NavigatorItemListener {
		/**
		 * item点击事件
		 */
		void onItemClick(int position);
	}
	
	/**
	 * 构造方法
	 */
	public NavigatorPopupWindow(Context context, List<PczConfig.MoreInfoListBean> items) {
		super(context);
		// Created before createContentView runs, because every row is given this listener.
		itemClickListener = new NavigatorItemClickListener(this);
		
		this.context = context;
		this.items = items;
		
		this.addContent(createContentView());
	}
	
	private View createContentView() {
		final View view = ImageUtil.inflate(context, R.layout.jshop_home_navigator, null);
		/**
		 * 防止向下传递点击事件
		 */
		view.setOnClickListener(new NavigatorRootClickListener(this));
		
		// 创建菜单项
		LinearLayout itemContainer = (LinearLayout)view.findViewById(R.id.l_layout_1);
		
		// Full width and one pixel high; the same params object is reused for every divider.
		LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		
		for (int i = 0; i < items.size(); i++) {
			View view1 = ImageUtil.inflate(context, R.layout.lib_phone_charge_navigator_item, null);
			if (view1 != null) {
				
				// The last two items take a local drawable from icon, and the others load
				// shareIcon by URL; e.g. with 5 items, indexes 3 and 4 use icon, and with 1 item
				// it uses icon too.
				if (i > (items.size() - 3)) {
					((ImageView)view1.findViewById(R.id.img_1)).setImageResource(items.get(i).icon);
				} else {
					if (!TextUtils.isEmpty(items.get(i).shareIcon)) {
						JDImageUtils.displayImage(items.get(i).shareIcon, (SimpleDraweeView)view1.findViewById(R.id.img_1));
					} else {
						JDImageUtils.displayImage("aa", (SimpleDraweeView)view1.findViewById(R.id.img_1));
					}
				}
				((TextView)view1.findViewById(R.id.txt_1)).setText(items.get(i).shareTitle);
				
				TextView redspot = (TextView)view1.findViewById(R.id.red_spot);
				PreferenceStore pref = PreferenceStore.getInstance(context, PreferenceStore.mainPrefName);
				// The spot shows only when the item asks for one and the stored flag
				// red_spot_right_top_zi is true.
				if(items.get(i).redDotType && pref.getBoolean("red_spot_right_top_zi")){
					redspot.setVisibility(View.VISIBLE);
				}else{
					redspot.setVisibility(View.GONE);
				}
				
				// Each row is 41dp high, converted to pixels by DPIUtil.
				itemContainer.addView(view1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						DPIUtil.dip2px(41.0F)));

				// A divider follows every row but the last, so n items get n-1 dividers.
				if (i != (items.size() - 1)) {
					ImageView dividerView = new ImageView(context);
					dividerView.setBackgroundResource(R.drawable.pd_deliver_nav);
					itemContainer.addView(dividerView, dividerLayoutParams);
					if (i == items.size() - 2) {
						lastDivider = dividerView;
					}
				}
				if (i == items.size() - 1) {
					lastItemView = view1;
				}
				// The tag is i, so it matches the items list even though dividers sit between the
				// rows in the container.
				view1.setTag(i);
				view1.setOnClickListener(itemClickListener);
			}
		}
		return view;
	}
	
	public void showHiddenItems() {
		if (lastItemView != null) {
			lastItemView.setVisibility(View.VISIBLE);
		}
		if (lastDivider != null) {
			lastDivider.setVisibility(View.VISIBLE);
		}
	}
	
	public void setListener(NavigatorItemListener listener) {
		this.listener = listener;
	}
}
