/*
 * Parses the reply of queryPczFavourableInfo into a PczFavourableInfo and posts it on the owning
 * ChargeInteractor2 as a "type_query_pcz_fav_info_success" event.
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.lib.charge.entity.PczFavourableInfo;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class PczFavourableInfoListener implements HttpGroup.OnCommonListener {

	final ChargeInteractor2 interactor;

	PczFavourableInfoListener(ChargeInteractor2 interactor) {
		this.interactor = interactor;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams arg0) {
	}

	@Override
	public void onEnd(HttpResponse response) {
		PczFavourableInfo info = null;
		// Any exception while reading or parsing the body is printed and swallowed, which leaves
		// info null; the event is still posted with that null payload.
		try {
        	info = JDJSON.parseObject(
        			response.getFastJsonObject().toString(), PczFavourableInfo.class);
        } catch (Exception e) {
			e.printStackTrace();
        }
		ChargeInteractor2.postResult(interactor, "type_query_pcz_fav_info_success", info);
	}

	@Override
	public void onError(HttpError error) {
		// A failure uses the same event type as success, so receivers can tell the two apart only
		// by a null payload.
		ChargeInteractor2.postResult(interactor, "type_query_pcz_fav_info_success", null);
	}

}
