/*
 * Click handler that returns GameListSelectActivity's scrollView to its top-left origin.
 */
package com.jd.lib.charge.other;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {
	final GameListSelectActivity activity;

	ScrollToTopClickListener(GameListSelectActivity target) {
		this.activity = target;
	}

	@Override
	public final void onClick(View paramView) {
		activity.scrollView.scrollTo(0, 0);
	}
}
