/*
 * Finishes the order-detail activity, closing the page, when its close control is tapped.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final PhoneChargeOrderdetailActivity activity;

	CloseClickListener(PhoneChargeOrderdetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
