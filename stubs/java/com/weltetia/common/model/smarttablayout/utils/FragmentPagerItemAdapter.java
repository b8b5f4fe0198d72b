package com.weltetia.common.model.smarttablayout.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Stand-in for the host's pager adapter: one fragment per page, made from its class and arguments.
 */
public class FragmentPagerItemAdapter extends FragmentPagerAdapter {
	private final FragmentPagerItems pages;

	public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
		super(fm);
		this.pages = pages;
	}

	@Override
	public Fragment getItem(int position) {
		return pages.get(position).instantiate(pages.context);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pages.get(position).getTitle();
	}
}
