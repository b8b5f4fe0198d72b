package com.jd.lib.charge;

import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.common.ui.JDDialog;

import org.junit.After;
import org.junit.Before;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import gateway.GatewayServer;

import static org.robolectric.Shadows.shadowOf;

/** Base of the order-screen tests: a signed-in gateway per test, and the views they read. */
public abstract class OrderScreenTest {

    protected GatewayServer server;

    @Before
    public void startGateway() {
        server = TestGateway.start(true);
    }

    @After
    public void stopGateway() {
        server.stop();
    }

    /** The list's own adapter (without the footer wrapper), or null before the first page. */
    protected static ListAdapter rows(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Presses the right ("确定") button of the dialog shown last. */
    protected static void confirmDialog() {
        ((JDDialog) ShadowDialog.getLatestDialog()).negButton.performClick();
    }

    /** Lets the 1 s delayed reload after a cancel run. */
    protected static void idleOneSecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
