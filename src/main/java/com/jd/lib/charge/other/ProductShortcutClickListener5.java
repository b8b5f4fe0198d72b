/*
 * Shortcut click handler that finishes GameListSelectActivity with the hot product stored at index
 * 5.
 */
package com.jd.lib.charge.other;

import android.view.View;

final class ProductShortcutClickListener5 implements View.OnClickListener {
	final GameListSelectActivity activity;

	ProductShortcutClickListener5(GameListSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The index is fixed, so hotProducts must hold at least six entries, or get throws.
		GameProduct product = (GameProduct) activity.hotProducts.get(5);

		activity.finishWithGame(product.brandName, String.valueOf(product.brandId));
	}
}
