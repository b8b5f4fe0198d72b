package com.weltetia.common.model.smarttablayout.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Stand-in for the host's pager page: a title and the fragment class with its arguments.
 */
public class FragmentPagerItem {
	private final CharSequence title;
	private final String className;
	private final Bundle args;

	FragmentPagerItem(CharSequence title, String className, Bundle args) {
		this.title = title;
		this.className = className;
		this.args = args;
	}

	public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz) {
		return of(title, clazz, new Bundle());
	}

	public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
		return new FragmentPagerItem(title, clazz.getName(), args);
	}

	CharSequence getTitle() {
		return title;
	}

	/**
	 * Unlike the open-source FragmentPagerItem, this stub puts no page position into the
	 * arguments.
	 */
	Fragment instantiate(Context context) {
		return Fragment.instantiate(context, className, args);
	}
}
