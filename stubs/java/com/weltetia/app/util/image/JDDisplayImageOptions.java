package com.weltetia.app.util.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the host's image display options; the stand-in loader loads no image, so the
 * options are not used.
 */
public class JDDisplayImageOptions {
	public JDDisplayImageOptions resetViewBeforeLoading(boolean reset) {
		return this;
	}

	public JDDisplayImageOptions showImageOnFail(Drawable drawable) {
		return this;
	}

	public JDDisplayImageOptions bitmapConfig(Bitmap.Config config) {
		return this;
	}
}
