/*
 * Reuses CategoryAdapter unchanged for the channel page's bottom grid.
 */
package com.jd.lib.charge.mvp.adapter;

import android.content.Context;

/**
 * 独立频道底部的其他分类入口（四列），格子与全部分类相同。
 */
public final class BottomCategoryAdapter extends CategoryAdapter {

    public BottomCategoryAdapter(Context context) {
        super(context);
    }
}
