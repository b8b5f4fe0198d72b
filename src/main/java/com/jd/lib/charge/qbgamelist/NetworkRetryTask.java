/*
 * Reloads the order detail through loadOrderDetail, but only if the network is available when it
 * runs. Otherwise it does nothing and does not reschedule itself.
 */
package com.jd.lib.charge.qbgamelist;

import com.weltetia.jdsdk.utils.NetUtils;

final class NetworkRetryTask
  implements Runnable
{
  final GameChargeDetailActivity activity;
  
  NetworkRetryTask(GameChargeDetailActivity detailActivity)
  {
    activity = detailActivity;
  }
  
  @Override
  public final void run()
  {
    if (NetUtils.isNetworkAvailable()) {
      activity.loadOrderDetail();
    }
  }
}
