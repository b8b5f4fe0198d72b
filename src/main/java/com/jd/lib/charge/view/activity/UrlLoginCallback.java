package com.jd.lib.charge.view.activity;

/**
 * After sign-in: opens the link that needed it.
 */
final class UrlLoginCallback implements Runnable {
    final ChargeChannelActivity activity;
    final String url;

    UrlLoginCallback(ChargeChannelActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        activity.openLink(activity, url);
    }
}
