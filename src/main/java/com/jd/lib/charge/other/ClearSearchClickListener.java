/*
 * Empties the search box when its cancel icon is tapped; the empty text then reaches
 * SearchTextWatcher, which restores the browse lists.
 */
package com.jd.lib.charge.other;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {

    final GameListSelectActivity activity;

    ClearSearchClickListener(GameListSelectActivity recharge) {
        activity = recharge;
    }

    @Override
    public final void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
