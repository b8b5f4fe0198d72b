package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the host's deep links into the charge home ("buy again"). The charge home is this
 * module's ChargeActivity, so the Intent (action DeepLinkCommonHelper.ACTION_PREFIX +
 * "phonecharge") names it, with the extras it reads: chargeType (0 phone, 1 data), number, money
 * (phone) or faceAmount and areaUsed (data).
 */
public class DeepLinkChargeHelper {
	static final String CHARGE_HOME = "com.jd.lib.charge.view.activity.ChargeActivity";

	public static void startFlowChargeAgain(Context context, int type, int areaUsed, int faceAmount, String mobile) {
		Intent intent = chargeHome(context, type);
		intent.putExtra("areaUsed", areaUsed);
		intent.putExtra("faceAmount", faceAmount);
		intent.putExtra("number", mobile);
		context.startActivity(intent);
	}

	public static void startPhoneChargeAgain(Context context, int type, String faceValue, String phone) {
		Intent intent = chargeHome(context, type);
		intent.putExtra("money", faceValue);
		intent.putExtra("number", phone);
		context.startActivity(intent);
	}

	private static Intent chargeHome(Context context, int type) {
		Intent intent = new Intent(DeepLinkCommonHelper.ACTION_PREFIX + "phonecharge");
		intent.setClassName(context.getPackageName(), CHARGE_HOME);
		intent.putExtra("chargeType", type);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}
}
