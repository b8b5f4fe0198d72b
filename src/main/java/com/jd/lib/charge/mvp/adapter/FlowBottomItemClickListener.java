/*
 * Writes the captured row number into the adapter and redraws all rows so only that radio stays
 * checked. It then passes the item at that position in the adapter's current list to the listener
 * with resort true. With no listener, the selection still changes.
 */
package com.jd.lib.charge.mvp.adapter;

import android.view.View;

/**
 * Selects the tapped row of the drawer and tells the listener (resort = true).
 */
final class FlowBottomItemClickListener implements View.OnClickListener {
    final FlowBottomAdapter adapter;
    final int position;

    FlowBottomItemClickListener(FlowBottomAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onFlowBottomItemClick(adapter.items.get(position), position, true);
        }
    }
}
