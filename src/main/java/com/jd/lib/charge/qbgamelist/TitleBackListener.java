/*
 * Click listener for the title's back icon that forwards each tap to the list activity's
 * onTitleBack.
 */
package com.jd.lib.charge.qbgamelist;

import android.view.View;

final class TitleBackListener implements View.OnClickListener {

    final QBGameOrderListActivity activity;

    TitleBackListener(QBGameOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onTitleBack();
    }
}
