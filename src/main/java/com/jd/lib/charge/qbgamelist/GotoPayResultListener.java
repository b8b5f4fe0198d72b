/*
 * Receives the outcome of a payment started from the detail screen. It only logs success or
 * failure; it does not reload the order and never uses the listener it holds.
 */
package com.jd.lib.charge.qbgamelist;

import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.corelib.utils.Log;

final class GotoPayResultListener
  implements PayCallBackAllListener
{
  final GotoPayClickListener listener;
  
  GotoPayResultListener(GotoPayClickListener clickListener)
  {
    listener = clickListener;
  }
  
  public final void failed()
  {
    Log.d("############", " pay fail !!! ");
  }
  
  public final void succeed()
  {
    Log.d("############", " pay success !!! ");
  }
}
