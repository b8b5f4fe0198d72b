/*
 * Stand-in for the host app's font helper (com.weltetia.jdsdk.utils.FontsUtil), which cannot be had.
 * The host's own fonts are not here: the text keeps its font.
 */
package com.weltetia.jdsdk.utils;

import android.widget.TextView;

public class FontsUtil {

    public static void changeTextFont(TextView textView, int style) {
    }
}
