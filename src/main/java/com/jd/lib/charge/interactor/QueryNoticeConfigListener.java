/*
 * Parses the reply of queryNoticeConfig into a QueryNoticeConfig and posts it on the owning
 * ChargeInteractor2 as a "query_notice_config_success" event.
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.lib.charge.entity.QueryNoticeConfig;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class QueryNoticeConfigListener implements HttpGroup.OnCommonListener {

	final ChargeInteractor2 interactor;

	QueryNoticeConfigListener(ChargeInteractor2 interactor) {
		this.interactor = interactor;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams arg0) {
	}

	@Override
	public void onEnd(HttpResponse response) {
		QueryNoticeConfig notice = null;
		// Any exception while reading or parsing is printed and leaves notice null; the event
		// still goes out with that null value.
		try {
        	notice = JDJSON.parseObject(
        			response.getFastJsonObject().toString(), QueryNoticeConfig.class);
        } catch (Exception e) {
			e.printStackTrace();
        }
		ChargeInteractor2.postResult(interactor, "query_notice_config_success", notice);
	}

	@Override
	public void onError(HttpError error) {
		// Failures reuse the success event type with a null payload, so receivers must check for
		// null before using the config.
		ChargeInteractor2.postResult(interactor, "query_notice_config_success", null);
	}

}
