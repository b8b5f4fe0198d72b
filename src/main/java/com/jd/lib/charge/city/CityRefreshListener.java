/*
 * Pull-to-refresh handler that reloads the activity's item with the false flag and schedules
 * RefreshCompleteTask after a 10000 delay. showCities never ends the refresh, so this task is what
 * closes the header after a successful load.
 */
package com.jd.lib.charge.city;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CityRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

     final CityActivity activity;

    CityRefreshListener(CityActivity activity) {
        this.activity = activity;
    }

    public final void onRefresh(PullToRefreshBase<RecyclerView> recyclerView) {
        ((CityPresenter) (activity.getPresenter())).loadCities(activity.itemId, false);
        activity.post(new RefreshCompleteTask(this), 10000);
    }
}
