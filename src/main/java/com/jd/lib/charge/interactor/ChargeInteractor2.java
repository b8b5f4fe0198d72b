/*
 * Sends charge requests over HTTP and turns each reply into a ChargeEvent posted through the base
 * interactor. Each public request method passes the caller's activity, function id and JSON body
 * to ChargeHttpClient, together with a new listener that holds this interactor. When the reply
 * arrives, the listener parses it and calls postResult. Order submissions go through
 * requestWithAllListener, so their listeners also get start and progress callbacks.
 */
package com.jd.lib.charge.interactor;

import android.os.Bundle;
import android.os.Parcelable;

import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.helper.ChargeHttpClient;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.frame.IMyActivity;

import org.json.JSONObject;

/**
 * 充值 interactor
 * 
 */
public final class ChargeInteractor2 extends BaseInteractor {

	/**
	 * Posts an event of the given type whose bundle holds the result under the type as key.
	 */
	static void postResult(ChargeInteractor2 interactor, String type, Parcelable parcelable) {
		// The type string is both the event type and the bundle key. For example, type
		// "type_search_pcz_price_success" with a PczPrice p gives a bundle that maps that key to
		// p, or to null when the request or parsing failed.
		ChargeEvent event = new ChargeEvent(type);
		Bundle bundle = new Bundle();
		bundle.putParcelable(type, parcelable);
		event.setBundle(bundle);
		interactor.postEvent(event);
	}
	
	/**
	 * Both overrides are empty, so requests started here are never cancelled by this class and no
	 * per-event state is cleared.
	 */
	@Override
	public final void cancleIO() {
	}
	
	@Override
	public final void clearState(int event) {
	}
	
	/**
	 * Every request method creates a fresh listener per call, so two requests of the same kind
	 * each post their own event.
	 */
	public final void searchPczList(IMyActivity act, String functionId, JSONObject jsonObject) {
		ChargeHttpClient.request(act, functionId, jsonObject, true, new PczListListener(this));
	}
	
	public final void queryPriceConfig(IMyActivity act, String functionId, JSONObject jsonObject) {
		ChargeHttpClient.request(act, functionId, jsonObject, true, new PriceConfigListener(this));
	}
	
	/**
	 * The listener for this request has only empty callbacks, so no event is posted for its reply
	 * or its failure.
	 */
	public final void fetchIgnoringResult(IMyActivity act, String functionId, JSONObject jsonObject) {
		ChargeHttpClient.request(act, functionId, jsonObject, false, new IgnoreResultListener(this));
	}
	
	public final void queryNoticeConfig(IMyActivity act, String functionId, JSONObject jsonObject) {
		ChargeHttpClient.request(act, functionId, jsonObject, false, new QueryNoticeConfigListener(this));
	}
	
	public final void searchRscFlowProduct(IMyActivity act, String functionId, JSONObject jsonObject) {
		ChargeHttpClient.request(act, functionId, jsonObject, true, new RscFlowProductListener(this));
	}
	
	public final void queryPczFavourableInfo(IMyActivity act, String functionId, JSONObject jsonObject) {
		ChargeHttpClient.request(act, functionId, jsonObject, true, new PczFavourableInfoListener(this));
	}
	
	public final void getRscFavourableInfo(IMyActivity act, String functionId, JSONObject jsonObject) {
		ChargeHttpClient.request(act, functionId, jsonObject, true, new RscFavourableInfoListener(this));
	}
	
	public final void searchPczPrice(IMyActivity act, String functionId, JSONObject jsonObject) {
		ChargeHttpClient.request(act, functionId, jsonObject, true, new PczPriceListener(this));
	}
	
	/**
	 * The two order submissions take an all-callback listener, which also drives ChargePresenter
	 * on start and on completion.
	 */
	public final void submitPczOrder(IMyActivity act, String functionId, JSONObject jsonObject) {
		ChargeHttpClient.requestWithAllListener(act, functionId, jsonObject, new PczOrderListener(this));
	}

	public final void submitRscFlowOrder(IMyActivity act, String functionId, JSONObject jsonObject) {
		ChargeHttpClient.requestWithAllListener(act, functionId, jsonObject, new RscFlowOrderListener(this));
	}

}
