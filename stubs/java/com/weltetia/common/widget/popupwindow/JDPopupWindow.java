package com.weltetia.common.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for the host's popup window: a PopupWindow showing the added content, opened or
 * closed below an anchor by showOrClose.
 */
public class JDPopupWindow extends PopupWindow {
	public JDPopupWindow(Context context) {
		super(context);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
	}

	public void addContent(View content) {
		setContentView(content);
	}

	public void showOrClose(View anchor, int xOff, int yOff) {
		if (isShowing()) {
			dismiss();
		} else {
			showAsDropDown(anchor, xOff, yOff);
		}
	}
}
