/*
 * Robolectric tests for QQMemberMoreDialogActivity, which gets a parcelable list of member types
 * under "more_member_type". setUp starts the gateway and registers this test on the default
 * EventBus, so onEvent collects each ChargeEvent the page posts. tearDown unregisters, destroys
 * the page and stops the server. open(n) builds n types with brandIds 101 upward and names 会员101
 * upward; n = 0 leaves the extra out.
 */
package com.jd.lib.charge.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.jd.lib.charge.R;
import com.jd.lib.charge.TestGateway;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.qq.QQMemberBean;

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

/** QQ-member "more types": the types from the fifth on; a pick swaps into the shown five and is saved. */
@RunWith(RobolectricTestRunner.class)
public class QQMemberMoreDialogActivityTest {

    private GatewayServer server;
    private ActivityController<QQMemberMoreDialogActivity> controller;
    private final List<ChargeEvent> events = new ArrayList<ChargeEvent>();

    /**
     * EventBus calls this for each ChargeEvent posted while the test is registered.
     */
    public void onEvent(ChargeEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        server = TestGateway.start(true);
        // Registration comes before any page opens, so events posted during setup are caught too.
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

    private QQMemberMoreDialogActivity open(int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QQMemberMoreDialogActivity.class);
        if (count > 0) {
            ArrayList<QQMemberBean> members = new ArrayList<QQMemberBean>();
            for (int i = 0; i < count; i++) {
                QQMemberBean bean = new QQMemberBean();
                // Type i gets brandId 101 + i, e.g. open(7) gives 101 to 107.
                bean.brandId = String.valueOf(101 + i);
                bean.brandName = "会员" + (101 + i);
                members.add(bean);
            }
            intent.putParcelableArrayListExtra("more_member_type", members);
        }
        controller = Robolectric.buildActivity(QQMemberMoreDialogActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void aPickedTypeTakesTheFifthPlaceAndIsSaved() {
        QQMemberMoreDialogActivity page = open(7);
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.recycler_view);
        // With seven types the grid holds two options, the last being 会员107.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Lays the grid out so its row view holders exist.
        ChargeFlowDialogActivityTest.layOut(grid);
        Button last = (Button) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lib_game_charge_dialog_item_tv);
        assertEquals("会员107", last.getText().toString());
        last.performClick();

        ArrayList<QQMemberBean> list = null;
        // If several list updates were posted, the last one wins.
        for (ChargeEvent e : events) {
            if ("type_qq_member_list_updated".equals(e.getType())) {
                list = e.getBundle().getParcelableArrayList("type_qq_member_list_updated");
            }
        }
        // The picked 107 moves to index 4, 105 moves to index 6 where 107 was, and the size stays
        // 7.
        assertEquals("107", list.get(4).brandId);
        assertEquals("105", list.get(6).brandId);
        assertEquals(7, list.size());
        assertTrue(page.isFinishing());
        // The pick is also saved on the server, as qqMemberBrandId of the flowchannel catalogue's
        // account.
        TestGateway.waitUntil(() -> "107".equals(server.catalogue("flowchannel").getJSONObject("account").getString("qqMemberBrandId")));
    }

    @Test
    public void withoutTheListTheDialogCloses() {
        // With no list given, the page is already finishing right after setup.
        assertTrue(open(0).isFinishing());
    }
}
