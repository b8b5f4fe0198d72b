/*
 * Opens the order detail screen when a list row is clicked. It passes the order id as the orderId
 * extra that the detail activity reads in onCreate, and starts that activity for a result with
 * request code 1.
 */
package com.jd.lib.charge.flowlist;

import android.content.Intent;
import android.view.View;

import com.jd.lib.charge.flowlist.entity.FlowOrder;

final class ListItemClickListener implements View.OnClickListener {
    final FlowOrderAdapter adapter;
    final FlowOrder order;

    ListItemClickListener(FlowOrderAdapter adapter, FlowOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.loader.activity, PhoneChargeFlowOrderDetailActivity.class);
        intent.putExtra("orderId", order.orderId);
        adapter.loader.activity.startActivityForResult(intent, 1);
    }
}
