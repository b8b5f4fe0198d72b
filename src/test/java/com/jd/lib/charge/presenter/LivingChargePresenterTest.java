/*
 * Drives LivingChargePresenter against the gateway, with a recording view in place of the real
 * screen. setUp starts the gateway, clears the static LocManager.cityName, hosts the presenter in
 * a bare BaseActivity and attaches ShownItems. tearDown detaches it, destroys the host, stops the
 * gateway and clears the city again, since that static field outlives a test. Each test triggers a
 * load or a city choice, waits on ShownItems.shown, and then reads the last city and items the
 * view was given.
 */
package com.jd.lib.charge.presenter;

import android.content.Intent;

import com.jd.lib.charge.TestGateway;
import com.jd.lib.charge.entity.living.ChargeItem;
import com.jd.lib.charge.view.ChargeItemView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.lbs.LocManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LivingChargePresenterTest {

    /** The living tab as the presenter sees it: what it was last told to show. */
    static final class ShownItems implements ChargeItemView {
        /**
         * Counts showItems calls so waitForItems can wait for the nth answer, for example 2 after
         * a city change.
         */
        int shown;
        String cityName;
        long cityId;
        List<ChargeItem.ItemBean> items;
        /**
         * Set only by onLoadFinished; the tests read it as the presenter asking the user to choose
         * a city.
         */
        boolean askedForCity;

        @Override
        public void showItems(String title, long id, List<ChargeItem.ItemBean> itemsList) {
            shown++;
            cityName = title;
            cityId = id;
            items = itemsList;
        }

        @Override
        public void onLoadFinished() {
            askedForCity = true;
        }

        /**
         * Progress and toast callbacks record nothing; only showItems and onLoadFinished are
         * checked.
         */
        public void showProgress() {
        }

        public void hideProgress() {
        }

        public boolean isRetain() {
            return false;
        }

        public void showToast(String message) {
        }
    }

    private GatewayServer server;
    private ActivityController<BaseActivity> host;
    private LivingChargePresenter presenter;
    private final ShownItems view = new ShownItems();

    @Before
    public void setUp() {
        server = TestGateway.start(true);
        // Cleared before the presenter exists, so a city left behind by another test cannot steer
        // the load.
        LocManager.cityName = null;
        host = Robolectric.buildActivity(BaseActivity.class).setup();
        presenter = new LivingChargePresenter(host.get());
        presenter.attachUI(view);
    }

    @After
    public void tearDown() {
        presenter.detachUI(view);
        host.pause().stop().destroy();
        server.stop();
        LocManager.cityName = null;
    }

    /**
     * Uses >= so that an extra showItems call does not stall a wait for an earlier one.
     */
    private void waitForItems(final int times) {
        TestGateway.waitUntil(() -> view.shown >= times);
    }

    /**
     * Renders each item as its name, adding the title in brackets when status is non-zero, so the
     * closed gas item becomes 燃气费(系统维护中，暂停缴费).
     */
    private static List<String> names(List<ChargeItem.ItemBean> items) {
        List<String> out = new ArrayList<>();
        for (ChargeItem.ItemBean item : items) {
            out.add(item.itemName + (item.status == 0 ? "" : "(" + item.title + ")"));
        }
        return out;
    }

    @Test
    public void theLatestPaymentPicksTheCityAndEachItemGetsItsRecordThere() {
        // Starts from the payment records; the newest record decides the city shown.
        presenter.loadJiaofeiRecord();
        waitForItems(1);

        assertEquals("上海市", view.cityName);
        assertEquals(2L, view.cityId);
        // the closed item moves to the end
        assertEquals("[水费, 电费, 燃气费(系统维护中，暂停缴费)]", names(view.items).toString());
        // Item 0 carries its record's bill key and item 1 its unit id; the closed item has no
        // record.
        assertEquals("SH88001234", view.items.get(0).record.getBillKey());
        assertEquals(2001L, view.items.get(1).record.unitId);
        assertNull(view.items.get(2).record);
    }

    @Test
    public void payingAnItemOpensThePaymentPageWithItsLastPayment() {
        presenter.loadJiaofeiRecord();
        waitForItems(1);

        // Item 1 (电费) has a record, and that record and the city fill every extra of the payment
        // intent.
        presenter.onItemClick(1);
        Intent pay = shadowOf(host.get()).getNextStartedActivity();
        assertEquals("com.weltetia.deeplink.jdreact.livingpay", pay.getAction());
        assertEquals(2L, pay.getLongExtra("cityId", -1));
        assertEquals("上海市", pay.getStringExtra("cityName"));
        assertEquals(102L, pay.getLongExtra("itemId", -1));
        assertEquals("电费", pay.getStringExtra("itemName"));
        assertEquals(2001L, pay.getLongExtra("unitId", -1));
        assertEquals("张三丰", pay.getStringExtra("fullName"));
        assertEquals("0512345678", pay.getStringExtra("billKey"));
        assertEquals("13812345678", pay.getStringExtra("phoneNumber"));

        // Item 2 is closed, so tapping it starts nothing.
        presenter.onItemClick(2);
        assertNull(shadowOf(host.get()).getNextStartedActivity());
    }

    @Test
    public void withoutPaymentsTheLocatedCityIsFoundWithOrWithoutItsSuffix() {
        // With the catalogue's records emptied, the presenter falls back on the located city.
        server.catalogue("living").getJSONArray("records").clear();
        // Given without its suffix, the name still matches 深圳市 in the city list.
        LocManager.cityName = "深圳";
        presenter.loadJiaofeiRecord();
        waitForItems(1);

        assertEquals("深圳市", view.cityName);
        assertEquals(4L, view.cityId);
        assertEquals("[水费, 电费]", names(view.items).toString());
        assertNull(view.items.get(0).record);
    }

    @Test
    public void aLocatedCityThatIsNotServedGivesTheDefaultCity() {
        // A located city that is not served falls back to 北京市, id 1.
        LocManager.cityName = "拉萨市";
        presenter.loadCityList();
        waitForItems(1);

        assertEquals("北京市", view.cityName);
        assertEquals(1L, view.cityId);
    }

    @Test
    public void withoutACityTheGenericItemsAskForOneWhenTapped() {
        // Fails the city list call, so no city is known: the view gets a null name, id -1 and the
        // generic items.
        server.failNext.put("findCityListByItemId", 1);
        presenter.loadCityList();
        waitForItems(1);

        assertNull(view.cityName);
        assertEquals(-1L, view.cityId);
        assertEquals("[水费, 电费, 燃气费, 有线电视]", names(view.items).toString());

        // With no city, the tap calls onLoadFinished instead of starting a payment.
        presenter.onItemClick(0);
        assertTrue(view.askedForCity);
        assertNull(shadowOf(host.get()).getNextStartedActivity());
    }

    @Test
    public void aChosenCityLoadsItsItems() {
        presenter.loadCityList();
        waitForItems(1);

        // Called statically with no presenter passed, yet the attached presenter reacts to it; the
        // extras carry the city id, name and pinyin initial.
        ChargePresenter.notifyGameSelected(new Intent()
                .putExtra("charge_city_id", 7L)
                .putExtra("charge_city_name", "杭州市")
                .putExtra("charge_city_cityPinyinOne", "H"));
        // Waits for the second showItems call, the one that follows the choice.
        waitForItems(2);

        assertEquals("杭州市", view.cityName);
        assertEquals(7L, view.cityId);
        // The cable item is not open in this city, so its title is shown.
        assertEquals("[水费, 电费, 燃气费, 有线电视(该城市暂未开通)]", names(view.items).toString());
    }

    @Test
    public void aCityTheGatewayDoesNotServeShowsItsMessageAndNoItems() {
        // No load has run first here; the city choice alone triggers the lookup.
        ChargePresenter.notifyGameSelected(new Intent()
                .putExtra("charge_city_id", 77L)
                .putExtra("charge_city_name", "拉萨市"));
        waitForItems(1);

        assertEquals("暂不支持该城市的生活缴费", ShadowToast.getTextOfLatestToast());
        assertEquals("拉萨市", view.cityName);
        assertEquals(-1L, view.cityId);
        // showItems got no list, so items stays null, and onLoadFinished was never called.
        assertNull(view.items);
        assertFalse(view.askedForCity);
    }
}
