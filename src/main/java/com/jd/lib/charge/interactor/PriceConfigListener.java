/*
 * Parses the reply of queryPriceConfig into a PriceConfig and posts it on the owning
 * ChargeInteractor2 as a "type_query_price_config_success" event.
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.lib.charge.entity.PriceConfig;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class PriceConfigListener implements HttpGroup.OnCommonListener {

	final ChargeInteractor2 interactor;

	PriceConfigListener(ChargeInteractor2 interactor) {
		this.interactor = interactor;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams arg0) {
	}

	@Override
	public void onEnd(HttpResponse response) {
		PriceConfig priceConfig = null;
		// A thrown exception during reading or parsing is printed and swallowed; priceConfig stays
		// null and is posted as is.
		try {
        	priceConfig = JDJSON.parseObject(
        			response.getFastJsonObject().toString(), PriceConfig.class);
        } catch (Exception e) {
			e.printStackTrace();
        }
		ChargeInteractor2.postResult(interactor, "type_query_price_config_success", priceConfig);
	}

	@Override
	public void onError(HttpError error) {
		// A failed request posts the same event type as success with a null config, so handlers
		// must check for null.
		ChargeInteractor2.postResult(interactor, "type_query_price_config_success", null);
	}

}
