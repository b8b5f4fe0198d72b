/*
 * Gives the search box focus on every touch, which brings up the keyboard through
 * SearchFocusChangeListener. Returning false lets the box handle the touch as well.
 */
package com.jd.lib.charge.other;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {

    final GameListSelectActivity activity;

    SearchTouchListener(GameListSelectActivity recharge) {
        activity = recharge;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.searchEdit.requestFocus();
        return false;
    }

}
