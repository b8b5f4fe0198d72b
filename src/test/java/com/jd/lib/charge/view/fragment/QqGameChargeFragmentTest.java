/*
 * Robolectric test that adds QqGameChargeFragment to a plain BaseActivity, waits for its list to
 * show the three entries loaded from the gateway, and checks where each entry leads. Clicking an
 * entry starts an activity, which the test reads back from the host's recorded intents.
 */
package com.jd.lib.charge.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.TestGateway;
import com.jd.lib.charge.view.activity.QQGameChargeAcitivity;
import com.weltetia.common.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The QQ/game entry list (a tab of the recharge home), here in a bare host activity. */
@RunWith(RobolectricTestRunner.class)
public class QqGameChargeFragmentTest {

    private ActivityController<BaseActivity> host;
    private GatewayServer server;

    @After
    public void tearDown() {
        // Both fields are set at the start of the single test.
        host.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void entriesOpenTheQqAndGamePagesOrALink() {
        server = TestGateway.start(true);
        host = Robolectric.buildActivity(BaseActivity.class).setup();
        final QqGameChargeFragment fragment = new QqGameChargeFragment();
        // commitNow attaches the fragment at once, so getView() is not null on the next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ListView list = (ListView) fragment.getView().findViewById(R.id.item_listview);
        // The list is visible only once its entries have come from the server.
        TestGateway.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 3);

        // Entry 1 opens the charge page as a game top-up: chargeType 3 with its title.
        list.performItemClick(null, 1, 1);
        Intent game = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(QQGameChargeAcitivity.class.getName(), game.getComponent().getClassName());
        assertEquals(3, game.getIntExtra("chargeType", 0));
        assertEquals("游戏充值", game.getStringExtra("mTitle"));
        list.performItemClick(null, 0, 0);
        // Entry 0 opens the same page as a QQ top-up, chargeType 2.
        assertEquals(2, shadowOf(host.get()).getNextStartedActivity().getIntExtra("chargeType", 0));
        list.performItemClick(null, 2, 2);
        // Entry 2 opens a url on the test server's own host instead of a charge page.
        assertEquals("http://" + server.getHost() + "/web/gameCard",
                shadowOf(host.get()).getNextStartedActivity().getStringExtra("url"));
    }
}
