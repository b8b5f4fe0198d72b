package com.weltetia.common.utils;

import android.widget.ImageView;

import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

/**
 * Stand-in for the host's image loader. It loads no image (the host's image pipeline and its
 * network are not here): the view keeps what it shows, and a listener is told the load failed,
 * so callers show their fallback picture.
 */
public class JDImageUtils {
	/** View-tag key of the load status (3 = failed). */
	public static int STATUS_TAG = com.weltetia.common.R.id.jd_image_status_tag;

	public static void displayImage(String url, ImageView view) {
	}

	public static void displayImage(String url, ImageView view, JDImageLoadingListener listener) {
		if (listener != null) {
			listener.onLoadingStarted(url, view);
			listener.onLoadingFailed(url, view, new com.weltetia.app.util.image.assist.JDFailReason());
		}
	}

	public static void displayImage(String url, ImageView view, JDDisplayImageOptions options, boolean firstLoad) {
	}
}
