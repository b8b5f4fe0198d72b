/*
 * Draws a drawable as row dividers in a RecyclerView, using charge_decoration by default or a
 * resource id from the caller. Both constructors set the orientation to vertical. getItemOffsets
 * reserves a bottom inset of the drawable's height, and onDraw draws a line of that height under
 * each visible child.
 */
package com.jd.lib.charge.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.charge.R;

public final class LinearDividerDecoration extends RecyclerView.ItemDecoration {
	private Drawable divider;
	/**
	 * Compared with LinearLayoutManager.VERTICAL to choose between lines under rows and lines
	 * beside columns.
	 */
	private int orientation;

	public LinearDividerDecoration(Context context) {
		divider = context.getResources().getDrawable(R.drawable.charge_decoration);
		orientation = LinearLayoutManager.VERTICAL;
	}

	public LinearDividerDecoration(Context context, int dividerId) {
		divider = context.getResources().getDrawable(dividerId);
		orientation = LinearLayoutManager.VERTICAL;
	}


	@Override
	public void onDraw(Canvas c, RecyclerView parent) {
		if (orientation == LinearLayoutManager.VERTICAL) {
			// Lines span the parent's width inside its padding; e.g. width 1080 with 24px padding
			// on each side draws from 24 to 1056.
			int left = parent.getPaddingLeft();
			int right = parent.getWidth() - parent.getPaddingRight();

			int childCount = parent.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = parent.getChildAt(i);
				new RecyclerView(parent.getContext());
				RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)child.getLayoutParams();
				// Starts just past the child's bottom margin, inside the bottom inset from
				// getItemOffsets.
				int top = child.getBottom() + layoutParams.bottomMargin;
				int bottom = top + divider.getIntrinsicHeight();
				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
		} else {
			// 画竖线
			drawVertical(c, parent);
		}
	}

	private void drawVertical(Canvas c, RecyclerView parent) {
		// Column dividers span the parent's height inside its top and bottom padding, placed past
		// each child's right margin.
		final int top = parent.getPaddingTop();
		final int bottom = parent.getHeight() - parent.getPaddingBottom();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int left = child.getRight() + params.rightMargin;
			final int right = left + divider.getIntrinsicHeight();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
		// The inset must match what onDraw paints, or lines would overlap the next item.
		if (orientation == LinearLayoutManager.VERTICAL) {
			outRect.set(0, 0, 0, divider.getIntrinsicHeight());
		} else {
			outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
		}
	}
}
