package com.jd.lib.charge.navigator;

/**
 * Runs after login to repeat the untracked jump to the tapped item's url with the same charge type.
 */
final class RetryHelpClickRunnable implements Runnable {
    final MoreMenuClickListener clickListener;
    final String url;

    RetryHelpClickRunnable(MoreMenuClickListener listener, String url) {
        this.clickListener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        clickListener.navigator.handleHelpClick(false, url, clickListener.chargeType);
    }
}
