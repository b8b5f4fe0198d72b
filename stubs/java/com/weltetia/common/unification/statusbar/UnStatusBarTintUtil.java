package com.weltetia.common.unification.statusbar;

import android.app.Activity;

/**
 * Stand-in for the host's status bar tinting: sets the status bar colour; dark mode does nothing.
 */
public class UnStatusBarTintUtil {
	public static void setBackgroundColor(Activity activity, int color) {
		activity.getWindow().setStatusBarColor(color);
	}

	public static void setStatusBarDarkMode(Activity activity) {
	}
}
