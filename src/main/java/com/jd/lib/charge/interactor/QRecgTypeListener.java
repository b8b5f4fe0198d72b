/*
 * Parses the reply of getQRecgType into a QRecgType and posts it on the owning
 * QQGameChargeInteractor as a "type_get_qrec_type_success" event.
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.lib.charge.entity.qq.QRecgType;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class QRecgTypeListener implements HttpGroup.OnCommonListener {

	final QQGameChargeInteractor interactor;

	QRecgTypeListener(QQGameChargeInteractor interactor) {
		this.interactor = interactor;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams arg0) {
	}

	@Override
	public void onEnd(HttpResponse response) {
		QRecgType qType = null;
		// If reading or mapping the JSON throws, the trace is printed and qType stays null, and
		// the event is still posted.
		try {
        	qType = JDJSON.parseObject(
        			response.getFastJsonObject().toString(), QRecgType.class);
        } catch (Exception e) {
			e.printStackTrace();
        }
		QQGameChargeInteractor.postResult(interactor, "type_get_qrec_type_success", qType);
	}

	@Override
	public void onError(HttpError error) {
		// A network error sends the success event type with a null QRecgType, so only the null
		// payload marks failure.
		QQGameChargeInteractor.postResult(interactor, "type_get_qrec_type_success", null);
	}

}
