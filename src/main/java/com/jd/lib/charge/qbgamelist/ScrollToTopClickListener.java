/*
 * Scrolls the detail screen back to the top. It first stops any fling in recommendView, then
 * smooth-scrolls chargeScrollView to 0,0, and finally moves recommendView's selection to its top.
 * recommendView must already exist; DetailResponseTask builds it after the first successful load.
 */
package com.jd.lib.charge.qbgamelist;

import android.view.View;

import com.jd.lib.charge.helper.AccountLogUtils;

final class ScrollToTopClickListener
  implements View.OnClickListener
{
  final GameChargeDetailActivity activity;
  
  ScrollToTopClickListener(GameChargeDetailActivity detailActivity)
  {
    activity = detailActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    AccountLogUtils.stopListFling(activity.recommendView);
    activity.chargeScrollView.smoothScrollTo(0, 0);
    activity.recommendView.setSelectionTop();
  }
}
