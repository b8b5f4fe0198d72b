/*
 * Moves focus to the activity's focusHolder view when clicked, taking it away from whichever input
 * held it.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;

final class FocusInputClickListener implements View.OnClickListener {

    final QBChargeActivity activity;

    FocusInputClickListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.focusHolder.requestFocus();
    }
}
