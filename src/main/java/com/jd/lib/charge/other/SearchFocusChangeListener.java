/*
 * Links the keyboard to the search box's focus: gaining focus schedules the keyboard to show, and
 * losing it hides the keyboard only if this screen showed it.
 */
package com.jd.lib.charge.other;

import android.view.View;

final class SearchFocusChangeListener implements View.OnFocusChangeListener {

    final GameListSelectActivity activity;

    SearchFocusChangeListener(GameListSelectActivity recharge) {
        activity = recharge;
    }


    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus == true) {
            activity.showSoftInput(v);

        } else {
            activity.hideSoftInput();
        }
    }
}
