/*
 * Stand-in for the host app's screen-size helper (com.weltetia.jdsdk.utils.DPIUtil), which cannot be had.
 * Real conversions with the system display metrics.
 */
package com.weltetia.jdsdk.utils;

import android.content.Context;
import android.content.res.Resources;

public class DPIUtil {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Screen width in px. */
    public static int getWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Screen height in px. */
    public static int getHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
