/*
 * Forwards a click on a card-type grid cell to that cell's button by calling performClick, so the
 * button's own listener handles it.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;
import android.widget.Button;

final class CardTypeItemClickDelegate implements View.OnClickListener {
	final Button button;
	final ChargeSelectDialog.CardTypeAdapter adapter;

	CardTypeItemClickDelegate(ChargeSelectDialog.CardTypeAdapter adapter, Button button) {
		this.adapter = adapter;
		this.button = button;
	}

	@Override
	public final void onClick(android.view.View v) {
		button.performClick();
	}
}
