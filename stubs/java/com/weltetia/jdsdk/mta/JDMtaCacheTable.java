/*
 * Stand-in for the host app's analytics cache (com.weltetia.jdsdk.mta.JDMtaCacheTable), which cannot be had.
 * There is no cache here.
 */
package com.weltetia.jdsdk.mta;

public class JDMtaCacheTable {

    public static void delete(String key) {
    }
}
