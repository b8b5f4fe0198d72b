/*
 * Makes a whole coupon row act as its check box: a click on the row calls performClick on the
 * CheckBox, which toggles it and runs its listener.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;
import android.widget.CheckBox;

final class CouponCheckBoxClickDelegate implements View.OnClickListener {
	final CheckBox checkBox;
	final GameChargeCouponActivity.CouponAdapter adapter;

	CouponCheckBoxClickDelegate(GameChargeCouponActivity.CouponAdapter adapter, CheckBox checkBox) {
		this.adapter = adapter;
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(android.view.View v) {
		checkBox.performClick();
	}
}
