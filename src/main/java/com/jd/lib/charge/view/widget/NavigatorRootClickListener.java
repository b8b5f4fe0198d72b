/*
 * Gives the popup's root view a click handler that does nothing, so a tap on the root is taken by
 * that view.
 */
package com.jd.lib.charge.view.widget;

import android.view.View;

final class NavigatorRootClickListener implements View.OnClickListener {
	
	final NavigatorPopupWindow popup;
	
	NavigatorRootClickListener(NavigatorPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public final void onClick(View v) {
		
	}
}
