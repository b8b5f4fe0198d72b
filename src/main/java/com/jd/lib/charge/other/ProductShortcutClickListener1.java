/*
 * Shortcut click handler that finishes GameListSelectActivity with the hot product stored at index
 * 1.
 */
package com.jd.lib.charge.other;

import android.view.View;

final class ProductShortcutClickListener1 implements View.OnClickListener {
	final GameListSelectActivity activity;

	ProductShortcutClickListener1(GameListSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The index is fixed, so hotProducts must hold at least two entries, or get throws.
		GameProduct product = (GameProduct) activity.hotProducts.get(1);

		String brandName = product.brandName;
			activity.finishWithGame(product.brandName, String.valueOf(product.brandId));
	}
}
