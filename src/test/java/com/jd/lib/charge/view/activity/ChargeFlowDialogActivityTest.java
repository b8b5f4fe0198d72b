/*
 * Tests for ChargeFlowDialogActivity against a TestGateway server that is started signed in before
 * each test and stopped after it. open passes flow type 4, area 1, carrier 1, a phone number and a
 * contact name, where null stands for a number not in the contacts, and waits until the total
 * label shows the paid-amount prefix. pick taps a package and waits for its coupon label and
 * total. The tests then drive submit through the password dialog, the oversized-coupon dialog and
 * the two number-check dialogs, and read the placed orders from server.orders, where amounts are
 * in fen. layOut, tapRow, total and dialog are static so the coupon and special-offer tests can
 * reuse them.
 */
package com.jd.lib.charge.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.lib.charge.R;
import com.jd.lib.charge.TestGateway;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.Coupons;
import com.weltetia.common.ui.JDDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import de.greenrobot.event.EventBus;
import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The data-package drawer: pick, price with coupon or beans, submit with its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ChargeFlowDialogActivityTest {

    /**
     * Started in setUp for every test; the tests read the orders placed on it under the "flow"
     * key.
     */
    private GatewayServer server;
    private ActivityController<ChargeFlowDialogActivity> controller;

    @Before
    public void setUp() {
        server = TestGateway.start(true);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Beijing, China Mobile: three nationwide packages and the Beijing 500M one. */
    private ChargeFlowDialogActivity open(String phoneName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeFlowDialogActivity.class);
        // Every test that uses open asks for the same area and carrier, so the package list and
        // its prices are the same each time.
        intent.putExtra("flowType", 4);
        intent.putExtra("areaCode", 1);
        intent.putExtra("mutCode", 1);
        intent.putExtra("phoneNumber", "13800138000");
        intent.putExtra("phoneName", phoneName);
        controller = Robolectric.buildActivity(ChargeFlowDialogActivity.class, intent).setup();
        final ChargeFlowDialogActivity page = controller.get();
        // The packages and price load asynchronously, so the page counts as ready only once the
        // total text has its paid-amount prefix.
        TestGateway.waitUntil(() -> total(page).startsWith("实付金额"));
        return page;
    }

    static String total(ChargeFlowDialogActivity page) {
        return ((TextView) page.findViewById(R.id.tv_total_price)).getText().toString();
    }

    /** Lays a list out at phone size, so each row has its view. */
    static void layOut(RecyclerView list) {
        // Measuring with EXACTLY at 1080 by 1920 and then calling layout makes the RecyclerView
        // bind its visible rows; without this the view holders are null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    static void tapRow(ChargeFlowDialogActivity page, int position) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        layOut(list);
        // The click goes to the row's root_view, not to itemView, because that is where the row
        // handles its clicks.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.root_view).performClick();
    }

    /** Selects the package at the position and waits for its coupons and beans. */
    private void pick(ChargeFlowDialogActivity page, int position, String expectedTotal) {
        tapRow(page, position);
        TextView coupons = (TextView) page.findViewById(R.id.phone_charge_coupon_content);
        // It waits for two things: the coupon label to leave its default text, meaning the coupons
        // for this package have loaded, and the total to reach the expected price.
        TestGateway.waitUntil(() -> !"优惠券".equals(coupons.getText().toString()) && total(page).equals(expectedTotal));
    }

    /**
     * Returns whichever dialog was shown last, cast to JDDialog, so it must be read right after
     * the action that shows it.
     */
    static JDDialog dialog() {
        return (JDDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void buysAPackageWithTheBestCouponAfterThePassword() {
        ChargeFlowDialogActivity page = open("张三");
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // Beijing 500M at 19.90: the best coupon that fits is the 3 yuan one
        pick(page, 3, "实付金额¥16.90");
        assertTrue(((CheckBox) page.findViewById(R.id.phone_charge_coupon_cb)).isChecked());

        // A coupon is in use, so submit asks for the payment password first.
        page.findViewById(R.id.submit_order).performClick();
        JDDialog pwd = dialog();
        assertTrue(pwd.isShowing());
        pwd.editText.setText("246810");
        // In this dialog the password is submitted with negButton.
        pwd.negButton.performClick();

        TestGateway.waitUntil(() -> "订单已提交，您可以前往我的-订单继续支付".equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> orders = server.orders.list("flow");
        JSONObject order = orders.get(0);
        assertEquals("13800138000", order.getString("mobile"));
        // Amounts are in fen: 1990 for the price, 300 for the coupon, and 1990 - 300 = 1690 paid
        // online.
        assertEquals(1990L, order.getLongValue("orderPrice"));
        assertEquals(300L, order.getLongValue("couponPay"));
        assertEquals(1690L, order.getLongValue("onlinePay"));
        assertEquals(1, order.getIntValue("orderStatus"));
    }

    @Test
    public void aWrongPasswordIsShownInTheDialogAndPlacesNoOrder() {
        ChargeFlowDialogActivity page = open("张三");
        pick(page, 3, "实付金额¥16.90");
        // The count is taken first so the test can show that a wrong password adds no order,
        // whatever orders the server already holds.
        int before = server.orders.list("flow").size();
        page.findViewById(R.id.submit_order).performClick();
        JDDialog pwd = dialog();
        pwd.editText.setText("111111");
        pwd.negButton.performClick();

        // After a wrong password the dialog stays open, its message is replaced with the error and
        // the entry field is cleared.
        TestGateway.waitUntil(() -> "支付密码错误，请重新输入".equals(pwd.messageView.getText().toString()));
        assertEquals("", pwd.editText.getText().toString());
        assertEquals(before, server.orders.list("flow").size());
    }

    @Test
    public void beansReplaceTheCouponAndAreCappedPerOrder() {
        ChargeFlowDialogActivity page = open("张三");
        pick(page, 3, "实付金额¥16.90");
        // 1800 beans, at most 1000 an order: 10 yuan off instead of the coupon
        page.findViewById(R.id.phone_charge_bean_cb).performClick();
        assertEquals("实付金额¥9.90", total(page));
        assertFalse(((CheckBox) page.findViewById(R.id.phone_charge_coupon_cb)).isChecked());
        // neither: the full price
        page.findViewById(R.id.phone_charge_bean_cb).performClick();
        assertEquals("实付金额¥19.90", total(page));
    }

    @Test
    public void aCheapPackageGetsNoCouponAndBeansInWholeHundreds() {
        ChargeFlowDialogActivity page = open("张三");
        // 100M at 9.90: no coupon fits (quotas of 10 and up; the 30 yuan one is more than the price)
        pick(page, 0, "实付金额¥9.90");
        // The label counts the usable coupons even though none is applied to this price.
        assertEquals("1张可用", ((TextView) page.findViewById(R.id.phone_charge_coupon_content)).getText().toString());
        assertFalse(((CheckBox) page.findViewById(R.id.phone_charge_coupon_cb)).isChecked());
        // 990 fen of beans would fit; whole hundreds only: 900 beans, 9 yuan
        page.findViewById(R.id.phone_charge_bean_cb).performClick();
        assertEquals("实付金额¥0.90", total(page));
    }

    @Test
    public void aCouponLargerThanThePriceAsksBeforePaying() {
        ChargeFlowDialogActivity page = open("张三");
        pick(page, 3, "实付金额¥16.90");
        // the coupon page sends back the 30 yuan coupon
        Coupons large = new Coupons();
        large.id = "F1003";
        large.discount = 30;
        ChargeEvent event = new ChargeEvent("type_send_coupon_flow");
        Bundle data = new Bundle();
        data.putParcelable("type_send_coupon_flow", large);
        event.setBundle(data);
        EventBus.getDefault().post(event);
        // A 30 yuan coupon against 19.90 floors the total at 0.00 rather than going negative.
        TestGateway.waitUntil(() -> total(page).equals("实付金额¥0.00"));
        int before = server.orders.list("flow").size();

        page.findViewById(R.id.submit_order).performClick();
        JDDialog confirm = dialog();
        assertEquals("优惠券金额大于应付金额，系统不找零确认付款吗？", confirm.messageView.getText().toString());
        // Here posButton dismisses the confirmation, and no order is placed.
        confirm.posButton.performClick();
        assertFalse(confirm.isShowing());
        assertEquals(before, server.orders.list("flow").size());
    }

    @Test
    public void aNumberNotInTheContactsIsConfirmedFirst() {
        // A null contact name makes submit first show a dialog that names the number.
        ChargeFlowDialogActivity page = open(null);
        pick(page, 0, "实付金额¥9.90");
        int before = server.orders.list("flow").size();
        page.findViewById(R.id.submit_order).performClick();
        JDDialog strange = dialog();
        assertTrue(strange.messageView.getText().toString().contains("13800138000"));
        // confirmed: no assets used, so no password; the order goes in
        strange.negButton.performClick();
        TestGateway.waitUntil(() -> server.orders.list("flow").size() == before + 1);
        // With no coupon or beans, the full 9.90 is paid online: 990 fen.
        assertEquals(990L, server.orders.list("flow").get(0).getLongValue("onlinePay"));
    }

    @Test
    public void aNumberOneDigitFromAnEarlierOrderIsConfirmedFirst() throws Exception {
        // An earlier order to 13800138001, one digit off from the number being charged, is seeded
        // so that submit asks about the similar number.
        JSONObject earlier = new JSONObject();
        earlier.put("mobile", "13800138001");
        server.orders.place("flow", earlier);
        int before = server.orders.list("flow").size();
        ChargeFlowDialogActivity page = open("张三");
        pick(page, 0, "实付金额¥9.90");
        page.findViewById(R.id.submit_order).performClick();
        // The dialog appears only after the gateway answers, so the test polls for a shown dialog
        // that names the earlier number.
        TestGateway.waitUntil(() -> dialog() != null && dialog().isShowing()
                && dialog().messageView.getText().toString().contains("13800138001"));
        // keep the number: the order goes in
        dialog().posButton.performClick();
        TestGateway.waitUntil(() -> server.orders.list("flow").size() == before + 1);
    }

    @Test
    public void anAreaWithoutPackagesShowsTheErrorView() {
        // Area 99 has no packages, and no phone number is passed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeFlowDialogActivity.class);
        intent.putExtra("flowType", 4);
        intent.putExtra("areaCode", 99);
        intent.putExtra("mutCode", 1);
        controller = Robolectric.buildActivity(ChargeFlowDialogActivity.class, intent).setup();
        ChargeFlowDialogActivity page = controller.get();
        TestGateway.waitUntil(() -> page.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.recycler_view).getVisibility());
        // With nothing to buy, submit stays disabled.
        assertFalse(page.findViewById(R.id.submit_order).isEnabled());
    }
}
