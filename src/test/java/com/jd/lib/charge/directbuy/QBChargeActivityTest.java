/*
 * Drives the direct-buy order screen through Robolectric against a gateway started fresh in each
 * test, and checks both what the screen shows and the orders that reach the gateway. Each test
 * opens the screen on a product and works it through clicks, dialogs and the results of pages it
 * launches, then reads view texts or the placed orders. Screen updates that depend on a gateway
 * answer are awaited with waitForText or TestGateway.waitUntil rather than asserted at once. Pages
 * started for a result are built by hand from the captured intent, and their result is handed back
 * with receiveResult.
 */
package com.jd.lib.charge.directbuy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.lib.charge.R;
import com.jd.lib.charge.TestGateway;
import com.jd.lib.charge.helper.AccountLogUtils;
import com.weltetia.common.ui.JDDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order form's jobs, run through the screen against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QBChargeActivityTest extends DirectBuyTestBase {

    /**
     * Chooses an entry in the most recent dialog's grid. Every cell is first built once through
     * the adapter, then the chosen position is built again and its button clicked. The method
     * idles for 100 before returning, so the caller reads the screen after the pick.
     */
    private static void pickInDialog(int position) {
        Dialog d = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) d.findViewById(R.id.lib_game_charge_dialog_listview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            grid.getAdapter().getView(i, null, grid);
        }
        View cell = grid.getAdapter().getView(position, null, grid);
        ((Button) cell.findViewById(R.id.lib_game_charge_dialog_item_tv)).performClick();
        idle(100);
    }

    @Test
    public void loadsTheFormOfAGameProductWithItsRowsCouponsAndBeans() {
        server = startGateway(true);
        // For the 100.00 product the total already reads 98.00 at quantity one. Submit is off
        // because no account has been typed yet.
        QBChargeActivity a = open("2000201", "剑侠世界 100元 直充", 100.0, 1, 5);

        assertEquals("填写订单", text(a, R.id.titleText));
        assertEquals("剑侠世界 100元 直充", text(a, R.id.lib_game_charge_text_1));
        assertEquals("¥100.00", text(a, R.id.price_value));
        assertEquals("合计: ¥98.00", text(a, R.id.fill_order_money));
        // The three rows are the account input and the area and charge-type selectors.
        assertEquals(3, a.itemViews.size());
        assertEquals("游戏账号", accountRow(a).getLabelText());
        assertEquals("游戏区服", selectorRow(a, "gamearea").getSelectedText());
        assertEquals("电信一区-风云", ((TextView) selectorRow(a, "gamearea").findViewById(R.id.lib_game_charge_text_2)).getText().toString());
        assertEquals("游戏币", ((TextView) selectorRow(a, "chargetype").findViewById(R.id.lib_game_charge_text_2)).getText().toString());
        // Three coupons are usable, and 600 beans are offered as 6.00 yuan, which is 100 beans per
        // yuan.
        assertEquals("3张可用", text(a, R.id.phone_charge_coupon_content1));
        assertEquals("可用600京豆 抵6.00元", text(a, R.id.phone_charge_bean_content));
        assertTrue(a.beanCheckBox.isEnabled());
        assertFalse(a.findViewById(R.id.submit_order).isEnabled());
    }

    @Test
    public void changingTheQuantityAsksTheServerForTheTotal() {
        server = startGateway(true);
        QBChargeActivity a = open("2000201", "剑侠世界 100元 直充", 100.0, 1, 5);

        // Each new total arrives after a round trip, so it is awaited rather than asserted. At
        // 98.00 per unit, two units give 196.00 and three give 294.00, and one reduce goes back to
        // 196.00.
        a.plusButton.performClick();
        waitForText(a, R.id.fill_order_money, "合计: ¥196.00");
        a.plusButton.performClick();
        waitForText(a, R.id.fill_order_money, "合计: ¥294.00");
        a.reduceButton.performClick();
        waitForText(a, R.id.fill_order_money, "合计: ¥196.00");
        assertEquals("2", a.countInput.getText().toString());
        // At quantity two the reduce button is enabled.
        assertTrue(a.reduceButton.isEnabled());
    }

    @Test
    public void pickingALevelWithASubLevelAddsItsRowAndPickingBackRemovesIt() {
        server = startGateway(true);
        QBChargeActivity a = open("2000201", "剑侠世界 100元 直充", 100.0, 1, 5);

        // Tapping the charge-type selector opens the level dialog. Picking its second entry
        // selects id 2, whose sub-level adds a gametype row, so the row count goes from three to
        // four.
        selectorRow(a, "chargetype").findViewById(R.id.lib_game_charge_item_2).performClick();
        pickInDialog(1);

        LevelSelectorView added = selectorRow(a, "gametype");
        assertNotNull(added);
        assertEquals(4, a.itemViews.size());
        assertEquals("月卡类型", added.getSelectedText());
        assertEquals("2", selectorRow(a, "chargetype").selectedId);

        // Picking the first entry again drops the gametype row, and the count returns to three.
        selectorRow(a, "chargetype").findViewById(R.id.lib_game_charge_item_2).performClick();
        pickInDialog(0);
        assertEquals(3, a.itemViews.size());
        assertEquals(null, selectorRow(a, "gametype"));
    }

    @Test
    public void theAreaRowOpensTheServerPickerAndTakesItsChoiceIntoTheOrder() {
        server = startGateway(true);
        QBChargeActivity a = open("2000201", "剑侠世界 100元 直充", 100.0, 1, 5);

        // Tapping the area row starts the server picker for a result with request code 400. The
        // picker is then built from that same intent.
        selectorRow(a, "gamearea").findViewById(R.id.lib_game_charge_item_2).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(400, started.requestCode);
        GameAreaSrvListSelectActivity picker = start(GameAreaSrvListSelectActivity.class, started.intent);
        ListView list = (ListView) picker.findViewById(R.id.lib_game_charge_game_listview);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("网通二区-长城", list.getAdapter().getItem(2));
        // Clicking the third of the three entries finishes the picker, and its result is delivered
        // back to the order screen as the system would deliver it.
        shadowOf(list).performItemClick(2);
        assertTrue(picker.isFinishing());
        shadowOf(a).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals("网通二区-长城", ((TextView) selectorRow(a, "gamearea").findViewById(R.id.lib_game_charge_text_2)).getText().toString());
        typeAccount(a, "hero2024");
        // The submitted order carries the picked server as district "2-21" and the unchanged
        // charge type "1" in its form's custom fields.
        JSONObject order = submitAndWaitForOrders(a, 1).get(0);
        assertEquals("2-21", order.getString("district"));
        assertEquals("1", order.getJSONObject("form").getJSONObject("customs").getString("chargetype"));
    }

    @Test
    public void theAccountRowShowsItsHistoryAndFillsInAPickedEntry() {
        server = startGateway(true);
        // Three accounts are stored in the history under the username key before the screen opens,
        // so the account row has them to offer.
        AccountLogUtils.refreshAccountLog(RuntimeEnvironment.getApplication(), "username", "20481024");
        AccountLogUtils.refreshAccountLog(RuntimeEnvironment.getApplication(), "username", "20489999");
        AccountLogUtils.refreshAccountLog(RuntimeEnvironment.getApplication(), "username", "31415926");
        QBChargeActivity a = open("1000101", "腾讯Q币 10个", 10.0, 0, 10);
        AccountInputView row = accountRow(a);

        AccountInputView.showAllAccounts(row);
        assertEquals(View.VISIBLE, row.suggestionList.getVisibility());
        assertEquals(3, row.suggestionList.getAccountList().getAdapter().getCount());
        // Typing "2048" narrows the list to the two matching entries, and 20489999, stored later,
        // comes first.
        typeAccount(a, "2048");
        assertEquals(2, row.suggestionList.getAccountList().getAdapter().getCount());
        assertEquals("20489999", row.suggestionList.getAccountList().getAdapter().getItem(0));
        // Clicking the second suggestion fills the input with 20481024 and hides the list.
        row.suggestionList.getAccountList().performItemClick(null, 1, 1);
        assertEquals("20481024", row.getInputText());
        assertEquals(View.GONE, row.suggestionList.getVisibility());
    }

    @Test
    public void aCouponPickedOnTheCouponPageLowersTheTotal() {
        server = startGateway(true);
        QBChargeActivity a = open("2000201", "剑侠世界 100元 直充", 100.0, 1, 5);

        // Tapping the coupon area starts the coupon page for a result with code 300. There, the
        // test checks coupon 9002 and confirms.
        a.findViewById(R.id.charge_coupon_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(300, started.requestCode);
        GameChargeCouponActivity page = start(GameChargeCouponActivity.class, started.intent);
        int row = GameChargeCouponActivityTest.rowOf(page, "9002");
        GameChargeCouponActivityTest.check(page, row);
        page.findViewById(R.id.phone_charge_coupon_confirm).performClick();
        assertTrue(page.isFinishing());
        Intent result = shadowOf(page).getResultIntent();
        // The page returns the chosen id and its discount in fen: 1000 fen is 10.00 yuan.
        assertEquals("9002", result.getStringExtra("couponids"));
        assertEquals(1000, result.getIntExtra("pay_youhui", 0));
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result);

        // The 10.00 coupon takes the 98.00 total down to 88.00.
        assertEquals("-¥10.00", text(a, R.id.phone_charge_coupon_content2));
        assertEquals("合计: ¥88.00", text(a, R.id.fill_order_money));
    }

    @Test
    public void beansLowerTheTotalAndAreSpentWithThePaymentPassword() {
        server = startGateway(true);
        QBChargeActivity a = open("2000201", "剑侠世界 100元 直充", 100.0, 1, 5);
        typeAccount(a, "hero2024");

        // Checking beans takes 6.00 off at once, 98.00 − 6.00 = 92.00, with nothing awaited.
        a.beanCheckBox.performClick();
        assertEquals("合计: ¥92.00", text(a, R.id.fill_order_money));
        // With beans in use, submit first asks for the payment password, and the confirm button
        // (negButton) is disabled while the field is empty.
        a.findViewById(R.id.submit_order).performClick();
        JDDialog pwd = (JDDialog) ShadowDialog.getLatestDialog();
        assertTrue(pwd.isShowing());
        assertEquals("您使用了京豆或优惠券，请输入支付密码完成验证", pwd.messageView.getText().toString());
        assertFalse(pwd.negButton.isEnabled());
        pwd.editText.setText("135790");
        pwd.negButton.performClick();
        // The order and the toast both follow the gateway's answer, so each is awaited.
        TestGateway.waitUntil(() -> placed(server).size() == 1);
        TestGateway.waitUntil(() -> "订单已提交，您可以前往我的-订单继续支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        JSONObject order = placed(server).get(0);
        // In fen, the total is 9800, beans pay 600 and 9800 − 600 = 9200 is paid online. payMode
        // lists both parts, and the gateway's bean balance drops to 0 once the 600 beans are
        // spent.
        assertEquals(9800, order.getLongValue("totalPrice"));
        assertEquals(600, order.getLongValue("jBeanPay"));
        assertEquals(9200, order.getLongValue("onlinePay"));
        assertEquals("5,0", order.getString("payMode"));
        assertEquals(0, server.catalogue("directbuy").getJSONObject("account").getIntValue("balance"));
    }

    @Test
    public void submitsAQqOrderOfTheChosenQuantityAndLeavesItUnpaid() {
        server = startGateway(true);
        QBChargeActivity a = open("1000101", "腾讯Q币 10个", 10.0, 0, 10);
        // The quantity is typed into the focused field, then focus moves to focusHolder, and only
        // after that is the new total awaited. Three units at 9.70 give 29.10.
        a.countInput.requestFocus();
        a.countInput.setText("3");
        a.focusHolder.requestFocus();
        waitForText(a, R.id.fill_order_money, "合计: ¥29.10");
        typeAccount(a, "12345678");
        assertTrue(a.findViewById(R.id.submit_order).isEnabled());

        // The order goes in unpaid: status 1, payMode "0", and 2910 fen to pay online for quantity
        // 3.
        JSONObject order = submitAndWaitForOrders(a, 1).get(0);
        TestGateway.waitUntil(() -> "订单已提交，您可以前往我的-订单继续支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("1000101", order.getString("skuId"));
        assertEquals(3, order.getIntValue("buyNum"));
        assertEquals(2910, order.getLongValue("onlinePay"));
        assertEquals(1, order.getIntValue("orderStatus"));
        assertEquals("0", order.getString("payMode"));
    }

    @Test
    public void anEmptyAccountRowKeepsSubmitOffAndSendsNoOrder() {
        server = startGateway(true);
        QBChargeActivity a = open("1000101", "腾讯Q币 10个", 10.0, 0, 10);
        // An account of only spaces keeps submit disabled. A click still gets the invalid-number
        // toast, and after 600 of idling no order has reached the gateway.
        typeAccount(a, "   ");

        assertFalse(a.findViewById(R.id.submit_order).isEnabled());
        a.findViewById(R.id.submit_order).performClick();
        idle(600);
        assertEquals("请输入正确的QQ号码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, placed(server).size());
    }

    @Test
    public void anOrderPaidWhollyByACouponOpensThePaySuccessPage() {
        server = startGateway(true);
        QBChargeActivity a = open("1000102", "腾讯Q币 5个", 5.0, 0, 10);
        typeAccount(a, "12345678");
        // The coupon result goes straight into onActivityResult with code 300, skipping the coupon
        // page. Its 500 fen covers the whole 5.00 price, so the total is 0.00.
        Intent coupon = new Intent().putExtra("couponids", "9001").putExtra("payCouponType", "4").putExtra("pay_youhui", 500);
        a.onActivityResult(300, Activity.RESULT_OK, coupon);
        assertEquals("合计: ¥0.00", text(a, R.id.fill_order_money));

        a.findViewById(R.id.submit_order).performClick();
        JDDialog pwd = (JDDialog) ShadowDialog.getLatestDialog();
        // A wrong password leaves the dialog open with a message counting the tries left, and
        // places no order.
        pwd.editText.setText("000000");
        pwd.negButton.performClick();
        TestGateway.waitUntil(() -> "支付密码错误，您还可以输入2次".equals(pwd.messageView.getText().toString()));
        assertEquals(0, placed(server).size());

        // The right password places the order with status 8 and 500 fen paid by coupon. The screen
        // then opens the web page whose url ends with the pay-success path and the new order id.
        pwd.editText.setText("135790");
        pwd.negButton.performClick();
        TestGateway.waitUntil(() -> placed(server).size() == 1);
        TestGateway.waitUntil(() -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && "com.weltetia.deeplink.webactivity".equals(next.getAction());
        });
        JSONObject order = placed(server).get(0);
        assertEquals(8, order.getIntValue("orderStatus"));
        assertEquals(500, order.getLongValue("couponPay"));
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").endsWith("/pay/success?orderId=" + order.getLongValue("orderId")));
    }
}
