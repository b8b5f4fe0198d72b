package com.jd.lib.charge;

import android.os.Looper;

import java.util.concurrent.Callable;

import gateway.GatewayServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the replacement gateway on a free loopback port, and a bounded wait on the main looper. */
public final class TestGateway {

    private TestGateway() {
    }

    /**
     * Starts a fresh gateway, points the module's setting at it and signs in or out. Also gives each test
     * a fresh default EventBus: its main-thread poster outlives Robolectric's looper reset between tests,
     * and a delivery left queued by an earlier test would keep it blocked; and forgets the preference stores of
     * the earlier test's Application and its pending bean refresh.
     */
    public static GatewayServer start(boolean login) {
        try {
            Thread.sleep(200); // answers to an earlier test still on their way land on its bus, not on this one
            java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field stores = com.jd.lib.charge.helper.PreferenceStore.class.getDeclaredField("stores");
            stores.setAccessible(true);
            ((java.util.Map<?, ?>) stores.get(null)).clear();
            com.jd.lib.charge.helper.ChargeUtil.needRefresh = false;
            GatewayServer server = new GatewayServer().start(0);
            System.setProperty("charge.gateway.host", server.getHost());
            System.setProperty("charge.login", String.valueOf(login));
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds (at most 10 s); fails otherwise. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
