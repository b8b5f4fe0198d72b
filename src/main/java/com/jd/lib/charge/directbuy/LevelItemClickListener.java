/*
 * Handles a tap on a level option button. When the tapped position differs from selectedIndex, it
 * resets the recorded buttons to unselected with the default color. It then colors the tapped
 * button as pressed, stores the position as selectedIndex, reports it to the dialog's listener if
 * one is set, and dismisses the dialog.
 */
package com.jd.lib.charge.directbuy;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import com.jd.lib.charge.R;

/**
 * level 点击触发事件
 */
final class LevelItemClickListener implements View.OnClickListener {
	final ChargeSelectDialog.LevelAdapter adapter;
	final int position;
	final Button button;

	LevelItemClickListener(ChargeSelectDialog.LevelAdapter adapter, int i, Button button) {
		this.adapter = adapter;
		this.position = i;
		this.button = button;
	}

	@Override
	public final void onClick(View view) {

		if (adapter.owner.selectedIndex != position) {
			adapter.owner.selectedButtons.remove(position);
			for (int i = 0; i < adapter.owner.selectedButtons.size(); i++) {
				adapter.owner.selectedButtons.get(i).setSelected(false);
				ColorStateList colors = adapter.context.getResources().getColorStateList(
						R.color.lib_game_charge_dialog_item_text_default);
				adapter.owner.selectedButtons.get(i).setTextColor(colors);
			}
		}
		ColorStateList colors = adapter.context.getResources().getColorStateList(
				R.color.lib_game_charge_dialog_item_text_press);
		button.setTextColor(colors);
		// Stored before the callback, so the listener sees the new index and the dialog state
		// already matches it.
		adapter.owner.selectedIndex = position;
		if (adapter.owner.listener != null) {
			adapter.owner.listener.onCountChanged(adapter.owner.selectedIndex);
		}
		adapter.owner.dialog.dismiss();
	}
}
