/*
 * TextView drawn rotated and shifted by amounts read from layout attributes. onDraw wraps the
 * superclass drawing in this transform and restores the canvas afterwards, so measuring and layout
 * are unaffected.
 */
package com.jd.lib.charge.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jd.lib.charge.R;

public class RotateTextView extends TextView {
    private static final int[] ATTRS = {
            R.attr.degree,
            R.attr.transX,
            R.attr.transY
    };

    private int mDegree;
    private int mTransX;
    private int mTransY;

    public RotateTextView(Context context , AttributeSet attrs) {
        super(context , attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs , ATTRS);
        // Indices 0, 1 and 2 follow the order of ATTRS; missing attributes give 0, leaving the
        // text unrotated and unshifted.
        mDegree = typedArray.getInteger(0 , 0);
        mTransX = typedArray.getDimensionPixelSize(1 , 0);
        mTransY = typedArray.getDimensionPixelSize(2 , 0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(mDegree , getMeasuredWidth() / 2 , getMeasuredHeight() / 2);
        // Applied after the rotation, so the shift runs along the rotated axes.
        canvas.translate(mTransX , mTransY);

        super.onDraw(canvas);
        canvas.restore();
    }


}
