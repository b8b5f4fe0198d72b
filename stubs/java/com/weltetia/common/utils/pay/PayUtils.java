package com.weltetia.common.utils.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.jd.framework.json.JDJSONObject;

/**
 * Stand-in for the host's cashier (billing). No payment is made here: every payment answers
 * unpaid (failed()) on the UI thread, unless a test called setNextPaymentSucceeds(true) before,
 * which makes just the next payment answer succeed().
 */
public class PayUtils {
	private static boolean nextPaymentSucceeds;

	public static synchronized void setNextPaymentSucceeds(boolean succeeds) {
		nextPaymentSucceeds = succeeds;
	}

	public static void doPay(Activity activity, JDJSONObject payParams, final PayCallBackAllListener listener) {
		final boolean paid;
		synchronized (PayUtils.class) {
			paid = nextPaymentSucceeds;
			nextPaymentSucceeds = false;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (paid) {
					listener.succeed();
				} else {
					listener.failed();
				}
			}
		});
	}
}
