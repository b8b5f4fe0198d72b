/*
 * Stand-in for the host app's network state (com.weltetia.jdsdk.utils.NetUtils), which cannot be had.
 * Always online: a failed request shows as the gateway's error instead.
 */
package com.weltetia.jdsdk.utils;

public class NetUtils {

    public static boolean isNetworkAvailable() {
        return true;
    }
}
