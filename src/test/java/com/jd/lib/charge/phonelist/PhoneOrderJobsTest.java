/*
 * Exercises the phone top-up order list and detail screens against the gateway, then checks the
 * gateway's stored orders through server.orders after each action. openList and openDetail build
 * an activity and wait until the first page, or the requested order, has been bound. row builds a
 * row view on demand through the adapter so its child views can be read or clicked. Actions that
 * ask for confirmation go through confirmDialog, and cancel also needs idleOneSecond before the
 * status turns; these helpers, server and text come from OrderScreenTest.
 */
package com.jd.lib.charge.phonelist;

import android.content.Intent;
import android.view.View;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone top-up orders: list, detail, cancel, delete, pay and buy again against the gateway. */
@RunWith(RobolectricTestRunner.class)
public class PhoneOrderJobsTest extends OrderScreenTest {

    // seeded by gateway/orders.json: 11 phone orders, the newest (shown first) unpaid
    static final String UNPAID = "90000011";
    /**
     * The second row, a finished order; the tests use it wherever an order that can be deleted or
     * bought again is needed.
     */
    static final String DONE = "90000010";

    /**
     * Waits only for a non-empty adapter, not a full page, so a test that needs the second page
     * must wait again itself.
     */
    static PhoneChargeOrderlistActivity openList() {
        final PhoneChargeOrderlistActivity list = Robolectric.buildActivity(PhoneChargeOrderlistActivity.class).setup().get();
        TestGateway.waitUntil(() -> list.adapter != null && list.adapter.getCount() > 0);
        return list;
    }

    /**
     * Passing no convertView makes the adapter inflate and bind a new row each call; clicks on it
     * reach the listeners the adapter set on that view.
     */
    static View row(PhoneChargeOrderlistActivity list, int position) {
        return list.adapter.getView(position, null, list.orderListView);
    }

    /**
     * Waits until orderIdText shows the requested id, which is when the detail answer has been
     * bound.
     */
    static PhoneChargeOrderdetailActivity openDetail(String orderId) {
        Intent intent = new Intent().putExtra("orderId", orderId);
        final PhoneChargeOrderdetailActivity detail = Robolectric.buildActivity(PhoneChargeOrderdetailActivity.class, intent).setup().get();
        TestGateway.waitUntil(() -> orderId.equals(detail.orderIdText.getText().toString()));
        return detail;
    }

    @Test
    public void listShowsTheStoredOrdersNewestFirstPageByPageAndARowOpensItsDetail() {
        final PhoneChargeOrderlistActivity list = openList();
        // 10 of the 11 seeded orders: the first page.
        assertEquals(10, list.adapter.getCount());
        View first = row(list, 0);
        assertEquals(UNPAID, text(first, R.id.order_number_value));
        assertEquals("去支付", text(first, R.id.charge_type));
        assertEquals("13800138000", text(first, R.id.phone_phone_value));
        assertEquals("¥49.50", text(first, R.id.order_money_value));
        // Row 1 is the finished order, so its complete mark shows.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.complete).getVisibility());
        // scrolling to the end loads the next page
        list.orderListView.setSelection(9);
        TestGateway.waitUntil(() -> list.adapter.getCount() == 11);
        assertEquals("90000001", text(row(list, 10), R.id.order_number_value));

        // first was built by row(), so this click runs the listener the adapter attached, which
        // starts the detail with that row's orderId.
        first.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(PhoneChargeOrderdetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(UNPAID, started.getStringExtra("orderId"));
    }

    @Test
    public void detailShowsTheOrder() {
        PhoneChargeOrderdetailActivity detail = openDetail(UNPAID);
        assertEquals("等待付款", detail.statusText.getText().toString());
        assertEquals("13800138000", detail.phoneNumberText.getText().toString());
        assertEquals("北京移动", detail.addressText.getText().toString());
        assertEquals("50元", detail.chargeNumberText.getText().toString());
        assertEquals("¥49.50", detail.conpayValueText.getText().toString());
        assertEquals("去支付", detail.chargeButton.getText().toString());
        assertEquals(View.VISIBLE, detail.cancelButton.getVisibility());
        assertEquals(View.GONE, detail.deleteButton.getVisibility());
    }

    @Test
    public void cancelFromTheDetailShowsTheOrderCancelled() {
        final PhoneChargeOrderdetailActivity detail = openDetail(UNPAID);
        detail.cancelButton.performClick();
        // The toast marks the accepted cancel request; the status is only polled after
        // idleOneSecond, so the new status is expected after that pause, not right after the
        // toast.
        confirmDialog();
        TestGateway.waitUntil(() -> "订单正在取消中，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        idleOneSecond();
        TestGateway.waitUntil(() -> "已取消".equals(detail.statusText.getText().toString()));
        assertEquals(View.GONE, detail.cancelButton.getVisibility());
        assertEquals(View.VISIBLE, detail.deleteButton.getVisibility());
        // 6 is the status the gateway now stores for this order.
        assertEquals(6, server.orders.get(Long.parseLong(UNPAID)).getIntValue("orderStatus"));
    }

    @Test
    public void deleteFromTheDetailRemovesTheOrderAndCloses() {
        final PhoneChargeOrderdetailActivity detail = openDetail(DONE);
        detail.deleteButton.performClick();
        confirmDialog();
        // The detail finishes once the delete succeeds, and the order is gone from the gateway's
        // store.
        TestGateway.waitUntil(() -> detail.isFinishing());
        assertEquals("订单已成功删除", ShadowToast.getTextOfLatestToast());
        assertNull(server.orders.get(Long.parseLong(DONE)));
    }

    @Test
    public void deleteFromTheListReloadsItWithoutTheOrder() {
        final PhoneChargeOrderlistActivity list = openList();
        // Deletes row 1 (DONE) through the delete button inside the row itself.
        row(list, 1).findViewById(R.id.charge_delete).performClick();
        confirmDialog();
        TestGateway.waitUntil(() -> "订单已成功删除".equals(ShadowToast.getTextOfLatestToast()));
        // The count check comes first so row(list, 1) is only built once that position exists; the
        // wait ends when another order has moved into it.
        TestGateway.waitUntil(() -> list.adapter.getCount() > 1 && !DONE.equals(text(row(list, 1), R.id.order_number_value)));
        assertNull(server.orders.get(Long.parseLong(DONE)));
    }

    @Test
    public void payFromTheListIsAnsweredUnpaid() {
        PhoneChargeOrderlistActivity list = openList();
        row(list, 0).findViewById(R.id.charge_type).performClick();
        // Success is a log line containing "pay fail" under the screen's log tag, taken here as
        // the gateway answering that the order is unpaid.
        TestGateway.waitUntil(() -> ShadowLog.getLogsForTag("############").stream().anyMatch(l -> l.msg.contains("pay fail")));
    }

    @Test
    public void buyAgainFromTheListStartsPhoneTopUpWithNumberAndFaceValue() {
        final PhoneChargeOrderlistActivity list = openList();
        // Row 1 is finished, so the same charge_type button buys again instead of paying.
        row(list, 1).findViewById(R.id.charge_type).performClick();
        TestGateway.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent started = shadowOf(list).getNextStartedActivity();
        // Only the action's ending is checked; the extras carry the face value 100 and the number
        // of the old order.
        assertTrue(started.getAction().endsWith("phonecharge"));
        assertEquals("100", started.getStringExtra("money"));
        assertEquals("13800138000", started.getStringExtra("number"));
    }
}
