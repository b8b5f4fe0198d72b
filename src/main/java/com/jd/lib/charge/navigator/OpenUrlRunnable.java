/*
 * Defers ChargeNavigator.openUrl until login finishes, keeping the context and url given to
 * openUrlWithLogin.
 */
package com.jd.lib.charge.navigator;

import android.content.Context;

final class OpenUrlRunnable implements Runnable {
    final Context context;
    final String url;
    final ChargeNavigator navigator;

    OpenUrlRunnable(ChargeNavigator navigator, Context context, String url) {
        this.navigator = navigator;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        navigator.openUrl(context, url);
    }
}
