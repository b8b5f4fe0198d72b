package com.weltetia.common.jdreactFramework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.WritableMap;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.jdsdk.JdSdk;

import java.util.Map;

/**
 * Stand-in for the host's React pages. The pages are not here: opening one starts the
 * "jdreact.livingpay" or "jdreact.livingpayrecords" deep link (see DeepLinkCommonHelper) with the
 * bundle; an event for a React page is sent as a broadcast with action EVENT_PREFIX + event name
 * and the map's values as extras.
 */
public class JDReactAuraHelper {
	public static final String EVENT_PREFIX = "com.weltetia.jdreact.event.";
	private static JDReactAuraHelper instance;

	public static synchronized JDReactAuraHelper getInstance() {
		if (instance == null) {
			instance = new JDReactAuraHelper();
		}
		return instance;
	}

	public void launchLivingPayActivity(Context context, Bundle bundle) {
		DeepLinkCommonHelper.startActivityDirect(context, "jdreact.livingpay", bundle);
	}

	public void launchLivingPayRecordsActivity(Context context, Bundle bundle) {
		DeepLinkCommonHelper.startActivityDirect(context, "jdreact.livingpayrecords", bundle);
	}

	public void sendPhoneChargeCoupon(String event, WritableMap map) {
		Intent intent = new Intent(EVENT_PREFIX + event);
		for (Map.Entry<String, Object> entry : map.toHashMap().entrySet()) {
			intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
		}
		JdSdk.getInstance().getApplicationContext().sendBroadcast(intent);
	}
}
