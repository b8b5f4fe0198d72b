package com.weltetia.common.jump;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;

/**
 * Stand-in for the host's "openapp..." link dispatcher: starts the "openapp" deep link (see
 * DeepLinkCommonHelper) with the link under "url" and the Intent's own extras.
 */
public class OpenAppJumpController {
	public static void dispatchJumpRequest(Context context, android.content.Intent data) {
		Bundle bundle = new Bundle();
		if (data.getExtras() != null) {
			bundle.putAll(data.getExtras());
		}
		bundle.putString("url", data.getDataString());
		DeepLinkCommonHelper.startActivityDirect(context, "openapp", bundle);
	}
}
