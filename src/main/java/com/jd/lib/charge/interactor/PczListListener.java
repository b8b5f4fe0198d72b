/*
 * Parses the reply of searchPczList into a PczPriceList and posts it on the owning
 * ChargeInteractor2 as a "type_search_pcz_list_success" event.
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.lib.charge.entity.PczPriceList;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class PczListListener implements HttpGroup.OnCommonListener {

	final ChargeInteractor2 interactor;

	PczListListener(ChargeInteractor2 interactor) {
		this.interactor = interactor;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams arg0) {
	}

	@Override
	public void onEnd(HttpResponse response) {
		PczPriceList pczPriceList = null;
		// If reading the JSON or mapping it to PczPriceList throws, the trace is printed and the
		// list stays null, and the event below is still sent.
		try {
        	pczPriceList = JDJSON.parseObject(
        			response.getFastJsonObject().toString(), PczPriceList.class);
        } catch (Exception e) {
			e.printStackTrace();
        }
		ChargeInteractor2.postResult(interactor, "type_search_pcz_list_success", pczPriceList);
	}

	@Override
	public void onError(HttpError error) {
		// A network error posts the success event type with a null list, so handlers must check
		// the payload for null.
		ChargeInteractor2.postResult(interactor, "type_search_pcz_list_success", null);
	}

}
