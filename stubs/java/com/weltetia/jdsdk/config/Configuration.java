/*
 * Stand-in for the host app's configuration (com.weltetia.jdsdk.config.Configuration), which cannot be had.
 * The gateway address is a setting, not code: the system property charge.gateway.host (host:port),
 * which tests and the launcher point at the replacement gateway they start.
 */
package com.weltetia.jdsdk.config;

public class Configuration {

    /** host:port of the gateway, or null when none is set (requests then fail with HttpError). */
    public static String getVirtualHost() {
        return System.getProperty("charge.gateway.host");
    }
}
