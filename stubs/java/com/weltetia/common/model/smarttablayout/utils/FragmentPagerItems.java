package com.weltetia.common.model.smarttablayout.utils;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for the host's list of pager pages.
 */
public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {
	final Context context;

	public FragmentPagerItems(Context context) {
		this.context = context;
	}
}
