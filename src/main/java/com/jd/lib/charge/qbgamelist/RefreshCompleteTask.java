/*
 * Ends the pull-to-refresh state of GameOrderListFragment by calling onRefreshComplete on its
 * pullToRefreshView when the task runs.
 */
package com.jd.lib.charge.qbgamelist;

final class RefreshCompleteTask
  implements Runnable
{
  final GameOrderListFragment owner;
  
  RefreshCompleteTask(GameOrderListFragment fragment)
  {
    owner = fragment;
  }
  
  @Override
  public final void run()
  {
    owner.pullToRefreshView.onRefreshComplete();
  }
}
