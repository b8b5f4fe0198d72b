/*
 * Handles a tap on a product option button in two stages. First it sends a JDMtaUtils click event
 * whose event id depends on the dialog's type and whose value is the button's label. Then it
 * applies the same selection update as the level and card-type listeners: it resets the recorded
 * buttons, colors the tapped one as pressed, stores and reports the position, and dismisses the
 * dialog.
 */
package com.jd.lib.charge.directbuy;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import com.jd.lib.charge.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductItemClickListener implements View.OnClickListener {
	final ChargeSelectDialog.ProductAdapter adapter;
	final Button button;
	final int position;

	ProductItemClickListener(ChargeSelectDialog.ProductAdapter adapter, Button button, int i) {
		this.adapter = adapter;
		this.button = button;
		this.position = i;
	}

	@Override
	public final void onClick(android.view.View v) {
		/* Q币充值 */
		if ("qq_type".equals(adapter.owner.type)) {
			// Each qq type, and the two game types, maps to its own event id; a type not listed
			// here sends no event but still updates the selection.
			JDMtaUtils.onClickWithPageId(adapter.owner.context, "QBCharge_TypeCheck", "QBChargeActivity",
					button.getText().toString(), "Charge_HomeMain");
		} else if ("qq_denomination".equals(adapter.owner.type)) {
			// Month labels such as those ending in 个月 contain 月 and go to the month event; count
			// labels and brandName labels without 月 go to the quantity event.
			if (button.getText().toString().contains("月")) {
				JDMtaUtils.onClickWithPageId(adapter.owner.context, "QBCharge_MonthCheck", "QBChargeActivity",
						button.getText().toString(), "Charge_HomeMain");
			} else {
				JDMtaUtils.onClickWithPageId(adapter.owner.context, "QBCharge_QuantityCheck",
						"QBChargeActivity", button.getText().toString(), "Charge_HomeMain");
			}
		} else if ("qq_type1".equals(adapter.owner.type)) {
			JDMtaUtils.onClickWithPageId(adapter.owner.context, "QBCharge_NumberCheck", "QBChargeActivity",
					button.getText().toString(), "Charge_HomeMain");
		}
		/* 游戏充值 */
		else if ("game_denomination".equals(adapter.owner.type)) {
			JDMtaUtils.onClickWithPageId(adapter.owner.context, "GameCharge_AmountCheck",
					"QBChargeActivity", button.getText().toString(), "Charge_HomeMain");
		} else if ("game_type1".equals(adapter.owner.type)) {
			JDMtaUtils.onClickWithPageId(adapter.owner.context, "GameCharge_NumCheck", "QBChargeActivity",
					button.getText().toString(), "Charge_HomeMain");
		}

		// Only a change of position resets the recorded buttons; tapping the current item just
		// recolors it and reports the same index again.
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
		// Set before the listener call, so the callback and the dialog's selectedIndex hold the
		// same position.
		adapter.owner.selectedIndex = position;
		if (adapter.owner.listener != null) {
			adapter.owner.listener.onCountChanged(adapter.owner.selectedIndex);
		}
		adapter.owner.dialog.dismiss();
	}
}
