/*
 * Drives the data-package order list and detail screens through Robolectric, with orders served
 * from the seeded gateway data, and checks each action a user can take on an order. Both screens
 * load asynchronously, so tests wait with TestGateway.waitUntil before reading views. Actions that
 * leave a screen are checked through the intent captured by shadowOf. Actions answered in place
 * are checked through toasts, log lines or the views' new state.
 */
package com.jd.lib.charge.flowlist;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.OrderScreenTest;
import com.jd.lib.charge.TestGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Data-package orders: list, detail, pay, buy again, cancel and customer service against the gateway. */
@RunWith(RobolectricTestRunner.class)
public class FlowOrderJobsTest extends OrderScreenTest {

    // seeded by gateway/orders.json: done 500M (oldest), cancelled 1G, unpaid 1G (newest)
    static final long DONE = 90000012L;
    static final long UNPAID = 90000014L;

    /**
     * Adapter of the list's flow_listview, read through the base class's rows(ListView). The list
     * test polls it until three rows exist.
     */
    static ListAdapter rows(PhoneChargeFlowListActivity list) {
        return rows((ListView) list.findViewById(R.id.flow_listview));
    }

    /**
     * Starts the detail screen for orderId and returns only once the screen shows that id, so
     * callers read views after the detail has arrived.
     */
    static PhoneChargeFlowOrderDetailActivity openDetail(long orderId) {
        Intent intent = new Intent().putExtra("orderId", orderId);
        final PhoneChargeFlowOrderDetailActivity detail = Robolectric.buildActivity(PhoneChargeFlowOrderDetailActivity.class, intent).setup().get();
        TestGateway.waitUntil(() -> String.valueOf(orderId).equals(detail.orderIdTxtContent.getText().toString()));
        return detail;
    }

    @Test
    public void listShowsTheStoredOrdersAndARowOpensItsDetail() {
        final PhoneChargeFlowListActivity list = Robolectric.buildActivity(PhoneChargeFlowListActivity.class).setup().get();
        // Rows come newest first. Row 0 is the unpaid order with its pay button, and row 2, the
        // oldest and done order, shows the complete icon.
        TestGateway.waitUntil(() -> rows(list) != null && rows(list).getCount() == 3);
        ListView listView = (ListView) list.findViewById(R.id.flow_listview);
        View first = rows(list).getView(0, null, listView);
        assertEquals(String.valueOf(UNPAID), text(first, R.id.item_order_id_content));
        assertEquals("全国1G流量包", text(first, R.id.item_order_name));
        assertEquals("去支付", text(first, R.id.item_order_btn));
        assertEquals("13800138000", text(first, R.id.item_order_phone));
        assertEquals(View.VISIBLE, rows(list).getView(2, null, listView).findViewById(R.id.item_order_complete_icon).getVisibility());

        // Tapping a row starts the detail screen with that row's order id as a long extra.
        first.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(PhoneChargeFlowOrderDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(UNPAID, started.getLongExtra("orderId", -1));
    }

    @Test
    public void detailShowsTheOrderAndPayIsAnsweredUnpaid() {
        PhoneChargeFlowOrderDetailActivity detail = openDetail(UNPAID);
        assertEquals("13800138000", detail.phoneTxt.getText().toString());
        assertEquals("全国流量", detail.typeTxtContent.getText().toString());
        assertEquals("¥50.00", detail.orderMoneyTxtContent.getText().toString());
        assertEquals(View.VISIBLE, detail.btnCancle.getVisibility());
        assertEquals("去支付", detail.btnChargeAgain.getText().toString());
        // The pay request is answered as unpaid and the screen only logs it, so the test waits for
        // a "pay fail" line under the screen's log tag.
        detail.btnChargeAgain.performClick();
        TestGateway.waitUntil(() -> ShadowLog.getLogsForTag("############").stream().anyMatch(l -> l.msg.contains("pay fail")));
    }

    @Test
    public void buyAgainFromTheDetailStartsDataTopUpWithTheOrdersPackage() {
        PhoneChargeFlowOrderDetailActivity detail = openDetail(DONE);
        assertEquals(View.VISIBLE, detail.completeIcon.getVisibility());
        // Buying the done 500M order again starts the phone charge screen with the order's
        // package: face amount 500, areaUsed 0 and the order's phone number.
        detail.btnChargeAgain.performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertTrue(started.getAction().endsWith("phonecharge"));
        assertEquals(500, started.getIntExtra("faceAmount", -1));
        assertEquals(0, started.getIntExtra("areaUsed", -1));
        assertEquals("13800138000", started.getStringExtra("number"));
    }

    @Test
    public void cancelFromTheDetailShowsTheOrderCancelled() {
        final PhoneChargeFlowOrderDetailActivity detail = openDetail(UNPAID);
        // Cancel goes through the confirm dialog. The test first awaits the in-progress toast,
        // then idles a second before waiting for the button to hide and the status and button
        // texts to change.
        detail.btnCancle.performClick();
        confirmDialog();
        TestGateway.waitUntil(() -> "订单正在取消中，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        idleOneSecond();
        TestGateway.waitUntil(() -> detail.btnCancle.getVisibility() == View.GONE);
        assertEquals("已取消", detail.item_order_status.getText().toString());
        assertEquals("再次购买", detail.btnChargeAgain.getText().toString());
    }

    @Test
    public void customerServiceOpensTheChatWithTheOrder() {
        PhoneChargeFlowOrderDetailActivity detail = openDetail(DONE);
        // The order row opens customer service with the order id as a string and a fixed entry
        // name.
        detail.orderRown.performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertTrue(started.getAction().endsWith("customerservice"));
        assertEquals(String.valueOf(DONE), started.getStringExtra("orderId"));
        assertEquals("jd_phone_order_liuliang", started.getStringExtra("entry"));
    }
}
