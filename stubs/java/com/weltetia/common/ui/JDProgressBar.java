package com.weltetia.common.ui;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Stand-in for the host's loading spinner: a plain ProgressBar.
 */
public class JDProgressBar extends ProgressBar {
	public JDProgressBar(Context context) {
		super(context);
	}
}
