/*
 * Parses the reply of searchPczPrice into a PczPrice and posts it on the owning ChargeInteractor2
 * as a "type_search_pcz_price_success" event.
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.lib.charge.entity.PczPrice;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class PczPriceListener implements HttpGroup.OnCommonListener {

	final ChargeInteractor2 interactor;

	PczPriceListener(ChargeInteractor2 interactor) {
		this.interactor = interactor;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams arg0) {
	}

	@Override
	public void onEnd(HttpResponse response) {
		PczPrice pczPrice = null;
		// Any exception from reading or parsing is printed and leaves pczPrice null, and the event
		// is still posted.
		try {
        	pczPrice = JDJSON.parseObject(
        			response.getFastJsonObject().toString(), PczPrice.class);
        } catch (Exception e) {
			e.printStackTrace();
        }
		ChargeInteractor2.postResult(interactor, "type_search_pcz_price_success", pczPrice);
	}

	@Override
	public void onError(HttpError error) {
		// Errors reuse the success event type with a null payload, so a null PczPrice is the only
		// sign of failure.
		ChargeInteractor2.postResult(interactor, "type_search_pcz_price_success", null);
	}

}
