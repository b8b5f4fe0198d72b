/*
 * Handles the "buy again" button of an order-list row. When the network is available, it reports
 * the click and passes the order's SKU id and title to ChargeDialogUtils.buyAgain, along with a
 * SourceEntity naming the order list. When the network is unavailable, the tap does nothing.
 */
package com.jd.lib.charge.qbgamelist;

import android.view.View;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.qbgamelist.entity.GameOrder;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

final class BuyAgainClickListener
  implements View.OnClickListener
{
  final ChargeRecordAdapter adapter;
  final GameOrder order;
  
  BuyAgainClickListener(ChargeRecordAdapter recordAdapter, GameOrder gameOrder)
  {
    adapter = recordAdapter;
    order = gameOrder;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (NetUtils.isNetworkAvailable())
    {
      // The loader's activity is cast to QBGameOrderListActivity, so this listener only works when
      // that activity hosts the list; any other host throws ClassCastException.
      JDMtaUtils.onClickWithPageId(((QBGameOrderListActivity)adapter.loader.activity).getBaseContext(), "GameOrderList_BuyAgain", "QBGameOrderListActivity", "QQGameTool_OrderListMain");
      SourceEntity source = new SourceEntity("game_charge", "game_charge_order_list");
      ChargeDialogUtils.buyAgain(adapter.loader.activity.getThisActivity(), Long.valueOf(order.skuId), order.title, source);
    }
  }
}
