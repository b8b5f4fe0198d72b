/*
 * Shortcut click handler that finishes GameListSelectActivity with the hot product stored at index
 * 3.
 */
package com.jd.lib.charge.other;

import android.view.View;

final class ProductShortcutClickListener3 implements View.OnClickListener {
	final GameListSelectActivity activity;

	ProductShortcutClickListener3(GameListSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The index is fixed, so hotProducts must hold at least four entries, or get throws.
		GameProduct product = (GameProduct) activity.hotProducts.get(3);

		String brandName = product.brandName;
		 activity.finishWithGame(product.brandName, String.valueOf(product.brandId));
	}
}
