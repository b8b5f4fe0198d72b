/*
 * Receives the order-detail HTTP callbacks for GameChargeDetailActivity. It does no work in the
 * callback itself: each outcome is wrapped in DetailResponseTask or DetailErrorTask and handed to
 * activity.self.post. Start and progress events are ignored.
 */
package com.jd.lib.charge.qbgamelist;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class DetailHttpListener
  implements HttpGroup.OnAllListener
{
  final GameChargeDetailActivity activity;
  
  DetailHttpListener(GameChargeDetailActivity detailActivity)
  {
    activity = detailActivity;
  }
  
  public final void onEnd(HttpResponse response)
  {
    activity.self.post(new DetailResponseTask(this, response));
  }
  
  public final void onError(HttpError error)
  {
    activity.self.post(new DetailErrorTask(this));
  }
  
  public final void onProgress(int max, int progress) {}
  
  public final void onStart() {}
}
