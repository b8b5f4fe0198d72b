/*
 * Checks the rules of QBChargeActivity's order form against the gateway's "directbuy" data: the
 * quantity bounds, a single-unit product, the signed-out total, the bean rules, account checking
 * and an unknown product. There is no shared setup: each test starts its own gateway through
 * startGateway, signed in or out, and the base class destroys the activities, settles the looper
 * and stops the gateway afterwards. Tests change the gateway's data while the form is open and
 * wait for the next answer to show.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;

import com.jd.lib.charge.R;
import com.jd.lib.charge.TestGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The quantity, price and bean rules of the order form, and what it does with a refused product. */
@RunWith(RobolectricTestRunner.class)
public class DirectBuyRulesTest extends DirectBuyTestBase {

    @Test
    public void theQuantityStaysBetweenOneAndTheServersMaximum() {
        // startGateway also records how many game orders the gateway holds before the test, so
        // that placed() counts only new ones.
        server = startGateway(true);
        final QBChargeActivity a = start(QBChargeActivity.class, orderIntent("2000201", "商品", 100.0, 1));
        // The form takes the maximum from the server; for product 2000201 it is 5.
        TestGateway.waitUntil(() -> a.getPresenter().maxCount == 5);

        // Typed quantities are clamped: 0 becomes 1 and turns minus off, 99 becomes 5 and turns
        // plus off.
        a.countInput.setText("0");
        assertEquals("1", a.countInput.getText().toString());
        assertFalse(a.reduceButton.isEnabled());
        a.countInput.setText("99");
        assertEquals("5", a.countInput.getText().toString());
        assertFalse(a.plusButton.isEnabled());
        assertTrue(a.reduceButton.isEnabled());
        // At the maximum, plus leaves the quantity at 5.
        a.plusButton.performClick();
        assertEquals("5", a.countInput.getText().toString());

        a.countInput.requestFocus();
        // An empty field is left alone while it has focus and becomes 1 once focus moves
        // elsewhere.
        a.countInput.setText("");
        a.focusHolder.requestFocus();
        assertEquals("1", a.countInput.getText().toString());
    }

    @Test
    public void aSingleUnitProductCannotBeIncreased() {
        server = startGateway(true);
        // Set before the form opens, so the first answer for this product already carries maximum
        // 1.
        server.catalogue("directbuy").getJSONObject("skus").getJSONObject("4000401").put("maxCount", 1);
        final QBChargeActivity a = start(QBChargeActivity.class, orderIntent("4000401", "商品", 50.0, 4));
        TestGateway.waitUntil(() -> "合计: ¥49.50".equals(text(a, R.id.fill_order_money)));
        // maxCount starts at 1, so only the plus button turning off tells that the server's answer is in.
        TestGateway.waitUntil(() -> !a.plusButton.isEnabled());
        // Runs the 500 ms delayed re-checks, so the state below is the settled one.
        idle(600);

        assertEquals(1, a.getPresenter().maxCount);
        assertFalse(a.plusButton.isEnabled());
        // Products whose id starts with "4" have no form rows, yet the order can still be
        // submitted.
        assertTrue(a.itemViews.isEmpty());
        assertTrue(a.findViewById(R.id.submit_order).isEnabled());
    }

    @Test
    public void signedOutTheTotalIsTheUnitPriceTimesTheQuantity() {
        server = startGateway(false);
        final QBChargeActivity a = start(QBChargeActivity.class, orderIntent("2000201", "商品", 100.0, 1));
        TestGateway.waitUntil(() -> a.getPresenter().maxCount == 5);

        // Signed out, the bean and coupon block is hidden and the total is just the unit price
        // times the quantity: 100 × 3 = 300.00.
        assertEquals(View.GONE, a.virtualLayout.getVisibility());
        assertEquals("合计: ¥100.00", text(a, R.id.fill_order_money));
        a.plusButton.performClick();
        a.plusButton.performClick();
        assertEquals("合计: ¥300.00", text(a, R.id.fill_order_money));
    }

    @Test
    public void beansNeedTheMinimumOrderAndCoverAtMostTheBalance() {
        server = startGateway(true);
        final QBChargeActivity a = start(QBChargeActivity.class, orderIntent("1000101", "商品", 10.0, 0));
        // At the first quantity the order is below the bean minimum, so the bean box stays
        // disabled.
        TestGateway.waitUntil(() -> "满10元可使用京豆".equals(text(a, R.id.phone_charge_bean_content)));
        assertFalse(a.beanCheckBox.isEnabled());
        // The plus button counts up only once the server's maximum is in (it comes on another request).
        TestGateway.waitUntil(() -> a.getPresenter().maxCount == 10);

        a.plusButton.performClick();
        // One more unit lifts the order past the minimum, and the bean row shows what can be used.
        waitForText(a, R.id.phone_charge_bean_content, "可用600京豆 抵6.00元");
        assertTrue(a.beanCheckBox.isEnabled());

        // The new balance shows only after the next change of quantity makes the form ask again.
        server.catalogue("directbuy").getJSONObject("account").put("balance", 300);
        a.plusButton.performClick();
        waitForText(a, R.id.phone_charge_bean_content, "可用300京豆 抵3.00元");
        a.beanCheckBox.performClick();
        assertEquals("合计: ¥26.10", text(a, R.id.fill_order_money));

        server.catalogue("directbuy").getJSONObject("account").put("remainCount", 0);
        // With no uses left today, the bean row shows the limit message and the box that was
        // checked is cleared.
        a.reduceButton.performClick();
        waitForText(a, R.id.phone_charge_bean_content, "今日京豆使用次数已达上限");
        assertFalse(a.beanCheckBox.isChecked());
    }

    @Test
    public void anAccountThatFailsTheProductsRuleIsNotSubmitted() {
        server = startGateway(true);
        final QBChargeActivity a = start(QBChargeActivity.class, orderIntent("1000101", "商品", 10.0, 0));
        TestGateway.waitUntil(() -> a.findViewById(R.id.charge_coupon_layout).isEnabled() && !a.itemViews.isEmpty());
        // An account starting with 0 fails the product's rule; submit stays enabled, but pressing
        // it only shows a toast.
        typeAccount(a, "0123");

        assertTrue(a.findViewById(R.id.submit_order).isEnabled());
        a.findViewById(R.id.submit_order).performClick();
        idle(600);
        assertEquals("请输入正确的QQ号码", ShadowToast.getTextOfLatestToast());
        // No order beyond the seeded ones reaches the gateway.
        assertEquals(0, placed(server).size());
    }

    @Test
    public void anUnknownProductHasNoPriceAndCannotBeSubmitted() {
        server = startGateway(true);
        // Product 999 is unknown to the gateway, so no price comes back.
        final QBChargeActivity a = start(QBChargeActivity.class, orderIntent("999", "商品", 10.0, 0));
        TestGateway.waitUntil(() -> "合计: 暂无报价".equals(text(a, R.id.fill_order_money)));
        idle(600);

        assertFalse(a.findViewById(R.id.submit_order).isEnabled());
        assertTrue(a.itemViews.isEmpty());
    }
}
