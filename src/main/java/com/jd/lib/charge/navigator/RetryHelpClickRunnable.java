package com.jd.lib.charge.navigator;

/**
 * Runs after login to repeat the untracked help jump with the same url and charge type.
 */
final class RetryHelpClickRunnable implements Runnable {
    final MoreMenuClickListener clickListener;

    RetryHelpClickRunnable(MoreMenuClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void run() {
        clickListener.navigator.handleHelpClick(false, clickListener.url, clickListener.chargeType);
    }
}
