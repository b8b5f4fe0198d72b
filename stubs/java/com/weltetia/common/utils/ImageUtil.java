package com.weltetia.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.jdsdk.JdSdk;

/**
 * Stand-in for the host's layout helper: inflates a layout with the given or the application
 * context.
 */
public class ImageUtil {
	public static View inflate(int layoutRes, ViewGroup root) {
		return inflate(JdSdk.getInstance().getApplicationContext(), layoutRes, root);
	}

	public static View inflate(Context context, int layoutRes, ViewGroup root) {
		return LayoutInflater.from(context).inflate(layoutRes, root);
	}
}
