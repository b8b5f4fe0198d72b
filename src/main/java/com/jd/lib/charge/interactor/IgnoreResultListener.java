/*
 * Receives the reply of fetchIgnoringResult and does nothing with it: all three callbacks are
 * empty, so neither success nor failure produces an event.
 */
package com.jd.lib.charge.interactor;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class IgnoreResultListener implements HttpGroup.OnCommonListener {

	final ChargeInteractor2 interactor;

	IgnoreResultListener(ChargeInteractor2 interactor) {
		this.interactor = interactor;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams arg0) {
	}

	@Override
	public void onEnd(HttpResponse response) {
	}

	@Override
	public void onError(HttpError error) {
	}

}
