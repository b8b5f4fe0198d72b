/*
 * Click handler for the order list's back button that simply finishes
 * PhoneChargeOrderlistActivity.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

final class FinishActivityClickListener implements View.OnClickListener {
	final PhoneChargeOrderlistActivity activity;

	FinishActivityClickListener(PhoneChargeOrderlistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		activity.finish();
	}
}
