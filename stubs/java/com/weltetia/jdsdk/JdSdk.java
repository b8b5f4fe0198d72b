/*
 * Stand-in for the host app's SDK entry (com.weltetia.jdsdk.JdSdk), which cannot be had.
 * The application context is the running process's Application.
 */
package com.weltetia.jdsdk;

import android.app.ActivityThread;
import android.content.Context;

public class JdSdk {

    private static final JdSdk INSTANCE = new JdSdk();

    public static JdSdk getInstance() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
