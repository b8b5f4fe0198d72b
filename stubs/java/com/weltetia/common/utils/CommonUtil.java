package com.weltetia.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * Stand-in for the host's browser-url lookup: the url is the map's value under the key, handed
 * to the listener later on the UI thread (the host asks its server for it).
 */
public class CommonUtil {
	public static void queryBrowserUrl(String key, URLParamMap map, final CommonBase.BrowserUrlListener listener) {
		final String url = map.get(key);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(url);
			}
		});
	}
}
