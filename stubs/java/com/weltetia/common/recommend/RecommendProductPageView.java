package com.weltetia.common.recommend;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Stand-in for the host's "recommended for you" product list. The host's recommendation service
 * is not here, so the list stays empty.
 */
public class RecommendProductPageView extends ListView {
	public RecommendProductPageView(Context context) {
		super(context);
	}

	public void init(Activity activity, ScrollView scrollView, int source, Object extra, boolean showTitle) {
	}

	public void sendExposureMta() {
	}

	public void setSelectionTop() {
		setSelection(0);
	}
}
