/*
 * Stand-in for the host app's network state (com.weltetia.jdsdk.utils.NetUtils), which cannot be had.
 * Online unless a test set it off.
 */
package com.weltetia.jdsdk.utils;

public class NetUtils {

    private static volatile boolean networkAvailable = true;

    public static boolean isNetworkAvailable() {
        return networkAvailable;
    }

    /** For tests: false makes the module behave as offline. */
    public static void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }
}
