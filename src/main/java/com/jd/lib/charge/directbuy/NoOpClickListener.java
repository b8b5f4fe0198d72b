/*
 * Click handler that ignores clicks; it keeps the activity but never reads it.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    final QBChargeActivity activity;

    NoOpClickListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onClick(View view) {
    }
}
