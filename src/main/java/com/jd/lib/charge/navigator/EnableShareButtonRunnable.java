/*
 * Re-enables the listener's anchor view; MoreMenuClickListener posts it 1000 ms after opening the
 * share panel.
 */
package com.jd.lib.charge.navigator;

final class EnableShareButtonRunnable implements Runnable {
    final MoreMenuClickListener clickListener;

    EnableShareButtonRunnable(MoreMenuClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void run() {
        clickListener.view.setEnabled(true);
    }
}
