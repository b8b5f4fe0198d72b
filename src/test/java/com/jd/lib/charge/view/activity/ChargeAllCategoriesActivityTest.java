/*
 * Drives ChargeAllCategoriesActivity under Robolectric against a local gateway. The category grid
 * is filled from the page config, and a tapped category starts ChargeChannelActivity with that
 * tab. A failed config call leaves the grid empty and shows a network toast. setUp clears the
 * shared ChargeConfig page config, so each test gets the config from its own gateway.
 */
package com.jd.lib.charge.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.TestGateway;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.mvp.ChargeConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** All categories: the grid from the page config, a tap opens that channel. */
@RunWith(RobolectricTestRunner.class)
public class ChargeAllCategoriesActivityTest {

    private GatewayServer server;
    private ActivityController<ChargeAllCategoriesActivity> controller;

    @Before
    public void setUp() {
        server = TestGateway.start(true);
        // Cleared so that a config left by an earlier test cannot fill the grid before this test's
        // gateway answers.
        ChargeConfig.getInstance().setPczConfig(null);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void showsTheCategoriesAndOpensTheTappedChannel() {
        controller = Robolectric.buildActivity(ChargeAllCategoriesActivity.class).setup();
        ChargeAllCategoriesActivity page = controller.get();
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.recycler_view);
        // The grid fills only after the config answer arrives, so the count is awaited before it
        // is read.
        TestGateway.waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        // seven entries, one of them a web page without an address
        assertEquals(6, grid.getAdapter().getItemCount());

        ChargeFlowDialogActivityTest.layOut(grid);
        TextView second = (TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tab);
        assertEquals("QQ&点卡", second.getText().toString());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The started intent carries the tapped category's tab as a parcelable along with a
        // channelType. For the second cell these are tab id 2 and channel type 1.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ChargeChannelActivity.class.getName(), started.getComponent().getClassName());
        PczConfig.TabListBean tab = started.getParcelableExtra("tab");
        assertEquals(2, tab.id);
        assertEquals(1, started.getIntExtra("channelType", -1));
    }

    @Test
    public void aFailedConfigLeavesTheGridEmptyWithAToast() {
        // The config call is set to fail, so the page shows the network toast and lists no
        // categories.
        server.failNext.put("queryPczConfig", 1);
        controller = Robolectric.buildActivity(ChargeAllCategoriesActivity.class).setup();
        TestGateway.waitUntil(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) controller.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
