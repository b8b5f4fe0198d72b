/*
 * Forwards clicks to the activity's onTitleBack, passing nothing from the clicked view.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;

final class TitleBackClickListener implements View.OnClickListener {

    final QBChargeActivity activity;

    TitleBackClickListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onTitleBack();
    }
}
