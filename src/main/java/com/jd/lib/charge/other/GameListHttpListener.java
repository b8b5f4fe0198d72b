/*
 * Receives the callbacks of the game-list request and passes the work to the activity's post
 * method. An error queues a network-error toast, and completion queues parsing of the response.
 * Start and progress callbacks do nothing.
 */
package com.jd.lib.charge.other;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class GameListHttpListener implements HttpGroup.OnAllListener {

    final GameListSelectActivity activity;

    GameListHttpListener(GameListSelectActivity recharge) {
        activity = recharge;
    }

    @Override
    public final void onError(final HttpError err) {
        activity.activity.post(new NetErrorToastRunnable(this));
    }

    @Override
    public final void onProgress(int arg0, int arg1) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(final HttpResponse arg0) {
        // The response goes over unchanged; HttpResponseParseRunnable reads it and builds the
        // screen from it.
        activity.activity.post(new HttpResponseParseRunnable(this, arg0));
    }
}
