/*
 * Keeps countInput between 1 and the presenter's maxCount after every edit and enables the minus
 * and plus buttons to match. Text that does not parse as an int, including empty text, throws and
 * is swallowed, leaving the text and button states unchanged.
 */
package com.jd.lib.charge.directbuy;

import android.text.Editable;
import android.text.TextWatcher;

final class QuantityWatcher implements TextWatcher {

    final QBChargeActivity activity;

    QuantityWatcher(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            // Rewriting the text calls this watcher again on the new, in-range value; with
            // maxCount 10, typing 25 becomes "10" and 0 becomes "1".
            if (Integer.parseInt(this.activity.countInput.getText().toString().trim()) <= 0) {
                this.activity.countInput.setText("1");
            } else if (Integer.parseInt(this.activity.countInput.getText().toString().trim()) > ((DirectBuyPresenter) this.activity.getPresenter()).maxCount) {
                this.activity.countInput.setText(String.valueOf(((DirectBuyPresenter) this.activity.getPresenter()).maxCount));
            }
            this.activity.countInput.setSelection(this.activity.countInput.getText().toString().length());
            // reduceButton is enabled only above 1 and plusButton only below maxCount, so at 10
            // with maxCount 10 only minus is enabled.
            if (Integer.parseInt(this.activity.countInput.getText().toString().trim()) > 1) {
                this.activity.reduceButton.setEnabled(true);
            } else {
                this.activity.reduceButton.setEnabled(false);
            }
            if (Integer.parseInt(this.activity.countInput.getText().toString().trim()) < ((DirectBuyPresenter) this.activity.getPresenter()).maxCount) {
                this.activity.plusButton.setEnabled(true);
            } else {
                this.activity.plusButton.setEnabled(false);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
