/*
 * Replaces the spanned text with the same text preceded by one space and draws it in a fixed
 * color, changing the color of the given paint. getSize measures the same string that draw uses,
 * so the reserved width matches what is drawn: a span over "5" takes the width of " 5".
 */
package com.jd.lib.charge.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.text.style.ReplacementSpan;

public class PrefixColorSpan
        extends ReplacementSpan {
    //默认为黑色
    private int color = 0xff000000;

    public PrefixColorSpan(@ColorInt int color) {
        super();
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        StringBuilder sb = new StringBuilder(text.subSequence(start, end));
        sb.insert(0, ' ');
        paint.setColor(color);
        canvas.drawText(sb.toString(), x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        StringBuilder sb = new StringBuilder(text.subSequence(start, end));
        sb.insert(0, ' ');
        return (int) paint.measureText(sb.toString());
    }
}
