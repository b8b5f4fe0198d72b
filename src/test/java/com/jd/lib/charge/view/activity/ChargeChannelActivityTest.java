/*
 * Robolectric tests for ChargeChannelActivity, each started from a channel tab built by the test.
 * open starts a TestGateway server, signed in or not, then puts channelType and a
 * PczConfig.TabListBean into the intent and takes the activity through setup. tearDown destroys
 * the activity and stops the server, and setUp clears the PczConfig held by the ChargeConfig
 * singleton so no test sees one left by another. Type 1 is checked as a native channel that hosts
 * LivingPayFragment with the category grid below it. Type 2 is checked as a web channel, once with
 * an empty address and once signed out.
 */
package com.jd.lib.charge.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.TestGateway;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.mvp.ChargeConfig;
import com.jd.lib.charge.view.fragment.LivingPayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The channel page: a native channel with the other categories below, or a web channel. */
@RunWith(RobolectricTestRunner.class)
public class ChargeChannelActivityTest {

    /**
     * Set only by open; tearDown stops it with no null check, so each test here calls open before
     * it ends.
     */
    private GatewayServer server;
    private ActivityController<ChargeChannelActivity> controller;

    @Before
    public void setUp() {
        // ChargeConfig is a process-wide singleton, so its tab config is cleared before every test
        // rather than carried over from the one before.
        ChargeConfig.getInstance().setPczConfig(null);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The controller is taken back through pause, stop and destroy, in lifecycle order, so
            // the activity does not stay alive into the next test.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * The one type value goes both into the channelType extra and into tab.type. url may be null
     * (native channel), empty or a path.
     */
    private ChargeChannelActivity open(boolean login, int id, String name, int type, String url) {
        server = TestGateway.start(login);
        PczConfig.TabListBean tab = new PczConfig.TabListBean();
        tab.id = id;
        tab.name = name;
        tab.type = type;
        tab.url = url;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeChannelActivity.class);
        intent.putExtra("channelType", type);
        intent.putExtra("tab", tab);
        // setup() runs create, start, resume and makes the window visible, so views and fragments
        // exist when the tests read them.
        controller = Robolectric.buildActivity(ChargeChannelActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void theUtilitiesChannelShowsTheOtherCategoriesAndGoesHome() {
        ChargeChannelActivity page = open(true, 4, "生活缴费", 1, null);
        assertEquals("生活缴费", ((TextView) page.findViewById(R.id.titleText)).getText().toString());
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LivingPayFragment);
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.bottom_categories);
        // The grid fills after an answer from the gateway, so the test polls until it has items
        // before counting them.
        TestGateway.waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        // the seven entries of the config but this one
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bottom).getVisibility());

        // The help icon starts an activity whose "url" extra depends on the channel; here it is
        // the utilities help link.
        page.findViewById(R.id.ic_help).performClick();
        Intent help = shadowOf(page).getNextStartedActivity();
        assertEquals("openapp.charge://help/living", help.getStringExtra("url"));

        // The right-hand button starts ChargeActivity and sets the returnToMain flag on the shared
        // ChargeConfig.
        page.findViewById(R.id.ll_right).performClick();
        assertEquals(ChargeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ChargeConfig.getInstance().returnToMain);
    }

    @Test
    public void aWebChannelWithoutAddressSaysSo() {
        // An empty url on a web tab gives the error toast, and the bottom category bar stays
        // hidden.
        ChargeChannelActivity page = open(true, 5, "视频会员", 2, "");
        assertEquals("系统异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void aWebChannelAsksToSignInFirst() {
        // When signed out, the first activity started is the login deep link, checked by its
        // intent action.
        ChargeChannelActivity page = open(false, 5, "视频会员", 2, "/web/video");
        assertEquals("com.weltetia.deeplink.login", shadowOf(page).getNextStartedActivity().getAction());
    }
}
