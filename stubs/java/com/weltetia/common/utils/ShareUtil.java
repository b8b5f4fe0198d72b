package com.weltetia.common.utils;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.common.entity.ShareInfo;

/**
 * Stand-in for the host's share sheet: starts an Intent with action ACTION_SHARE_PANEL carrying
 * the ShareInfo under "shareInfo".
 */
public class ShareUtil {
	public static final String ACTION_SHARE_PANEL = "com.weltetia.share.panel";

	public static void panel(Activity activity, ShareInfo shareInfo) {
		Intent intent = new Intent(ACTION_SHARE_PANEL);
		intent.putExtra("shareInfo", shareInfo);
		activity.startActivity(intent);
	}
}
