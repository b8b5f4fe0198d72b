package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the host's deep-link router. The host's pages are not here, so opening one starts
 * an Intent whose action is ACTION_PREFIX + the page's host name (e.g.
 * "com.weltetia.deeplink.webactivity") with the caller's bundle as its extras; no activity
 * answers it, and the launcher and tests read it as the started Intent.
 */
public class DeepLinkCommonHelper {
	public static final String ACTION_PREFIX = "com.weltetia.deeplink.";

	public static void startActivityDirect(Context context, String host, Bundle bundle) {
		Intent intent = new Intent(ACTION_PREFIX + host);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Opens the host's web page with the bundle (url, share settings). */
	public static void startWebActivity(Context context, Bundle bundle, boolean needLogin) {
		startActivityDirect(context, "webactivity", bundle);
	}
}
