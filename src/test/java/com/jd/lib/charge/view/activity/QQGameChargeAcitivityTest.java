/*
 * Robolectric tests that drive QQGameChargeAcitivity with chargeType 2 against a GatewayServer
 * from TestGateway.start, checking shown prices, picker dialogs, account checks, beans, coupons
 * and the orders the server stores. Each test starts the server, notes how many "game" orders
 * exist, opens the page through open and waits for the default ¥9.70 total before acting. open
 * records every controller, so tearDown can destroy each page and then stop the server. pick
 * measures and lays out the bottom dialog's list so its rows can be read and clicked. idle runs
 * the main looper past the page's delays.
 */
package com.jd.lib.charge.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.lib.charge.R;
import com.jd.lib.charge.TestGateway;
import com.weltetia.common.ui.JDDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** QQ coin / QQ service top-up (chargeType 2) through the page, its presenter and the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QQGameChargeAcitivityTest {

    /**
     * Toast the page shows once an order is placed; the first test waits for it together with the
     * stored order count.
     */
    static final String UNPAID = "订单已提交，您可以前往我的-订单继续支付";

    /**
     * Each page built through open, plus the coupon page built in the coupon test, so tearDown can
     * run its lifecycle to the end.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private GatewayServer server;

    @After
    public void tearDown() {
        // Pause, stop and destroy run in that order on each controller, in the order the pages
        // were opened.
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        // Tests that fail before starting the server leave it null, so it is stopped only when
        // set.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * setup() takes the page through create, start and resume with a visible window. The caller
     * gets the activity, and its controller stays in controllers.
     */
    QQGameChargeAcitivity open(int chargeType, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QQGameChargeAcitivity.class)
                .putExtra("chargeType", chargeType).putExtra("mTitle", title);
        ActivityController<QQGameChargeAcitivity> c = Robolectric.buildActivity(QQGameChargeAcitivity.class, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /**
     * On a timeout it prints the total, the two row texts, the latest toast and whether the
     * presenter is registered on EventBus, then rethrows so the test still fails. The cast means a
     * must be a QQGameChargeAcitivity.
     */
    static void waitFor(Activity a, java.util.concurrent.Callable<Boolean> c) {
        try {
            TestGateway.waitUntil(c);
        } catch (AssertionError e) {
            System.err.println("DBG total=" + text(a, R.id.tv_total_price) + " brand=" + text(a, R.id.lib_game_charge_text_1)
                    + " count=" + text(a, R.id.lib_game_charge_text_2) + " toast=" + ShadowToast.getTextOfLatestToast()
                    + " bus=" + de.greenrobot.event.EventBus.getDefault().isRegistered(((QQGameChargeAcitivity) a).getPresenter()));
            throw e;
        }
    }

    static String text(Activity a, int id) {
        // Fails with a ClassCastException if id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the page's 1 s submit re-enable and other delayed work run. */
    static void idle(long ms) {
        // Runs main-looper tasks that fall due within ms, e.g. 1100 gets past the 1 s submit
        // re-enable.
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Taps the row until its dialog opens (the count dialog has no options until the max count has come). */
    static void openDialog(final View row) {
        // The dialog showing before the taps; the loop ends as soon as a different dialog becomes
        // the latest.
        final Dialog shown = ShadowDialog.getLatestDialog();
        TestGateway.waitUntil(() -> {
            row.performClick();
            return ShadowDialog.getLatestDialog() != shown;
        });
    }

    /** The option texts of the open bottom grid dialog; clicks the one at position when it is >= 0. */
    static List<String> pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.recycler_view_content);
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would give null. The width is fixed at 1080 px and the
        // height is capped at 1920 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            items.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.lib_game_charge_dialog_item_tv)).getText().toString());
        }
        // pick(-1) only reads the options. A click idles the main looper so the work the choice
        // posts runs before the caller checks the page.
        if (position >= 0) {
            list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lib_game_charge_dialog_item_tv).performClick();
            ShadowLooper.idleMainLooper();
        }
        return items;
    }

    @Test
    public void qqDirectTopUpPlacesAnOrderAndGoesToTheCashier() {
        server = TestGateway.start(true);
        final int before = server.orders.list("game").size();
        final QQGameChargeAcitivity a = open(2, "QQ充值");
        // ¥9.70 is the default 10Q币 product; the title, brand and count rows are read only after
        // it has loaded.
        waitFor(a, () -> "¥9.70".equals(text(a, R.id.tv_total_price)));
        assertEquals("QQ充值", text(a, R.id.titleText));
        assertEquals("Q币", text(a, R.id.lib_game_charge_text_1));
        assertEquals("10Q币", text(a, R.id.lib_game_charge_text_2));

        ((EditText) a.findViewById(R.id.lib_game_charge_input_qq)).setText("12345678");
        // 100 ms is enough here: the asserts that follow show submit already enabled.
        idle(100);
        assertTrue(a.findViewById(R.id.submit_order).isEnabled());
        a.findViewById(R.id.submit_order).performClick();
        TestGateway.waitUntil(() -> server.orders.list("game").size() == before + 1
                && UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        // Index 0 is read as the order just placed.
        JSONObject order = server.orders.list("game").get(0);
        assertEquals("3101102", order.getString("skuId"));
        assertEquals(1, order.getIntValue("buyNum"));
        // Money is stored in fen: 970 is the ¥9.70 shown.
        assertEquals(970, order.getLongValue("onlinePay"));
    }

    /** The QQ number must be 5 to 20 characters: empty keeps submit off, 4 or 21 are refused with a toast. */
    @Test
    public void qqNumberEmptyOrOutOfLengthIsRefused() {
        server = TestGateway.start(true);
        final int before = server.orders.list("game").size();
        final QQGameChargeAcitivity a = open(2, "QQ充值");
        waitFor(a, () -> "¥9.70".equals(text(a, R.id.tv_total_price)));
        EditText qq = (EditText) a.findViewById(R.id.lib_game_charge_input_qq);
        qq.setText("");
        // 1100 ms lets the 1 s submit re-enable pass, so a disabled button means the empty number
        // itself keeps submit off.
        idle(1100);
        assertFalse(a.findViewById(R.id.submit_order).isEnabled());

        // A 4-character and a 21-character number, one below and one above the accepted 5 to 20
        // range. Submit is enabled for both, and the refusal comes only on the click.
        for (String number : new String[]{"1234", "123456789012345678901"}) {
            qq.setText(number);
            idle(1100);
            assertTrue(a.findViewById(R.id.submit_order).isEnabled());
            // Clearing toasts makes the assertion see the toast from this click alone.
            ShadowToast.reset();
            a.findViewById(R.id.submit_order).performClick();
            idle(300);
            assertEquals("请输入正确的充值账号", ShadowToast.getTextOfLatestToast());
        }
        // Five characters, the lower bound, is accepted and places an order.
        qq.setText("12345");
        idle(1100);
        a.findViewById(R.id.submit_order).performClick();
        TestGateway.waitUntil(() -> server.orders.list("game").size() == before + 1);
    }

    /**
     * Other products: Q点 (face values without names are labelled value / first value, "10" chosen
     * by default), QQ会员 (months, first one chosen); card codes count from 1 to the product's max.
     */
    @Test
    public void otherProductsAndCardCodeCounts() {
        server = TestGateway.start(true);
        final int before = server.orders.list("game").size();
        final QQGameChargeAcitivity a = open(2, "QQ充值");
        waitFor(a, () -> "¥9.70".equals(text(a, R.id.tv_total_price)));

        a.findViewById(R.id.lib_game_charge_item_1).performClick();
        // pick(2) chooses QQ会员, whose first month option becomes the count and prices the order at
        // ¥10.00.
        assertEquals(java.util.Arrays.asList("Q币", "Q点", "QQ会员"), pick(2));
        TestGateway.waitUntil(() -> "1个月".equals(text(a, R.id.lib_game_charge_text_2)) && "¥10.00".equals(text(a, R.id.tv_total_price)));
        a.findViewById(R.id.lib_game_charge_item_2).performClick();
        assertEquals(java.util.Arrays.asList("1个月", "3个月", "12个月"), pick(-1));

        a.findViewById(R.id.lib_game_charge_item_1).performClick();
        // pick(1) chooses Q点, which defaults to "10" at ¥9.90.
        pick(1);
        TestGateway.waitUntil(() -> "Q点".equals(text(a, R.id.lib_game_charge_text_1)) && "¥9.90".equals(text(a, R.id.tv_total_price)));
        assertEquals("10", text(a, R.id.lib_game_charge_text_2));
        a.findViewById(R.id.lib_game_charge_item_2).performClick();
        assertEquals(java.util.Arrays.asList("1", "5", "10"), pick(-1));

        // In card-code mode the count row 7 shows and the account row hides, so no QQ number is
        // needed. The count starts at 1 and the total at ¥10.00.
        a.findViewById(R.id.kami_lay).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lib_game_charge_item_7).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lib_game_charge_account_rl).getVisibility());
        TestGateway.waitUntil(() -> "¥10.00".equals(text(a, R.id.tv_total_price)) && "1".equals(text(a, R.id.lib_game_charge_text_7)));
        // openDialog is used here because the count dialog only opens once the max count has
        // loaded.
        openDialog(a.findViewById(R.id.lib_game_charge_item_7));
        // Count options run from 1 to the max, here 4. Picking 3 gives 3 × ¥10.00 = ¥30.00, stored
        // as buyNum 3 and totalPrice 3000 fen.
        assertEquals(java.util.Arrays.asList("1", "2", "3", "4"), pick(2));
        assertEquals("3", text(a, R.id.lib_game_charge_text_7));
        assertEquals("¥30.00", text(a, R.id.tv_total_price));

        idle(1100);
        a.findViewById(R.id.submit_order).performClick();
        TestGateway.waitUntil(() -> server.orders.list("game").size() == before + 1);
        JSONObject order = server.orders.list("game").get(0);
        assertEquals("3102101", order.getString("skuId"));
        assertEquals(3, order.getIntValue("buyNum"));
        assertEquals(3000, order.getLongValue("totalPrice"));
    }

    /**
     * Beans: rate % of the order, at most the balance (30Q币 at 29.10: 50% is 1455, balance 600), 1 bean
     * = 1 fen off; using them asks for the payment password, a wrong one is refused with the tries left.
     */
    @Test
    public void beansNeedThePaymentPassword() {
        server = TestGateway.start(true);
        final int before = server.orders.list("game").size();
        final QQGameChargeAcitivity a = open(2, "QQ充值");
        waitFor(a, () -> "¥9.70".equals(text(a, R.id.tv_total_price)) && text(a, R.id.phone_charge_bean_content).length() > 0);
        // With the default ¥9.70 total the beans line shows the minimum-order notice instead of an
        // amount.
        assertEquals("满10元可使用京豆", text(a, R.id.phone_charge_bean_content));
        ((EditText) a.findViewById(R.id.lib_game_charge_input_qq)).setText("10001");
        a.findViewById(R.id.lib_game_charge_item_2).performClick();
        // pick(2) on the count row chooses 30Q币 at ¥29.10. Half of 2910 is 1455 beans, capped at
        // the 600 balance, which takes ¥6.00 off.
        pick(2);
        TestGateway.waitUntil(() -> "¥29.10".equals(text(a, R.id.tv_total_price))
                && text(a, R.id.phone_charge_bean_content).startsWith("可用600京豆"));
        assertEquals("可用600京豆 抵6.00元", text(a, R.id.phone_charge_bean_content));
        ((CheckBox) a.findViewById(R.id.phone_charge_bean_cb)).setChecked(true);
        // Checking beans lowers the total at once: ¥29.10 − ¥6.00 = ¥23.10.
        assertEquals("¥23.10", text(a, R.id.tv_total_price));

        idle(1100);
        a.findViewById(R.id.submit_order).performClick();
        // With beans in use, submit opens a password dialog rather than placing the order.
        // negButton is the button that sends the password.
        final JDDialog dialog = (JDDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.editText.setText("111111");
        dialog.negButton.performClick();
        // A wrong password leaves the dialog open with the tries left, and no order is stored.
        TestGateway.waitUntil(() -> dialog.messageView.getText().toString().startsWith("支付密码错误"));
        assertEquals("支付密码错误，您还可以输入2次", dialog.messageView.getText().toString());
        assertEquals(before, server.orders.list("game").size());

        dialog.editText.setText("135790");
        dialog.negButton.performClick();
        TestGateway.waitUntil(() -> server.orders.list("game").size() == before + 1 && !dialog.isShowing());
        JSONObject order = server.orders.list("game").get(0);
        assertEquals("3101302", order.getString("skuId"));
        // The order splits into 600 beans and 2310 fen paid online.
        assertEquals(600, order.getLongValue("jBeanPay"));
        assertEquals(2310, order.getLongValue("onlinePay"));
    }

    /** A coupon that covers the whole order: the total is 0 and, once placed, the pay-success page opens instead of the cashier. */
    @Test
    public void aCouponCoveringTheOrderSkipsTheCashier() {
        server = TestGateway.start(true);
        final int before = server.orders.list("game").size();
        final QQGameChargeAcitivity a = open(2, "QQ充值");
        waitFor(a, () -> "¥9.70".equals(text(a, R.id.tv_total_price)));
        ((EditText) a.findViewById(R.id.lib_game_charge_input_qq)).setText("10001");
        a.findViewById(R.id.lib_game_charge_item_2).performClick();
        // pick(0) on the count row makes the order ¥1.00, which only the QQ coupon with no minimum
        // fits.
        pick(0);
        // 1.00 yuan: only the QQ coupon without a minimum fits
        TestGateway.waitUntil(() -> "¥1.00".equals(text(a, R.id.tv_total_price)) && "1张可用".equals(text(a, R.id.phone_charge_coupon_content1)));

        a.findViewById(R.id.charge_coupon_layout).performClick();
        // Robolectric only records the coupon page's intent, so the test builds that page itself
        // from it.
        Intent couponsIntent = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        ActivityController<ChargeCouponsActivity> coupons = Robolectric.buildActivity(ChargeCouponsActivity.class, couponsIntent).setup();
        controllers.add(coupons);
        // The first coupon is clicked only when not already checked, because clicking toggles it.
        if (!ChargeCouponsActivityTest.checked(coupons.get(), 0)) {
            ChargeCouponsActivityTest.row(coupons.get(), 0).findViewById(R.id.root_view).performClick();
        }
        coupons.get().findViewById(R.id.phone_charge_coupon_confirm).performClick();
        // If confirming brings up a JDDialog, negButton answers it so the choice goes back to the
        // order page.
        if (ShadowDialog.getLatestDialog() instanceof JDDialog && ShadowDialog.getLatestDialog().isShowing()) {
            ((JDDialog) ShadowDialog.getLatestDialog()).negButton.performClick();
        }
        idle(100);
        assertEquals("¥0.00", text(a, R.id.tv_total_price));
        // The coupon shows as −¥5.00 but covers only the ¥1.00 order, so the stored couponPay is
        // 100 fen and onlinePay is 0.
        assertEquals("-¥5.00", text(a, R.id.phone_charge_coupon_content2));

        idle(1100);
        a.findViewById(R.id.submit_order).performClick();
        // Submit still asks for the payment password here.
        final JDDialog dialog = (JDDialog) ShadowDialog.getLatestDialog();
        dialog.editText.setText("135790");
        dialog.negButton.performClick();
        // the order is stored before its answer reaches the page, which then opens the pay-success page
        TestGateway.waitUntil(() -> server.orders.list("game").size() == before + 1
                && org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        JSONObject order = server.orders.list("game").get(0);
        assertEquals(0, order.getLongValue("onlinePay"));
        assertEquals(100, order.getLongValue("couponPay"));
        // A zero total opens the pay-success web page through the deeplink action, with the new
        // orderId in its url.
        Intent page = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("com.weltetia.deeplink.webactivity", page.getAction());
        assertTrue(page.getStringExtra("url").contains("/pay/success?orderId=" + order.getLongValue("orderId")));
    }
}
