/*
 * Handles taps on GameListSelectActivity's letter list by finishing the activity with the tapped
 * entry's name and id.
 */
package com.jd.lib.charge.other;

import android.view.View;
import android.widget.AdapterView;

final class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final GameListSelectActivity activity;

	ProductItemClickListener(GameListSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		GameProduct product = (GameProduct) activity.letterItems.get(index);

			// Entries whose brandName is exactly one character are ignored; all others pass the id
			// on as decimal text.
			if (product.brandName.length() != 1) {
				activity.finishWithGame(product.brandName, String.valueOf(product.brandId));
			}
	}
}
