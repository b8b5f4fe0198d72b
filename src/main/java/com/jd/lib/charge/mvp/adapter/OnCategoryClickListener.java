package com.jd.lib.charge.mvp.adapter;

import com.jd.lib.charge.entity.PczConfig;

/**
 * A tapped category cell (all-categories grid, bottom grid of the channel page).
 */
public interface OnCategoryClickListener {
    void onCategoryClick(PczConfig.TabListBean tab, int position);
}
