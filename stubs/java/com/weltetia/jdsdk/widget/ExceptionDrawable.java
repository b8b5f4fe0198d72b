/*
 * Stand-in for the host app's failed-image placeholder (com.weltetia.jdsdk.widget.ExceptionDrawable),
 * which cannot be had: a light grey box with the given word in the middle.
 */
package com.weltetia.jdsdk.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ExceptionDrawable extends Drawable {

    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExceptionDrawable(String text) {
        this.text = text;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawColor(Color.rgb(0xee, 0xee, 0xee));
        paint.setColor(Color.GRAY);
        // Text size is an eighth of the bounds' height, never below 12 px; a 200-px-tall box gets
        // 25.
        paint.setTextSize(Math.max(12, b.height() / 8));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text == null ? "" : text, b.exactCenterX(), b.exactCenterY(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
