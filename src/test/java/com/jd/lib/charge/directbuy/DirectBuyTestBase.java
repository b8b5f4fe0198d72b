package com.jd.lib.charge.directbuy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.lib.charge.R;
import com.jd.lib.charge.TestGateway;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import gateway.GatewayServer;

import static org.robolectric.Shadows.shadowOf;

/** What the direct-buy tests share: the gateway, the screens they start, and reading the order form. */
public abstract class DirectBuyTestBase {

    protected final List<ActivityController<?>> controllers = new ArrayList<>();
    protected GatewayServer server;

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        settle();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Lets answers still on their way arrive and be handled, so that no EventBus delivery is left
     * queued on the main looper when the test ends (its poster would then stay blocked for the
     * next test).
     */
    static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Game orders the gateway holds before the test (its seed). */
    static int seeded;

    static GatewayServer startGateway(boolean login) {
        GatewayServer s = TestGateway.start(login);
        seeded = s.orders.list("game").size();
        return s;
    }

    /** The game orders placed during the test, newest first. */
    static List<JSONObject> placed(GatewayServer s) {
        List<JSONObject> all = s.orders.list("game");
        return all.subList(0, all.size() - seeded);
    }

    static Intent orderIntent(String skuId, String title, double unitYuan, int gameType) {
        return new Intent(RuntimeEnvironment.getApplication(), QBChargeActivity.class)
                .putExtra("skuId", skuId).putExtra("pTitle", title)
                .putExtra("mCount", unitYuan).putExtra("qb_game_type", gameType);
    }

    /** Starts an activity of the test (destroyed after it). */
    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** Opens the form and waits until the price, the max count and (signed in) the pay info are in. */
    QBChargeActivity open(String skuId, String title, double unitYuan, int gameType, final int maxCount) {
        final QBChargeActivity a = start(QBChargeActivity.class, orderIntent(skuId, title, unitYuan, gameType));
        TestGateway.waitUntil(() -> a.getPresenter().maxCount == maxCount && !a.itemViews.isEmpty() == hasForm(skuId)
                && (!loggedIn() || a.findViewById(R.id.charge_coupon_layout).isEnabled()));
        idle(600);
        return a;
    }

    private static boolean hasForm(String skuId) {
        return !skuId.startsWith("4");
    }

    private static boolean loggedIn() {
        return "true".equals(System.getProperty("charge.login"));
    }

    /** Runs the main looper past delayed posts (the 500 ms re-checks). */
    static void idle(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitForText(final Activity a, final int id, final String expected) {
        TestGateway.waitUntil(() -> expected.equals(text(a, id)));
    }

    static AccountInputView accountRow(QBChargeActivity a) {
        for (View v : a.itemViews) {
            if (v instanceof AccountInputView) {
                return (AccountInputView) v;
            }
        }
        throw new AssertionError("no account row");
    }

    static LevelSelectorView selectorRow(QBChargeActivity a, String name) {
        for (View v : a.itemViews) {
            if (v instanceof LevelSelectorView && name.equals(((LevelSelectorView) v).selectedName)) {
                return (LevelSelectorView) v;
            }
        }
        return null;
    }

    static void typeAccount(QBChargeActivity a, String account) {
        ((EditText) accountRow(a).findViewById(R.id.lib_game_charge_input_qq)).setText(account);
        idle(600);
    }

    /** Clicks submit and waits until the gateway holds n game orders or a toast or dialog answers. */
    List<JSONObject> submitAndWaitForOrders(QBChargeActivity a, final int n) {
        a.findViewById(R.id.submit_order).performClick();
        TestGateway.waitUntil(() -> placed(server).size() == n);
        idle(600);
        return placed(server);
    }

}
