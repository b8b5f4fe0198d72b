/*
 * Receives the response for the coupon page text and, on completion, passes a CouponPageTextParser
 * to activity.post for parsing. The start, progress and error callbacks do nothing.
 */
package com.jd.lib.charge.directbuy;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class CouponPageRequestListener implements HttpGroup.OnAllListener {
	final GameChargeCouponActivity activity;

	CouponPageRequestListener(GameChargeCouponActivity activity) {
		this.activity = activity;
	}

	public final void onProgress(int progress, int max) {
	}

	public final void onEnd(HttpResponse httpResponse) {
		activity.post(new CouponPageTextParser(this, httpResponse));
	}

	public final void onError(HttpError httpError) {
	}

	public final void onStart() {
	}
}
