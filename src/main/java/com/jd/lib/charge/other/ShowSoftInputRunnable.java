/*
 * The delayed step of showSoftInput: asks the activity's input method manager, with no flags, to
 * show the keyboard for the given view.
 */
package com.jd.lib.charge.other;

import android.view.View;

final class ShowSoftInputRunnable implements Runnable {

    final View targetView;
    final GameListSelectActivity activity;

    ShowSoftInputRunnable(GameListSelectActivity recharge, View view) {
        activity = recharge;
        targetView = view;
    }

    @Override
    public final void run() {
        activity.inputMethodManager.showSoftInput(targetView, 0);
    }
}
