/*
 * Routes a click on a GameServiceItemView to its listener: type 0 calls onArrowClick, type 1 calls
 * onMoreClick, and any other type does nothing.
 */
package com.jd.lib.charge.view.widget;

import android.view.View;

final class GameServiceClickListener implements View.OnClickListener {
	
	final GameServiceItemView item;
	
	final int type;
	
	GameServiceClickListener(GameServiceItemView item, int type) {
		this.item = item;
		this.type = type;
	}
	
	@Override
	public void onClick(View arg0) {
		// The listener is read at click time, so one set after construction still gets the call,
		// and a null one makes the click do nothing.
		if (item.listener != null) {
			if (type == 0) {
				item.listener.onArrowClick();
			} else if (type == 1) {
				item.listener.onMoreClick();
			}
		}
	}
}
