/*
 * Forwards a click on a level grid cell to its button through performClick, so
 * LevelItemClickListener handles cell and button taps alike.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;
import android.widget.Button;

/**
 * level Item delegate
 */
final class LevelItemClickDelegate implements View.OnClickListener {
	final Button button;
	final ChargeSelectDialog.LevelAdapter adapter;

	LevelItemClickDelegate(ChargeSelectDialog.LevelAdapter adapter, Button button) {
		this.adapter = adapter;
		this.button = button;
	}

	@Override
	public final void onClick(View view) {
		button.performClick();
	}
}
