package com.jd.lib.charge.view.activity;

import android.view.View;

/**
 * Tap on the dimmed background above the sheet: closes the drawer like the close button.
 */
final class MainViewClickListener implements View.OnClickListener {
    final ChargeFlowDialogActivity activity;

    MainViewClickListener(ChargeFlowDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getPresenter().onCloseClick();
        activity.finish();
    }
}
