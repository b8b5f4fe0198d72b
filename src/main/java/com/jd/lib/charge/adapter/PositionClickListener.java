/*
 * Reports a delete tap to SimilarNumberAdapter's listener with the row's bind-time position;
 * removing the entry and refreshing are left to that listener.
 */
package com.jd.lib.charge.adapter;

import android.view.View;

final class PositionClickListener implements View.OnClickListener {
    final SimilarNumberAdapter adapter;
    final int position;

    PositionClickListener(SimilarNumberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onDelete(position);
        }
    }
}
