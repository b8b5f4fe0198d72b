package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for Fresco's image view: a plain ImageView. Fresco needs its native image pipeline and
 * the Fresco.initialize the host app does at start, neither of which is here (nor under
 * Robolectric); the module uses only the ImageView API of this view.
 */
public class SimpleDraweeView extends ImageView {
	public SimpleDraweeView(Context context) {
		super(context);
	}

	public SimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
