/*
 * Reads the couponPageText object from the response JSON, parses it into a CouponPageText and
 * stores it in the static DirectBuyPresenter.couponPageText field. A null response, null JSON or
 * missing key leaves that field unchanged, and a parse exception is only printed.
 */
package com.jd.lib.charge.directbuy;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.entity.CouponPageText;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class CouponPageTextParser implements Runnable {
	final HttpResponse response;
	final CouponPageRequestListener owner;

	CouponPageTextParser(CouponPageRequestListener owner, HttpResponse response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public final void run() {
		try {
			if (response != null && response.getFastJsonObject() != null) {
				
				JDJSONObject couponPageJson = response.getFastJsonObject().getJSONObject("couponPageText");
				if (couponPageJson != null) {
					DirectBuyPresenter.couponPageText = JDJSON.parseObject(
							couponPageJson.toString(), CouponPageText.class);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
