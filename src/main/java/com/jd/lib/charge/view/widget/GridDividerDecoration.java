/*
 * Draws the charge_decoration drawable as grid lines in a RecyclerView, one below each visible
 * child and one to its right. getItemOffsets makes room for them by giving every item a right and
 * bottom inset equal to the drawable's intrinsic width and height.
 */
package com.jd.lib.charge.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.jd.lib.charge.R;

public final class GridDividerDecoration extends RecyclerView.ItemDecoration {
	private Drawable divider;

	public GridDividerDecoration(Context context) {
		// The drawable is loaded once, and its intrinsic size sets both the line thickness and the
		// item insets.
		divider = context.getResources().getDrawable(R.drawable.charge_decoration);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int childCount;
		RecyclerView.LayoutParams params;
		int left, top, right, bottom;
		// 画横线，就是往下偏移一个分割线的高度
		childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = parent.getChildAt(i);
			params = (RecyclerView.LayoutParams)childView.getLayoutParams();
			left = childView.getLeft() - params.leftMargin;
			// The horizontal line runs one divider width further right, so it also covers the
			// corner where it meets the vertical line.
			right = childView.getRight() + params.rightMargin + divider.getIntrinsicWidth();
			// Starts just past the child's bottom margin, inside the bottom inset from
			// getItemOffsets.
			top = childView.getBottom() + params.bottomMargin;
			bottom = top + divider.getIntrinsicHeight();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}

		// 画竖线，就是往右偏移一个分割线的宽度
		childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = parent.getChildAt(i);
			params = (RecyclerView.LayoutParams)childView.getLayoutParams();
			// Placed past the right margin, inside the right inset; e.g. a child ending at x=200
			// with margin 0 and a 2px-wide drawable fills x 200 to 202.
			left = childView.getRight() + params.rightMargin;
			right = left + divider.getIntrinsicWidth();
			top = childView.getTop() - params.topMargin;
			// Unlike the horizontal line, it spans only the child's own height and margins.
			bottom = childView.getBottom() + params.bottomMargin;
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
		int spanCount = 0;
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

		if (layoutManager instanceof GridLayoutManager) {
			spanCount = ((GridLayoutManager)layoutManager).getSpanCount();
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			spanCount = ((StaggeredGridLayoutManager)layoutManager).getSpanCount();
		}

		int childCount = parent.getAdapter().getItemCount();
		 // Every item gets the same insets, whatever its row or column.
		 outRect.set(0, 0, divider.getIntrinsicWidth(),
		 divider.getIntrinsicHeight());
	}
}
