/*
 * Scrolls the page back to the top; it is posted with a delay once the game-list response has been
 * applied.
 */
package com.jd.lib.charge.other;

final class ScrollToTopRunnable implements Runnable {

    final GameListSelectActivity activity;

    ScrollToTopRunnable(GameListSelectActivity recharge) {
        activity = recharge;
    }

    @Override
    public final void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
