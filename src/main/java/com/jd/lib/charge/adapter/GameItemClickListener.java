/*
 * On a tap, stores the holder's current adapter position as the selection. It reports the item
 * only when that position is valid and a listener is set, then redraws every row so a single
 * highlight remains.
 */
package com.jd.lib.charge.adapter;

import android.view.View;

final class GameItemClickListener implements View.OnClickListener {
    final GameBusinessAdapter adapter;
    final GameBusinessAdapter.GameViewHolder holder;

    GameItemClickListener(GameBusinessAdapter adapter, GameBusinessAdapter.GameViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = holder.getAdapterPosition();
        if (adapter.selectedPosition != -1 && adapter.listener != null) {
            adapter.listener.onBusinessSelected(adapter.items.get(adapter.selectedPosition), adapter.selectedPosition, adapter.businessType);
        }
        adapter.notifyDataSetChanged();
    }
}
