/*
 * Handles a tap on a flow product cell. It stores the bound position as the adapter's
 * selectedIndex and passes the product, the position and true to the listener if one is set. It
 * then rebinds every cell so the highlight moves; tapping the cell that is already selected keeps
 * it selected.
 */
package com.jd.lib.charge.adapter;

import android.view.View;

import com.jd.lib.charge.entity.FlowProduct;

final class FlowProductClickListener implements View.OnClickListener {

  final int position;
  final FlowProduct product;
  final FlowProductAdapter adapter;

  FlowProductClickListener(FlowProductAdapter adapter, int position, FlowProduct product) {
    this.adapter = adapter;
    this.position = position;
    this.product = product;
  }

	@Override public void onClick(View v) {
    adapter.selectedIndex = position;
    if ( adapter.listener != null ) {
      adapter.listener.onFlowProductSelected(product, position, true);
    }
    adapter.notifyDataSetChanged();
  }
}
