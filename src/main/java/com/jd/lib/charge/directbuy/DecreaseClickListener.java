/*
 * Lowers the quantity in countInput by one, then refreshes the activity's price.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;

final class DecreaseClickListener implements View.OnClickListener {

    final QBChargeActivity activity;

    DecreaseClickListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.focusHolder.requestFocus();
        try {
            // Only values above 1 are decremented, so 1 stays 1; unparsable text throws, is
            // swallowed, and refreshPrice still runs.
            if (Integer.parseInt(this.activity.countInput.getText().toString().trim()) > 1) {
                this.activity.countInput.setText(String.valueOf(Integer.parseInt(this.activity.countInput.getText().toString().trim()) - 1));
            }
        } catch (Exception unused) {
        }
        QBChargeActivity.refreshPrice(this.activity);
    }
}
