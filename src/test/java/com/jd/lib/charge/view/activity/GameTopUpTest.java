/*
 * Tests for game top-up on QQGameChargeAcitivity opened with chargeType 3. start takes any
 * activity through setup and records its controller, so tearDown can destroy every page a test
 * opened, the game list and the zone page included. pickGame takes the result request the page
 * started (request code 101), runs GameListSelectActivity with that intent, clicks a game and
 * hands the list's result back to the page with receiveResult. The tests then follow the form
 * rows, the zone page, face values and card codes, and check the orders under "game" on the
 * TestGateway server, in fen. idle, pick and text come from QQGameChargeAcitivityTest.
 */
package com.jd.lib.charge.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.lib.charge.R;
import com.jd.lib.charge.TestGateway;
import com.jd.lib.charge.other.GameListSelectActivity;
import com.jd.lib.charge.view.widget.ChargeEditLayout;
import com.jd.lib.charge.view.widget.GameServiceItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import gateway.GatewayServer;

import static com.jd.lib.charge.view.activity.QQGameChargeAcitivityTest.idle;
import static com.jd.lib.charge.view.activity.QQGameChargeAcitivityTest.pick;
import static com.jd.lib.charge.view.activity.QQGameChargeAcitivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Game top-up (chargeType 3): the game picker, the game's form rows, the zone/server page, card codes. */
@RunWith(RobolectricTestRunner.class)
public class GameTopUpTest {

    /**
     * Every activity a test opens through start is added here, so all of them are destroyed, not
     * just the game page.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private GatewayServer server;

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        // gameListScreenOfItsOwnStarts never starts a server, so the field can be null here.
        if (server != null) {
            server.stop();
        }
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    QQGameChargeAcitivity openGame() {
        return start(QQGameChargeAcitivity.class, new Intent(RuntimeEnvironment.getApplication(), QQGameChargeAcitivity.class)
                .putExtra("chargeType", 3).putExtra("mTitle", "游戏充值"));
    }

    /** Opens the game list the page started, picks the game at row of the full list, returns the page's answer. */
    GameListSelectActivity pickGame(QQGameChargeAcitivity page, int row) {
        // getNextStartedActivityForResult removes the request it returns, so each call reads a new
        // one; this is why noGameNoOrder and the second visit can see that none was started.
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(101, request.requestCode);
        final GameListSelectActivity list = start(GameListSelectActivity.class, request.intent);
        TestGateway.waitUntil(() -> list.findViewById(R.id.loading_lay).getVisibility() == View.GONE);
        ListView games = (ListView) list.findViewById(R.id.lib_game_charge_game_listview);
        // With a null view, the row index is used both as the position and as the id.
        games.performItemClick(null, row, row);
        assertTrue(list.isFinishing());
        // receiveResult delivers the list's result code and intent to the page's result handling,
        // as a real return from the list would.
        shadowOf(page).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        return list;
    }

    static ViewGroup rows(Activity a) {
        return (ViewGroup) a.findViewById(R.id.game_info_input_layout);
    }

    static EditText account(Activity a) {
        // The account field is in the first form row, a ChargeEditLayout.
        return (EditText) rows(a).getChildAt(0).findViewById(R.id.lib_game_charge_input_qq);
    }

    /** A first visit opens the game list by itself; the picked game's face values and form rows load. */
    @Test
    public void gameDirectTopUpWithZoneAndServer() {
        server = TestGateway.start(true);
        final int before = server.orders.list("game").size();
        final QQGameChargeAcitivity a = openGame();
        // Time is advanced before the list request is read, so the list the page opens by itself
        // has been started.
        idle(700);
        pickGame(a, 5);
        // Picking the game loads its first face value of 10 yuan at 9.85 and two form rows: the
        // account and the zone.
        TestGateway.waitUntil(() -> "¥9.85".equals(text(a, R.id.tv_total_price)) && rows(a).getChildCount() == 2);
        assertEquals("剑侠世界", text(a, R.id.game_name));
        assertEquals("10元", text(a, R.id.game_charge_count_text));
        assertTrue(rows(a).getChildAt(0) instanceof ChargeEditLayout);
        GameServiceItemView zone = (GameServiceItemView) rows(a).getChildAt(1);
        assertEquals("电信一区-紫禁之巅", zone.getContentText());

        account(a).setText("hero_01");
        // Clicking the zone row starts ChargeGameServiceActivity, which the test then runs itself
        // from the recorded intent.
        zone.performClick();
        Intent serviceIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(ChargeGameServiceActivity.class.getName(), serviceIntent.getComponent().getClassName());
        ChargeGameServiceActivity service = start(ChargeGameServiceActivity.class, serviceIntent);
        assertEquals("选择区服", text(service, R.id.titleText));
        RecyclerView servers = (RecyclerView) service.findViewById(R.id.recycler_view);
        // The server list is measured and laid out by hand so that the row at position 3 has a
        // view holder.
        servers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        servers.layout(0, 0, 1080, 1920);
        assertEquals(5, servers.getAdapter().getItemCount());
        TextView row = (TextView) servers.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.text);
        assertEquals("网通二区-塞北风雪", row.getText().toString());
        // Choosing a row closes the zone page and updates the zone row on the game page.
        row.performClick();
        idle(100);
        assertTrue(service.isFinishing());
        assertEquals("网通二区-塞北风雪", zone.getContentText());

        idle(1100);
        a.findViewById(R.id.submit_order).performClick();
        TestGateway.waitUntil(() -> server.orders.list("game").size() == before + 1);
        JSONObject order = server.orders.list("game").get(0);
        assertEquals("3300102", order.getString("skuId"));
        // The order carries the zone's code, not the name shown on the row; 985 fen is 9.85.
        assertEquals("wt2-s202", order.getString("district"));
        assertEquals(985, order.getLongValue("onlinePay"));
    }

    /**
     * The form rows are checked before the order: an empty row keeps submit off, an account that
     * fails the game's pattern is refused with the game's message; a pick-list row offers its options.
     */
    @Test
    public void formRowsAreChecked() {
        server = TestGateway.start(true);
        final int before = server.orders.list("game").size();
        final QQGameChargeAcitivity a = openGame();
        idle(700);
        pickGame(a, 5);
        TestGateway.waitUntil(() -> "¥9.85".equals(text(a, R.id.tv_total_price)) && rows(a).getChildCount() == 2);
        idle(1100);
        // With the account row empty, submit stays disabled.
        assertFalse(a.findViewById(R.id.submit_order).isEnabled());

        account(a).setText("ab");
        idle(1100);
        // Any non-empty account enables submit; the pattern is checked only on submit.
        assertTrue(a.findViewById(R.id.submit_order).isEnabled());
        a.findViewById(R.id.submit_order).performClick();
        idle(100);
        // "ab" fails the game's pattern, so the game's message is shown and no order is placed.
        assertEquals("游戏账号为4-20位字母、数字或下划线", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.orders.list("game").size());

        // another game: its pick-list row opens the bottom dialog
        a.findViewById(R.id.game_charge_game_select_layout).performClick();
        // Clicking the game selector opens the list again, and the game in row 7 is picked from
        // it.
        pickGame(a, 7);
        // the rows of the game before stay until the new game's rows come
        TestGateway.waitUntil(() -> "梦幻西游".equals(text(a, R.id.game_name)) && rows(a).getChildCount() == 2
                && "15元".equals(text(a, R.id.game_charge_count_text)) && rows(a).getChildAt(1) instanceof GameServiceItemView
                && "大唐官府".equals(((GameServiceItemView) rows(a).getChildAt(1)).getContentText()));
        GameServiceItemView role = (GameServiceItemView) rows(a).getChildAt(1);
        assertEquals("大唐官府", role.getContentText());
        role.performClick();
        // pick(2) returns the dialog's options and chooses the third, which the role row then
        // shows.
        assertEquals(java.util.Arrays.asList("大唐官府", "化生寺", "龙宫"), pick(2));
        assertEquals("龙宫", role.getContentText());
    }

    /** Card codes of a game: count 1..max of the sku, price times count; the game is remembered next time. */
    @Test
    public void gameCardCodesAndTheGameIsRemembered() {
        server = TestGateway.start(true);
        final int before = server.orders.list("game").size();
        final QQGameChargeAcitivity a = openGame();
        idle(700);
        pickGame(a, 5);
        TestGateway.waitUntil(() -> "¥9.85".equals(text(a, R.id.tv_total_price)) && rows(a).getChildCount() == 2);
        a.findViewById(R.id.game_charge_count_layout).performClick();
        // pick(1) chooses the 50 yuan face value, priced 49.00.
        assertEquals(java.util.Arrays.asList("10元", "50元", "100元"), pick(1));
        TestGateway.waitUntil(() -> "¥49.00".equals(text(a, R.id.tv_total_price)));
        // Switching to card codes sets the count to 1, hides the form rows and raises the price to
        // 49.50.
        a.findViewById(R.id.game_kami_lay).performClick();
        TestGateway.waitUntil(() -> "¥49.50".equals(text(a, R.id.tv_total_price)) && "1".equals(text(a, R.id.game_kami_count)));
        assertEquals(View.GONE, rows(a).getVisibility());
        QQGameChargeAcitivityTest.openDialog(a.findViewById(R.id.game_bug_count_layout));
        // A count of 2 gives 49.50 × 2 = 99.00, and the order is placed with buyNum 2.
        assertEquals(java.util.Arrays.asList("1", "2", "3"), pick(1));
        assertEquals("¥99.00", text(a, R.id.tv_total_price));
        idle(1100);
        a.findViewById(R.id.submit_order).performClick();
        TestGateway.waitUntil(() -> server.orders.list("game").size() == before + 1);
        JSONObject order = server.orders.list("game").get(0);
        assertEquals("3300501", order.getString("skuId"));
        assertEquals(2, order.getIntValue("buyNum"));
        // the first visit's answer is handled (the billing stand-in leaves the order unpaid) before the next visit
        TestGateway.waitUntil(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null
                && org.robolectric.shadows.ShadowToast.getTextOfLatestToast().toString().startsWith("订单已提交"));

        // On a second visit no game list is requested, and the page shows the last game and face
        // value.
        final QQGameChargeAcitivity again = openGame();
        idle(700);
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        assertEquals("剑侠世界", text(again, R.id.game_name));
        TestGateway.waitUntil(() -> "50元".equals(text(again, R.id.game_charge_count_text)));
    }

    /** With no game chosen yet (saved id "-1") an order is refused. */
    @Test
    public void noGameNoOrder() {
        server = TestGateway.start(true);
        final int before = server.orders.list("game").size();
        QQGameChargeAcitivity a = openGame();
        ((com.jd.lib.charge.presenter.QQGameChargePresenter) a.getPresenter()).submitOrder(null, -1);
        idle(100);
        assertEquals("请选择游戏", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.orders.list("game").size());
    }

    @Test
    public void gameListScreenOfItsOwnStarts() {
        // This page is started without a server; the test only checks that the page has a
        // presenter.
        ChargeGameListActivity a = start(ChargeGameListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChargeGameListActivity.class));
        assertTrue(a.getPresenter() != null);
    }
}
