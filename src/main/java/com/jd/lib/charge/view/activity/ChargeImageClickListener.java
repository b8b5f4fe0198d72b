/*
 * Click handler that steps through guide images on the activity's image view. Each click advances
 * the activity's shared guideImageIndex and loads the image file at that path. Once the index
 * passes the last path, it hides the view and clears the static ChargeActivity.guideShown flag.
 */
package com.jd.lib.charge.view.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 点击逐张切换图片，全部显示完后隐藏
 * 
 */
final class ChargeImageClickListener implements View.OnClickListener {

	private final ChargeActivity activity;
	private final String[] images;
	private final SimpleDraweeView imageView;
	
	ChargeImageClickListener(ChargeActivity activity, String[] images, SimpleDraweeView imageView) {
		this.activity = activity;
		this.images = images;
		this.imageView = imageView;
	}

	@Override
	public final void onClick(View v) {
		// Incremented before the bounds check. With 3 paths, a click that moves the index to 3
		// hides the view instead of loading an image.
		++activity.guideImageIndex;
		try {
			if (activity.guideImageIndex >= images.length) {
				imageView.setVisibility(View.GONE);
				ChargeActivity.guideShown = false;
			} else {
				imageView.setImageDrawable(Drawable.createFromPath(images[activity.guideImageIndex]));
			}
		} catch (Exception x) {
			x.printStackTrace();
		}
	}
}
