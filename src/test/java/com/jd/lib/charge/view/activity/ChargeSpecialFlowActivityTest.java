/*
 * Tests for ChargeSpecialFlowActivity, which lists the special-offer packages for the area and
 * carrier codes in its intent and posts the chosen one on EventBus when confirmed. setUp starts a
 * signed-in TestGateway server and registers the test so onEvent records every ChargeEvent;
 * tearDown unregisters, destroys the activity and stops the server. One test picks a package and
 * reads it back from the event, and the other covers the error view and its retry button. Rows are
 * laid out through ChargeFlowDialogActivityTest.layOut so they can be clicked.
 */
package com.jd.lib.charge.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.charge.R;
import com.jd.lib.charge.TestGateway;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.FlowProduct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Special-offer packages: the list of the area and carrier, a choice sent back on confirm, the error view. */
@RunWith(RobolectricTestRunner.class)
public class ChargeSpecialFlowActivityTest {

    private GatewayServer server;
    private ActivityController<ChargeSpecialFlowActivity> controller;
    /**
     * A fresh list for each test, filled by onEvent while the test is registered.
     */
    private final List<ChargeEvent> events = new ArrayList<ChargeEvent>();

    public void onEvent(ChargeEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        server = TestGateway.start(true);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Only the area and carrier go into the intent; the page loads its list from the gateway.
     */
    private ChargeSpecialFlowActivity open(int areaCode, int mutCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeSpecialFlowActivity.class);
        intent.putExtra("areaCode", areaCode);
        intent.putExtra("mutCode", mutCode);
        controller = Robolectric.buildActivity(ChargeSpecialFlowActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void picksAPackageOfTheAreaAndSendsItBack() {
        // Guangdong, China Unicom: the two nationwide Unicom packages
        ChargeSpecialFlowActivity page = open(19, 2);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        // The OK button becomes visible only after the list has loaded, so the test waits on it
        // rather than on the adapter.
        TestGateway.waitUntil(() -> page.findViewById(R.id.btn_ok).getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getItemCount());

        ChargeFlowDialogActivityTest.layOut(list);
        // Row 1 is selected first, and the OK click then posts it.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root_view).performClick();
        page.findViewById(R.id.btn_ok).performClick();

        // Unlike sent in the coupon test, this loop keeps the last matching event.
        ChargeEvent sent = null;
        for (ChargeEvent e : events) {
            if ("type_special_flow_product_selected".equals(e.getType())) {
                sent = e;
            }
        }
        FlowProduct chosen = sent.getBundle().getParcelable("type_special_flow_product_selected");
        // The package comes back with its skuId and its price as a string with two decimals.
        assertEquals(5201024L, chosen.skuId);
        assertEquals("45.00", chosen.price);
        assertTrue(page.isFinishing());
    }

    @Test
    public void anUnknownCarrierShowsTheErrorViewAndRetryAsksAgain() {
        // Carrier code 7 returns no packages, so the error view shows and the list and OK button
        // stay hidden.
        ChargeSpecialFlowActivity page = open(1, 7);
        TestGateway.waitUntil(() -> page.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.btn_ok).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.recycler_view).getVisibility());
        // failNext tells the server to fail the next searchSpecialProduct call once; the key is
        // gone once that failure has been used.
        server.failNext.put("searchSpecialProduct", 1);
        page.findViewById(R.id.btn_retry).performClick();
        TestGateway.waitUntil(() -> !server.failNext.containsKey("searchSpecialProduct"));
        // The failed retry leaves the error view showing.
        assertEquals(View.VISIBLE, page.findViewById(R.id.error_view).getVisibility());
    }
}
