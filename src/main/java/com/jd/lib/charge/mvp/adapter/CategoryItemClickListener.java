/*
 * Reads adapter.listener when the tap happens, not at bind time. So a listener set after binding
 * still receives taps, and a tap with none set does nothing.
 */
package com.jd.lib.charge.mvp.adapter;

import android.view.View;

import com.jd.lib.charge.entity.PczConfig;

/**
 * Hands a tapped category cell to the adapter's listener.
 */
final class CategoryItemClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final PczConfig.TabListBean tab;
    final int position;

    CategoryItemClickListener(CategoryAdapter adapter, PczConfig.TabListBean tab, int position) {
        this.adapter = adapter;
        this.tab = tab;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCategoryClick(tab, position);
        }
    }
}
