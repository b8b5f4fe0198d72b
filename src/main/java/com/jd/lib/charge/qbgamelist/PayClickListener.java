/*
 * Handles the pay button of an order-list row. When the network is available, it reports the
 * click, builds payment parameters from the order captured when the row was bound, and calls
 * PayUtils.doPay on the hosting QBGameOrderListActivity. PayResultListener receives the outcome.
 * Without network the tap does nothing.
 */
package com.jd.lib.charge.qbgamelist;

import android.view.View;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.qbgamelist.entity.GameOrder;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

final class PayClickListener
  implements View.OnClickListener
{
  final ChargeRecordAdapter adapter;
  final GameOrder order;
  
  PayClickListener(ChargeRecordAdapter recordAdapter, GameOrder gameOrder)
  {
    adapter = recordAdapter;
    order = gameOrder;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (NetUtils.isNetworkAvailable())
    {
      JDMtaUtils.onClickWithPageId(((QBGameOrderListActivity)adapter.loader.activity).getBaseContext(), "GameOrderList_GotoPay", "QBGameOrderListActivity", "QQGameTool_OrderListMain");
      JDJSONObject payParams = new JDJSONObject();
      try
      {
        payParams.put("orderId", "" + order.orderId);
        payParams.put("orderTypeCode", "0");
        payParams.put("orderType", "34");
        // Unlike the detail screen, payablePrice here is formatted from orderTotalFee without an
        // int cast. If any put throws, the error is printed and doPay still runs.
        payParams.put("payablePrice", ChargeUtil.formatPriceText(String.valueOf(order.orderTotalFee)));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      PayUtils.doPay((QBGameOrderListActivity)adapter.loader.activity, payParams, new PayResultListener(this));
    }
  }
}
