package com.weltetia.common.utils;

/**
 * Stand-in for the host's holder of the browser-url callback.
 */
public class CommonBase {
	public interface BrowserUrlListener {
		void onComplete(String url);
	}
}
