/*
 * Tests for ChargeCouponsActivity, which takes the pay amount, the coupon type, a multi-choice
 * flag, the usable and unusable lists and an optimal coupon from its intent. setUp registers the
 * test on the default EventBus, so onEvent collects every ChargeEvent the page posts, and sent
 * finds the first one of a given type. row lays the RecyclerView out through
 * ChargeFlowDialogActivityTest.layOut before it looks up a view holder, and checked reads that
 * row's checkbox. Together they check single choice with the result sent on confirm, the dialog
 * for a coupon above the amount, the empty page, and the cap on several choices.
 */
package com.jd.lib.charge.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.lib.charge.R;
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

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The coupon chooser: usable first, unusable greyed, one choice or several capped at the amount. */
@RunWith(RobolectricTestRunner.class)
public class ChargeCouponsActivityTest {

    /**
     * Kept so tearDown can destroy the activity; it stays null if a test never opens the page.
     */
    private ActivityController<ChargeCouponsActivity> controller;
    /**
     * JUnit makes a new instance for each test, so the list holds only the events of the current
     * test.
     */
    private final List<ChargeEvent> events = new ArrayList<ChargeEvent>();

    /**
     * The EventBus of the de.greenrobot library finds subscriber methods by the name onEvent, so
     * this must stay public and keep its name.
     */
    public void onEvent(ChargeEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // The test registers before any page opens, so an event the page posts on confirm is not
        // missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * discount and quota are in yuan, the same unit as payMoney. Type 0 coupons can be combined;
     * the last test shows that picking a type 1 coupon clears the others.
     */
    static Coupons coupon(String id, int type, double discount, double quota) {
        Coupons c = new Coupons();
        c.id = id;
        c.couponType = type;
        c.discount = discount;
        c.quota = quota;
        c.couponLimitInfo = "限充值使用";
        return c;
    }

    /**
     * Returns an ArrayList because putParcelableArrayListExtra accepts only that type.
     */
    static ArrayList<Coupons> list(Coupons... coupons) {
        ArrayList<Coupons> out = new ArrayList<Coupons>();
        for (Coupons c : coupons) {
            out.add(c);
        }
        return out;
    }

    /**
     * Either list and the optimal coupon may be null; noCouponsShowTheEmptyPage passes null for
     * all three.
     */
    private ChargeCouponsActivity open(int type, double payMoney, boolean multi, ArrayList<Coupons> canUse,
                                       ArrayList<Coupons> notUse, Coupons optimal) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeCouponsActivity.class);
        intent.putExtra("coupon_type", type);
        intent.putExtra("payMoney", payMoney);
        intent.putExtra("multiCouponsEnabled", multi);
        intent.putParcelableArrayListExtra("CanUseCoupons", canUse);
        intent.putParcelableArrayListExtra("NotUseCoupons", notUse);
        intent.putExtra("optimalCoupon", optimal);
        controller = Robolectric.buildActivity(ChargeCouponsActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * It lays out again on every call because findViewHolderForAdapterPosition returns null for
     * rows that have not been laid out.
     */
    static View row(ChargeCouponsActivity page, int position) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.coupons_recycler_view);
        ChargeFlowDialogActivityTest.layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean checked(ChargeCouponsActivity page, int position) {
        return ((CheckBox) row(page, position).findViewById(R.id.coupon_item_cb)).isChecked();
    }

    /**
     * Returns null when no event of that type was posted, which
     * aCouponAboveTheOrderAmountAsksFirst checks with assertNull.
     */
    private ChargeEvent sent(String type) {
        for (ChargeEvent e : events) {
            if (type.equals(e.getType())) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void choosesAnotherCouponForAQqOrder() {
        Coupons five = coupon("A", 0, 5, 10);
        Coupons three = coupon("B", 0, 3, 0);
        // Type 2 is the QQ order, so the chosen coupon comes back under "type_send_coupon_qq". Two
        // usable coupons plus one unusable make three rows, and the optimal coupon B sits at
        // position 1.
        ChargeCouponsActivity page = open(2, 20, false, list(five, three), list(coupon("C", 1, 20, 100)), three);
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.coupons_recycler_view)).getAdapter().getItemCount());
        assertTrue(checked(page, 1));
        // the unusable one comes last, greyed and not selectable
        assertFalse(row(page, 2).findViewById(R.id.root_view).isEnabled());

        // In single-choice mode, clicking row 0 moves the check from B to A instead of adding a
        // second one.
        row(page, 0).findViewById(R.id.root_view).performClick();
        assertTrue(checked(page, 0));
        assertFalse(checked(page, 1));
        page.findViewById(R.id.phone_charge_coupon_confirm).performClick();

        Coupons chosen = sent("type_send_coupon_qq").getBundle().getParcelable("type_send_coupon_qq");
        assertEquals("A", chosen.id);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCouponAboveTheOrderAmountAsksFirst() {
        Coupons large = coupon("L", 0, 30, 0);
        // A 30 yuan coupon against 20 to pay: confirming shows the no-change dialog instead of
        // posting the result, and the page stays open.
        ChargeCouponsActivity page = open(3, 20, false, list(large), list(), large);
        page.findViewById(R.id.phone_charge_coupon_confirm).performClick();
        JDDialog dialog = (JDDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.messageView.getText().toString().contains("超过部分不找零"));
        assertNull(sent("type_send_coupon_game"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void noCouponsShowTheEmptyPage() {
        // Null lists and no optimal coupon show the empty layout with its no-coupons tip.
        ChargeCouponsActivity page = open(1, 10, false, null, null, null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals("您暂无充值优惠券", ((TextView) page.findViewById(com.weltetia.common.R.id.jd_tip_tv2)).getText().toString());
    }

    @Test
    public void severalCouponsStopOnceTheAmountIsPassed() {
        // Multi-choice against 8 to pay: three combinable 5 yuan coupons and one type 1 coupon of
        // 2 yuan.
        ChargeCouponsActivity page = open(2, 8, true,
                list(coupon("A", 0, 5, 0), coupon("B", 0, 5, 0), coupon("C", 0, 5, 0), coupon("D", 1, 2, 0)), list(), null);
        row(page, 0).findViewById(R.id.root_view).performClick();
        // 5 so far, not above 8: another one may be added
        row(page, 1).findViewById(R.id.root_view).performClick();
        assertTrue(checked(page, 0));
        assertTrue(checked(page, 1));
        // 10 is above 8: no more
        row(page, 2).findViewById(R.id.root_view).performClick();
        assertFalse(checked(page, 2));
        // C is refused with a toast because the 10 yuan already chosen passes the amount.
        assertEquals("已超出商品总额，不需要再选", ShadowToast.getTextOfLatestToast());
        // a 东券 stands alone
        row(page, 3).findViewById(R.id.root_view).performClick();
        assertTrue(checked(page, 3));
        assertFalse(checked(page, 0));
        assertFalse(checked(page, 1));
    }
}
