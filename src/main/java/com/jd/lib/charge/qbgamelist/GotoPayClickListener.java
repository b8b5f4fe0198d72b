/*
 * Handles the pay button on the detail screen. When the network is available, it reports the
 * click, builds payment parameters from the activity's current order, and starts payment through
 * PayUtils.doPay on activity.self. GotoPayResultListener receives the outcome. Without network the
 * tap does nothing.
 */
package com.jd.lib.charge.qbgamelist;

import android.view.View;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.helper.ChargeUtil;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

final class GotoPayClickListener
  implements View.OnClickListener
{
  final DetailResponseTask task;
  
  GotoPayClickListener(DetailResponseTask responseTask)
  {
    task = responseTask;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (NetUtils.isNetworkAvailable())
    {
      JDMtaUtils.onClickWithPageId(task.listener.activity.self.getBaseContext(), "QQGameChargeOrder_GotoPay", "GameChargeDetailActivity", null, "QQGameTool_OrderDetailMain");
      JDJSONObject payParams = new JDJSONObject();
      try
      {
        // The parameters are read at tap time. payablePrice truncates onlinePay to int before
        // formatting, so 30.5 becomes "30". If any put throws, the error is printed and doPay
        // still runs with the fields set so far.
        payParams.put("orderId", "" + task.listener.activity.order.orderId);
        payParams.put("orderTypeCode", "0");
        payParams.put("orderType", "34");
        payParams.put("payablePrice", ChargeUtil.formatPriceText(String.valueOf((int)task.listener.activity.order.onlinePay)));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      PayUtils.doPay(task.listener.activity.self, payParams, new GotoPayResultListener(this));
    }
  }
}
