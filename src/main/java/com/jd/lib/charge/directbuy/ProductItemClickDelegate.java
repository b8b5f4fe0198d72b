/*
 * Forwards a click on a product grid cell to its button by performClick, so
 * ProductItemClickListener handles both.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;
import android.widget.Button;

final class ProductItemClickDelegate implements View.OnClickListener {
	final Button button;
	final ChargeSelectDialog.ProductAdapter adapter;

	ProductItemClickDelegate(ChargeSelectDialog.ProductAdapter adapter, Button button) {
		this.adapter = adapter;
		this.button = button;
	}

	@Override
	public final void onClick(android.view.View v) {
		button.performClick();
	}
}
