/*
 * Stand-in for the host app's toasts (com.weltetia.jdsdk.widget.ToastUtils), which cannot be had.
 * A real android Toast with the application context, shown on the main thread whatever thread calls.
 */
package com.weltetia.jdsdk.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.weltetia.jdsdk.JdSdk;

public class ToastUtils {

    public static void shortToast(String text) {
        show(text);
    }

    public static void showToast(String text) {
        show(text);
    }

    private static void show(final String text) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(JdSdk.getInstance().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
