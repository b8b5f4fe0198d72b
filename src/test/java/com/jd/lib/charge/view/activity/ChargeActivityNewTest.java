/*
 * Drives ChargeActivityNew under Robolectric against a local gateway that setUp starts and
 * tearDown stops. Each test opens the activity with a jumpType or chargeType extra, reads the
 * pager's current item, and finds the visible fragment through its user-visible hint. A tab tap
 * idles the main looper so the page change runs before any assertion. TestGateway.waitUntil polls
 * until gateway data has filled a list or the page config. That page config lives in the
 * ChargeConfig singleton, which is shared across tests, so setUp clears it.
 */
package com.jd.lib.charge.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.TestGateway;
import com.jd.lib.charge.city.CityActivity;
import com.jd.lib.charge.mvp.ChargeConfig;
import com.jd.lib.charge.view.fragment.ChargeFragment;
import com.jd.lib.charge.view.fragment.LivingPayFragment;
import com.jd.lib.charge.view.fragment.QqGameChargeFragment;
import com.jd.lib.charge.view.oilcard.OilCardFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tabbed recharge home: opens on the tab of the start extras, a tap on a tab shows that tab's page. */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityNewTest {

    private GatewayServer server;
    /**
     * Holds the page that open() built. It is null when a test destroys its own page, and then
     * tearDown skips it.
     */
    private ActivityController<ChargeActivityNew> controller;

    @Before
    public void setUp() {
        server = TestGateway.start(true);
        // Without this, a page config loaded by an earlier test would already be present, and the
        // oil-card test could not see the config arrive after its page opened.
        ChargeConfig.getInstance().setPczConfig(null);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private ChargeActivityNew open(Intent intent) {
        // setup() drives create, start and resume, so the pager and the tab strip exist when this
        // returns.
        controller = Robolectric.buildActivity(ChargeActivityNew.class, intent).setup();
        return controller.get();
    }

    private static Intent start(String key, int value) {
        return new Intent(RuntimeEnvironment.getApplication(), ChargeActivityNew.class).putExtra(key, value);
    }

    /** The fragment the pager shows now. */
    private static Fragment shown(ChargeActivityNew page) {
        // Returns the first fragment whose user-visible hint is set, or null when none is. A
        // caller's cast therefore fails if the pager has not yet marked a page.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                return f;
            }
        }
        return null;
    }

    private static void tap(ChargeActivityNew page, int tab) {
        // Clicks the tab strip's child at this index. Idling the main looper runs the work the
        // click posted, so the pager's item and the visible fragment are up to date before the
        // caller asserts.
        page.tabLayout.getChildAt(tab).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheRequestedTabAndEachTabShowsItsPage() {
        // jumpType 1 is the game-card type, on the QQ tab
        ChargeActivityNew page = open(start("jumpType", 1));
        assertEquals(1, page.viewPager.getCurrentItem());
        final QqGameChargeFragment qq = (QqGameChargeFragment) shown(page);
        // The list fills only when the gateway answers, so the test polls instead of asserting at
        // once.
        TestGateway.waitUntil(() -> ((ListView) qq.getView().findViewById(R.id.item_listview)).getCount() > 0);

        tap(page, 2);
        assertEquals(2, page.viewPager.getCurrentItem());
        final LivingPayFragment living = (LivingPayFragment) shown(page);
        TestGateway.waitUntil(() -> ((ListView) living.getView().findViewById(R.id.item_listview)).getCount() > 0);

        tap(page, 0);
        final ChargeFragment phone = (ChargeFragment) shown(page);
        TestGateway.waitUntil(() -> ((RecyclerView) phone.getView().findViewById(R.id.recycler_view_nine)).getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.banner).getVisibility());

        // the oil card page opens the address of the page config
        TestGateway.waitUntil(() -> ChargeConfig.getInstance().getPczConfig() != null);
        // The config is awaited first, so oilCardUrl is set before the tab opens and the web
        // view's last loaded URL can be compared with it.
        tap(page, 3);
        OilCardFragment oil = (OilCardFragment) shown(page);
        String url = ChargeConfig.getInstance().getPczConfig().oilCardUrl;
        assertNotNull(url);
        assertEquals(url, shadowOf(oil.getJdWebView().getWebView()).getLastLoadedUrl());

        // the web tab hides the banner; the tab strip stays to come back
        tap(page, 4);
        assertEquals(View.GONE, page.findViewById(R.id.banner).getVisibility());
        assertEquals(View.VISIBLE, page.tabLayout.getVisibility());
        // Leaving the web tab for a native one brings the banner back.
        tap(page, 1);
        assertTrue(shown(page) instanceof QqGameChargeFragment);
        assertEquals(View.VISIBLE, page.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void aCityChosenFromTheLivingTabShowsItsBills() {
        ChargeActivityNew page = open(start("jumpType", 5));
        final LivingPayFragment living = (LivingPayFragment) shown(page);
        final TextView city = (TextView) living.getView().findViewById(R.id.city_txt);
        TestGateway.waitUntil(() -> !TextUtils.isEmpty(city.getText()));
        living.getView().findViewById(R.id.lay1).performClick();
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CityActivity.class.getName(), picker.getComponent().getClassName());

        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("charge_city_id", 4L).putExtra("charge_city_name", "深圳市").putExtra("charge_city_cityPinyinOne", "S"));
        TestGateway.waitUntil(() -> "深圳市".equals(city.getText().toString())
                && ((ListView) living.getView().findViewById(R.id.item_listview)).getCount() == 2);
    }

    @Test
    public void theStartExtrasPickTheTab() {
        // Pairs of start jumpType and expected pager item. For example, 4 opens item 4, 5 opens
        // item 2 and 0 opens item 1, while 2, 3 and 9 open item 0.
        int[][] jumpTypes = {{0, 1}, {2, 0}, {3, 0}, {4, 4}, {5, 2}, {9, 0}};
        for (int[] jump : jumpTypes) {
            ChargeActivityNew page = open(start("jumpType", jump[0]));
            assertEquals("jumpType " + jump[0], jump[1], page.viewPager.getCurrentItem());
            // Each page is destroyed before the next one opens. The field is cleared so tearDown
            // does not destroy it a second time; only the page opened below is left for tearDown.
            controller.pause().stop().destroy();
            controller = null;
        }
        // A chargeType extra also picks the tab: chargeType 1 shows the phone top-up fragment.
        ChargeActivityNew page = open(start("chargeType", 1));
        assertTrue(shown(page) instanceof ChargeFragment);
    }

    @Test
    public void anOilCardPageOpenedBeforeTheConfigLoadsItsAddressWhenTheConfigArrives() {
        // setUp cleared the page config, so this tab opens before oilCardUrl is known; chargeType
        // 6 selects pager item 3. The test waits for the web view to load something once the
        // config arrives, then checks that it loaded that address.
        ChargeActivityNew page = open(start("chargeType", 6));
        assertEquals(3, page.viewPager.getCurrentItem());
        final WebView web = ((OilCardFragment) shown(page)).getJdWebView().getWebView();
        TestGateway.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(ChargeConfig.getInstance().getPczConfig().oilCardUrl, shadowOf(web).getLastLoadedUrl());
    }
}
