/*
 * Pull-to-refresh callback for the order list: it reloads orders through the fragment, then sets
 * needsRefresh so a later refreshList posts the completion.
 */
package com.jd.lib.charge.qbgamelist;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final GameOrderListFragment fragment;

    PullRefreshListener(GameOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadOrders();
        fragment.needsRefresh = true;
    }
}
