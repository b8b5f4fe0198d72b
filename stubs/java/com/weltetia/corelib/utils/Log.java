/*
 * Stand-in for the host app's logger (com.weltetia.corelib.utils.Log), which cannot be had.
 * android.util.Log, each level on while its flag is.
 */
package com.weltetia.corelib.utils;

public class Log {

    public static boolean D = true;
    public static boolean I = true;
    public static boolean V = true;
    public static boolean E = true;

    public static void d(String tag, String msg) {
        if (D) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (I) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (E) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (V) {
            android.util.Log.v(tag, String.valueOf(msg), tr);
        }
    }
}
