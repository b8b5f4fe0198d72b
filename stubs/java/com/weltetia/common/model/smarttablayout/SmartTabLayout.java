package com.weltetia.common.model.smarttablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host's tab strip over a ViewPager: one tab (the custom tab layout, its text
 * view showing the page title) per page; a tap selects the page and tells the listener.
 */
public class SmartTabLayout extends LinearLayout {
	public interface OnTabClickListener {
		void onTabClicked(int position);
	}

	private OnTabClickListener tabClickListener;
	private int tabLayoutRes;
	private int tabTextViewId;
	private boolean distributeEvenly;

	public SmartTabLayout(Context context) {
		this(context, null);
	}

	public SmartTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setOnTabClickListener(OnTabClickListener listener) {
		tabClickListener = listener;
	}

	public void setCustomTabView(int layoutRes, int textViewId) {
		tabLayoutRes = layoutRes;
		tabTextViewId = textViewId;
	}

	public void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	/**
	 * Unlike the open-source SmartTabLayout, which also listens to the pager so the selected tab
	 * and its indicator follow swipes, this stub only builds the tabs, and a swipe leaves them
	 * unchanged.
	 */
	public void setViewPager(final ViewPager viewPager) {
		removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			View tab;
			TextView text;
			if (tabLayoutRes != 0) {
				tab = LayoutInflater.from(getContext()).inflate(tabLayoutRes, this, false);
				text = (TextView) tab.findViewById(tabTextViewId);
			} else {
				text = new TextView(getContext());
				tab = text;
			}
			if (text != null) {
				text.setText(adapter.getPageTitle(i));
			}
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
					if (tabClickListener != null) {
						tabClickListener.onTabClicked(position);
					}
				}
			});
			if (distributeEvenly) {
				addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			} else {
				addView(tab);
			}
		}
	}
}
