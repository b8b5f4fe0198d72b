/*
 * Parses the reply of searchRscFlowProduct into a RscFlowProduct and posts it on the owning
 * ChargeInteractor2 as a "type_search_rsc_flow_product_success" event.
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.lib.charge.entity.RscFlowProduct;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class RscFlowProductListener implements HttpGroup.OnCommonListener {

	final ChargeInteractor2 interactor;

	RscFlowProductListener(ChargeInteractor2 interactor) {
		this.interactor = interactor;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams arg0) {
	}

	@Override
	public void onEnd(HttpResponse response) {
		RscFlowProduct rscFlowProduct = null;
		// Any exception from reading or parsing the body is printed and leaves rscFlowProduct
		// null, and the event is still posted.
		try {
        	rscFlowProduct = JDJSON.parseObject(
        			response.getFastJsonObject().toString(), RscFlowProduct.class);
        } catch (Exception e) {
			e.printStackTrace();
        }
		ChargeInteractor2.postResult(interactor, "type_search_rsc_flow_product_success", rscFlowProduct);
	}

	@Override
	public void onError(HttpError error) {
		// A network error reuses the success event type with a null product, so a null payload is
		// the only sign of failure.
		ChargeInteractor2.postResult(interactor, "type_search_rsc_flow_product_success", null);
	}

}
