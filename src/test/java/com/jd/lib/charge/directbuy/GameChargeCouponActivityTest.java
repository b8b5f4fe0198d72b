/*
 * Tests of GameChargeCouponActivity, the coupon page, opened three ways: with order-form extras
 * (usable and unusable coupon lists, the order amount in fen, the chosen ids), with a "game.json"
 * payload from a React caller, or with a "card.json" payload. Rows are read by asking the list's
 * adapter for a fresh view each time, so every read reflects the page's current state. Order-form
 * tests check the recommendation, how checking boxes changes the chosen set and discountTotal, and
 * the result intent; the other two check how the choice is sent back.
 */
package com.jd.lib.charge.directbuy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.Coupons;
import com.weltetia.common.jdreactFramework.JDReactAuraHelper;
import com.weltetia.common.ui.JDDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The coupon page: the rules of recommending and choosing coupons, and its three kinds of caller. */
@RunWith(RobolectricTestRunner.class)
public class GameChargeCouponActivityTest extends DirectBuyTestBase {

    static Coupons coupon(String id, int type, double discount, double quota) {
        Coupons c = new Coupons();
        c.id = id;
        c.couponType = type;
        c.discount = discount;
        c.quota = quota;
        // The same limit text for every coupon, so only id, type, discount and quota tell them
        // apart.
        c.couponLimitInfo = "限充值使用";
        return c;
    }

    /** The row of the coupon with this id, as the list shows it. */
    static int rowOf(GameChargeCouponActivity page, String id) {
        // Rows are found by id because the page reorders coupons, putting the recommended one
        // first.
        ListView list = (ListView) page.findViewById(R.id.coupon_can_use_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (id.equals(((Coupons) list.getAdapter().getItem(i)).id)) {
                return i;
            }
        }
        throw new AssertionError("no coupon " + id);
    }

    static View rowView(GameChargeCouponActivity page, int row) {
        ListView list = (ListView) page.findViewById(R.id.coupon_can_use_lv);
        // A null convertView makes the adapter build a new row bound to the current state, so a
        // box's checked state is read again after each change.
        return list.getAdapter().getView(row, null, list);
    }

    /** Taps the row's check box as a person does (the box toggles, then its listener runs). */
    static void check(GameChargeCouponActivity page, int row) {
        ((CheckBox) rowView(page, row).findViewById(R.id.coupon_item_cb)).performClick();
    }

    private GameChargeCouponActivity openFromOrderForm(long payMoneyFen, String selectedIds, Coupons... usable) {
        ArrayList<Coupons> list = new ArrayList<>();
        for (Coupons c : usable) {
            list.add(c);
        }
        ArrayList<Coupons> unusable = new ArrayList<>();
        // Every order-form page also gets coupon 7001 in the unusable list.
        unusable.add(coupon("7001", 1, 30, 300));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameChargeCouponActivity.class)
                .putParcelableArrayListExtra("dxqInfos", list).putParcelableArrayListExtra("unavalibdxq", unusable)
                .putExtra("payMoney", payMoneyFen).putExtra("couponids", selectedIds);
        return start(GameChargeCouponActivity.class, intent);
    }

    @Test
    public void theRecommendedCouponIsTheLargestThatTheOrderInYuanCovers() {
        // The order is 980 fen, 9.80 yuan; the 10-yuan coupon exceeds it, so the 5-yuan one is
        // recommended, moved to the top and marked.
        GameChargeCouponActivity page = openFromOrderForm(980, "",
                coupon("1", 0, 2, 0), coupon("2", 0, 10, 0), coupon("3", 0, 5, 0));

        View head = rowView(page, 0);
        assertEquals("3", ((Coupons) ((ListView) page.findViewById(R.id.coupon_can_use_lv)).getAdapter().getItem(0)).id);
        assertEquals(View.VISIBLE, head.findViewById(R.id.tjcoupon).getVisibility());
        assertEquals("¥5", ((TextView) head.findViewById(R.id.money)).getText().toString());
        // Type 0 is labelled "京券".
        assertEquals("京券", ((TextView) head.findViewById(R.id.coupon_type)).getText().toString());
        // An unusable coupon's box cannot be checked.
        assertFalse(rowView(page, rowOf(page, "7001")).findViewById(R.id.coupon_item_cb).isEnabled());
    }

    @Test
    public void fromTheOrderFormOneCouponAtATimeIsChosenAndReturnedInFen() {
        GameChargeCouponActivity page = openFromOrderForm(9800, "9001",
                coupon("9001", 0, 5, 0), coupon("9002", 1, 10, 50));
        // The id passed in couponids starts checked, and discountTotal counts its 5 yuan as 500
        // fen.
        assertEquals(500, page.discountTotal);
        assertTrue(((CheckBox) rowView(page, rowOf(page, "9001")).findViewById(R.id.coupon_item_cb)).isChecked());

        // Checking the type-1 coupon clears coupon 9001, so only one is chosen.
        check(page, rowOf(page, "9002"));
        assertFalse(((CheckBox) rowView(page, rowOf(page, "9001")).findViewById(R.id.coupon_item_cb)).isChecked());
        check(page, rowOf(page, "9002"));
        // Unchecking it leaves nothing chosen: a zero total and an empty id string.
        assertEquals(0, page.discountTotal);
        assertEquals("", page.couponIds);
        check(page, rowOf(page, "9002"));
        page.findViewById(R.id.phone_charge_coupon_confirm).performClick();

        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The result carries the chosen id, the coupon type code "4" and the discount in fen (10
        // yuan gives 1000).
        assertEquals("9002", result.getStringExtra("couponids"));
        assertEquals("4", result.getStringExtra("payCouponType"));
        assertEquals(1000, result.getIntExtra("pay_youhui", 0));
    }

    @Test
    public void fromTheOrderFormCouponsOfTheFirstTypeAddUpAndOneIdInsideAnotherStaysApart() {
        GameChargeCouponActivity page = openFromOrderForm(9800, "", coupon("12", 0, 5, 0), coupon("2", 0, 2, 0));
        check(page, rowOf(page, "12"));
        check(page, rowOf(page, "2"));
        // Two type-0 coupons add up: 5 + 2 yuan gives 700 fen.
        assertEquals(700, page.discountTotal);
        check(page, rowOf(page, "2"));
        // Unchecking id "2" must not touch "12", whose id string contains "2".
        assertTrue(((CheckBox) rowView(page, rowOf(page, "12")).findViewById(R.id.coupon_item_cb)).isChecked());
        page.findViewById(R.id.phone_charge_coupon_confirm).performClick();

        Intent result = shadowOf(page).getResultIntent();
        assertEquals("12", result.getStringExtra("couponids"));
        // With only type-0 coupons chosen, the type code is "3".
        assertEquals("3", result.getStringExtra("payCouponType"));
        assertEquals(500, result.getIntExtra("pay_youhui", 0));
    }

    @Test
    public void aCouponAboveTheOrderAsksBeforeItIsTakenAndBackTakesNone() {
        GameChargeCouponActivity page = openFromOrderForm(300, "", coupon("9001", 0, 5, 0));
        check(page, 0);
        // The 5-yuan coupon is above the 3.00-yuan order, so confirming asks first instead of
        // finishing.
        page.findViewById(R.id.phone_charge_coupon_confirm).performClick();

        JDDialog ask = (JDDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(page.isFinishing());
        assertTrue(ask.messageView.getText().toString().contains("订单金额3.00元，已使用1张优惠券抵扣5.00元"));
        // Agreeing finishes the page and still returns the full 500 fen.
        ask.negButton.performClick();
        assertTrue(page.isFinishing());
        assertEquals(500, shadowOf(page).getResultIntent().getIntExtra("pay_youhui", 0));

        GameChargeCouponActivity other = openFromOrderForm(300, "", coupon("9001", 0, 5, 0));
        // Leaving with back finishes the page without a result intent.
        other.findViewById(R.id.title_back).performClick();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getResultIntent());
    }

    @Test
    public void aReactCallerGetsTheChosenCouponsThroughTheBridge() {
        JSONObject json = new JSONObject();
        json.put("dxqInfos", JSON.toJSON(new Coupons[]{coupon("9001", 0, 5, 0), coupon("9003", 0, 2, 0)}));
        json.put("unavalibdxq", new JSONArray());
        json.put("selectDxq", new JSONArray());
        // A React caller gives everything in one JSON string, with the amount in fen as in the
        // extras.
        json.put("payMoney", 9800);
        GameChargeCouponActivity page = start(GameChargeCouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameChargeCouponActivity.class)
                .putExtra("game.json", json.toJSONString()));

        check(page, rowOf(page, "9003"));
        page.findViewById(R.id.phone_charge_coupon_confirm).performClick();

        assertTrue(page.isFinishing());
        // This caller gets no result intent; the choice goes out as a broadcast instead.
        assertNull(shadowOf(page).getResultIntent());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent event = sent.get(sent.size() - 1);
        assertEquals(JDReactAuraHelper.EVENT_PREFIX + "couponSelectBack", event.getAction());
        // The broadcast lists only the coupons chosen on the page, as JSON.
        JSONArray chosen = JSON.parseArray(event.getStringExtra("selectCouponLists"));
        assertEquals(1, chosen.size());
        assertEquals("9003", chosen.getJSONObject(0).getString("id"));
    }

    @Test
    public void aCardCallerGetsTheChosenCouponsAsJsonInItsResult() {
        JSONObject json = new JSONObject();
        json.put("dxqInfos", JSON.toJSON(new Coupons[]{coupon("9001", 0, 5, 0)}));
        // selectDxq makes 9001 chosen from the start, so confirming without a tap returns it.
        json.put("selectDxq", JSON.toJSON(new Coupons[]{coupon("9001", 0, 5, 0)}));
        json.put("payMoney", 9800);
        json.put("isSingleSelect", "true");
        GameChargeCouponActivity page = start(GameChargeCouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameChargeCouponActivity.class)
                .putExtra("card.json", json.toJSONString()));

        page.findViewById(R.id.phone_charge_coupon_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // A card caller gets the chosen coupons as a JSON string in its result intent, with
        // RESULT_OK.
        JSONArray chosen = JSON.parseArray(shadowOf(page).getResultIntent().getStringExtra("selectCouponLists"));
        assertEquals("9001", chosen.getJSONObject(0).getString("id"));
    }
}
