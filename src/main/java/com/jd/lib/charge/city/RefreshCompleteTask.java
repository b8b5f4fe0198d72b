/*
 * Delayed job that ends the pull-to-refresh on the activity, which it reaches through the listener
 * that scheduled it.
 */
package com.jd.lib.charge.city;

final class RefreshCompleteTask implements Runnable {

     final CityRefreshListener refreshListener;

    RefreshCompleteTask(CityRefreshListener listener) {
        refreshListener = listener;
    }

    public final void run() {
        refreshListener.activity.refreshView.onRefreshComplete();
    }
}
