package com.weltetia.common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * Stand-in for the host's in-app browser bridge: opens the url under the key in the host's web
 * page ("webactivity").
 */
public class CommonBridge {
	public static void toBrowserInFrame(Activity activity, String key, URLParamMap map) {
		Bundle bundle = new Bundle();
		bundle.putString("url", map.get(key));
		DeepLinkCommonHelper.startActivityDirect(activity, "webactivity", bundle);
	}
}
