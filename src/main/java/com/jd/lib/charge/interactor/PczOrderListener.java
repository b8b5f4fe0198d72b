/*
 * Handles the reply of submitPczOrder. When the request starts, it clears the presenter's
 * refreshing flag. When the request ends, successfully or not, it posts a "type_submit_pcz_order"
 * event carrying the parsed Order, or null, and then calls showCzInfo.
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.lib.charge.entity.Order;
import com.jd.lib.charge.presenter.ChargePresenter;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class PczOrderListener implements HttpGroup.OnAllListener {

	final ChargeInteractor2 interactor;

	PczOrderListener(ChargeInteractor2 interactor) {
		this.interactor = interactor;
	}

	@Override
	public void onStart() {
		// Runs when the request begins and sets the presenter's refreshing flag to false before
		// any reply is handled.
		ChargePresenter.getInstance().setRefreshing(false);
	}

	@Override
	public void onEnd(HttpResponse response) {
		Order order = null;
		// A parse failure is printed and leaves order null, so the event below carries null, just
		// as on a network error.
		try {
        	order = JDJSON.parseObject(
        			response.getFastJsonObject().toString(), Order.class);
        } catch (Exception e) {
			e.printStackTrace();
        }
        
        ChargeInteractor2.postResult(interactor, "type_submit_pcz_order", order);
        
        // Called after the event is posted, on both the success and the error path, so the
        // presenter step runs however the request ends.
        ChargePresenter.getInstance().showCzInfo();
	}

	@Override
	public void onError(HttpError error) {
        ChargeInteractor2.postResult(interactor, "type_submit_pcz_order", null);
        
        ChargePresenter.getInstance().showCzInfo();
	}

	@Override
	public void onProgress(int recieved, int total) {
	}

}
