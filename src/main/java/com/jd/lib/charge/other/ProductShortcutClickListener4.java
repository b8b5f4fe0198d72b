/*
 * Shortcut click handler that finishes GameListSelectActivity with the hot product stored at index
 * 4.
 */
package com.jd.lib.charge.other;

import android.view.View;

final class ProductShortcutClickListener4 implements View.OnClickListener {
	final GameListSelectActivity activity;

	ProductShortcutClickListener4(GameListSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The index is fixed, so hotProducts must hold at least five entries, or get throws.
		GameProduct product = (GameProduct) activity.hotProducts.get(4);

		String brandName = product.brandName;
		 activity.finishWithGame(product.brandName, String.valueOf(product.brandId));
	}
}
