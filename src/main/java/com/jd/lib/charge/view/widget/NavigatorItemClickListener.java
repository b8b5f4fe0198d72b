/*
 * Handles a tap on a NavigatorPopupWindow menu row. It hides the row's red spot, passes the row
 * index from the view's tag to the popup's listener, if set, and then dismisses the popup.
 */
package com.jd.lib.charge.view.widget;

import android.view.View;

import com.jd.lib.charge.R;

final class NavigatorItemClickListener implements View.OnClickListener {
	
	final NavigatorPopupWindow popup;
	
	NavigatorItemClickListener(NavigatorPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public final void onClick(View v) {
		v.findViewById(R.id.red_spot).setVisibility(View.GONE);
		
		// The tag is the Integer index set in createContentView; a view without an Integer tag
		// throws here.
		int position = ((Integer)v.getTag()).intValue();
		if (popup.listener != null) {
			popup.listener.onItemClick(position);
		}
		popup.dismiss();
	}
}
