/*
 * Opens GameChargeDetailActivity for a tapped order-list row, passing the order id as the string
 * extra "orderId". The null check reads the loader's activity, while the intent uses the adapter's
 * own activity; GameOrderPageLoader supplies the same object for both.
 */
package com.jd.lib.charge.qbgamelist;

import android.content.Intent;
import android.view.View;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.qbgamelist.entity.GameOrder;

final class OrderDetailClickListener
  implements View.OnClickListener
{
  final ChargeRecordAdapter adapter;
  final GameOrder order;
  
  OrderDetailClickListener(ChargeRecordAdapter recordAdapter, GameOrder gameOrder)
  {
    adapter = recordAdapter;
    order = gameOrder;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (adapter.loader.activity != null)
    {
      Intent intent = new Intent(adapter.activity.getThisActivity(), GameChargeDetailActivity.class);
      intent.putExtra("orderId", String.valueOf(order.orderId));
      ChargeDialogUtils.startActivity(adapter.activity, intent);
    }
  }
}
