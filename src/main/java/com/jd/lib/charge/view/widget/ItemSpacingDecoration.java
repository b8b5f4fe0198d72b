/*
 * Adds spacing to the left of and below each grid item, but gives no left spacing to items in the
 * first of three columns. Example: positions 0, 3 and 6 get a left offset of 0, while 1, 2, 4 and
 * 5 get the full spacing.
 */
package com.jd.lib.charge.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    private int spanCount = 3;

    public ItemSpacingDecoration(int spacing) {
        this.spanCount = 3;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.bottom = spacing;
        if (parent.getChildLayoutPosition(view) % spanCount == 0) {
            outRect.left = 0;
        }
    }
}
