/*
 * When countInput loses focus, restores an empty quantity to 1 and refreshes the price; gaining
 * focus does nothing.
 */
package com.jd.lib.charge.directbuy;

import android.text.TextUtils;
import android.view.View;

final class QuantityFocusListener implements View.OnFocusChangeListener {

    final QBChargeActivity activity;

    QuantityFocusListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            try {
                // Blank text such as "  " becomes "1" before refreshPrice runs.
                if (TextUtils.isEmpty(this.activity.countInput.getText().toString().trim())) {
                    this.activity.countInput.setText("1");
                }
            } catch (Exception unused) {
            }
            QBChargeActivity.refreshPrice(this.activity);
        }
    }
}
