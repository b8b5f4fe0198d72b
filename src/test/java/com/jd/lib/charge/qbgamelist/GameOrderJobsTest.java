/*
 * Exercises the QQ and game order list and detail screens against the seeded gateway. The list is
 * a GameOrderListFragment inside QBGameOrderListActivity, looked up by its class name as tag, and
 * its rows come from the ListView inside its pull-to-refresh view. openList waits for an exact row
 * count and openDetail for the requested id. The tests then click rows, buttons and card lines and
 * check started intents, toasts, the clipboard and the gateway's stored orders, using server,
 * text, rows, confirmDialog and idleOneSecond from OrderScreenTest.
 */
package com.jd.lib.charge.qbgamelist;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jd.lib.charge.R;
import com.jd.lib.charge.OrderScreenTest;
import com.jd.lib.charge.TestGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QQ/game orders: list, pull to refresh, detail, card codes, cancel, buy again and customer service. */
@RunWith(RobolectricTestRunner.class)
public class GameOrderJobsTest extends OrderScreenTest {

    // seeded by gateway/orders.json: QQ coins done, card codes done, game points unpaid (newest)
    static final String CARDS = "90000016";
    /**
     * The newest order, so it sits in row 0.
     */
    static final String UNPAID = "90000017";

    /**
     * The lookup gives null until the activity has added the fragment under that tag.
     */
    static GameOrderListFragment fragment(QBGameOrderListActivity list) {
        return (GameOrderListFragment) list.getSupportFragmentManager().findFragmentByTag(GameOrderListFragment.class.getName());
    }

    static ListView listView(QBGameOrderListActivity list) {
        return fragment(list).pullToRefreshView.getRefreshableView();
    }

    /**
     * Delegates to the rows(ListView) overload from OrderScreenTest.
     */
    static ListAdapter rows(QBGameOrderListActivity list) {
        return rows(listView(list));
    }

    static QBGameOrderListActivity openList(final int count) {
        final QBGameOrderListActivity list = Robolectric.buildActivity(QBGameOrderListActivity.class).setup().get();
        // The adapter is checked for null first, as the list is filled asynchronously after setup.
        TestGateway.waitUntil(() -> rows(list) != null && rows(list).getCount() == count);
        return list;
    }

    static GameChargeDetailActivity openDetail(final String orderId) {
        Intent intent = new Intent().putExtra("orderId", orderId);
        final GameChargeDetailActivity detail = Robolectric.buildActivity(GameChargeDetailActivity.class, intent).setup().get();
        // Waits until orderIdText shows the requested id, which is when the detail answer has been
        // bound.
        TestGateway.waitUntil(() -> orderId.equals(detail.orderIdText.getText().toString()));
        return detail;
    }

    @Test
    public void listShowsTheStoredOrdersAndARowOpensItsDetail() {
        QBGameOrderListActivity list = openList(3);
        View first = rows(list).getView(0, null, listView(list));
        assertEquals(UNPAID, text(first, R.id.lib_game_charge_confirm_game));
        assertEquals("梦幻西游点卡30元", text(first, R.id.lib_game_charge_item_name));
        assertEquals("等待付款", text(first, R.id.lib_game_charge_order_status));
        assertEquals("去支付", text(first, R.id.charge_btn));
        first.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(GameChargeDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(UNPAID, started.getStringExtra("orderId"));
    }

    @Test
    public void pullToRefreshShowsAnOrderPlacedSince() {
        final QBGameOrderListActivity list = openList(3);
        JSONObject order = new JSONObject();
        order.put("skuId", "1000101");
        order.put("title", "腾讯QQ币30个");
        order.put("orderTotalFee", 3000);
        // Placed in the gateway's store after the list has loaded, so only a refresh can bring it
        // on screen.
        server.orders.place("game", order);
        View pull = fragment(list).pullToRefreshView;
        // A 200 dp drag converted to pixels with the screen density.
        float distance = 200 * pull.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at y 10, moves half and then the full distance, and lifts there;
        // every event shares the down time t.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 10 + distance / 2, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 10 + distance, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 10 + distance, 0));
        // Child 0 of the pull view is its refreshing header: it shows right after release and
        // hides once the reload brings the fourth row.
        final View refreshing = ((LinearLayout) pull).getChildAt(0);
        assertEquals(View.VISIBLE, refreshing.getVisibility());
        TestGateway.waitUntil(() -> rows(list).getCount() == 4 && refreshing.getVisibility() == View.GONE);
        // The new order lands in row 0, ahead of the seeded ones.
        assertEquals("腾讯QQ币30个", text(rows(list).getView(0, null, listView(list)), R.id.lib_game_charge_item_name));
    }

    @Test
    public void detailShowsCardCodesThatCopy() {
        GameChargeDetailActivity detail = openDetail(CARDS);
        assertEquals("网易一卡通50元", detail.orderNameText.getText().toString());
        LinearLayout cards = (LinearLayout) detail.findViewById(R.id.lib_game);
        assertEquals(2, cards.getChildCount());
        CardInfoView card = (CardInfoView) cards.getChildAt(1);
        assertEquals("1302000100020002", card.cardNumText.getText().toString());
        // Tapping the password line of the card puts its password on the system clipboard and
        // toasts.
        card.findViewById(R.id.cardpass_lay).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("5521907364820913", clipboard.getText().toString());
        assertEquals("充值密码复制成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelFromTheDetailShowsTheOrderCancelled() {
        final GameChargeDetailActivity detail = openDetail(UNPAID);
        assertEquals(View.VISIBLE, detail.cancelButton.getVisibility());
        detail.cancelButton.performClick();
        confirmDialog();
        TestGateway.waitUntil(() -> "订单正在取消中，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        // The status is only polled after idleOneSecond, so the change is expected after that
        // pause rather than straight after the toast.
        idleOneSecond();
        TestGateway.waitUntil(() -> detail.cancelButton.getVisibility() == View.GONE);
        assertEquals("已取消", detail.orderStatusText.getText().toString());
        // After cancelling, the same button offers to buy again.
        assertEquals("再次购买", detail.chargeButton.getText().toString());
    }

    @Test
    public void buyAgainFromTheListOpensTheProductAgain() {
        QBGameOrderListActivity list = openList(3);
        // Row 1 is the finished card-code order; its button reopens the product with its skuId.
        rows(list).getView(1, null, listView(list)).findViewById(R.id.charge_btn).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertTrue(started.getAction().endsWith("productdetail"));
        assertEquals("1000201", started.getStringExtra("skuId"));
    }

    @Test
    public void customerServiceOpensTheChatWithTheOrder() {
        GameChargeDetailActivity detail = openDetail(CARDS);
        // lay3Layout is the customer-service entry, and the chat intent carries this order's id.
        detail.lay3Layout.performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertTrue(started.getAction().endsWith("customerservice"));
        assertEquals(CARDS, started.getStringExtra("orderId"));
    }
}
