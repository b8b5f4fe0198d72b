/*
 * Raises the quantity in countInput by one, capped at the presenter's maxCount, then refreshes the
 * price.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;

final class IncreaseClickListener implements View.OnClickListener {

    final QBChargeActivity activity;

    IncreaseClickListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.focusHolder.requestFocus();
        try {
            // With maxCount 5, a value of 4 becomes 5 and 5 stays 5; unparsable text throws, is
            // swallowed, and refreshPrice still runs.
            if (Integer.parseInt(this.activity.countInput.getText().toString().trim()) < ((DirectBuyPresenter) this.activity.getPresenter()).maxCount) {
                this.activity.countInput.setText(String.valueOf(Integer.parseInt(this.activity.countInput.getText().toString().trim()) + 1));
            }
        } catch (Exception unused) {
        }
        QBChargeActivity.refreshPrice(this.activity);
    }
}
