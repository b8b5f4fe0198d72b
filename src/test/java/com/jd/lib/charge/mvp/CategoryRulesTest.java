/*
 * Checks CategoryPresenter.categoriesOf, which picks the categories to list from a PczConfig, and
 * CategoryNavigator.openCategory, which turns a tapped category into a started activity. The tab
 * helper builds entries with only the fields these rules read, and ids reduces a list to its ids
 * for comparison. Navigation is checked on a plain Robolectric activity by taking each started
 * intent, in order, from its shadow.
 */
package com.jd.lib.charge.mvp;

import android.app.Activity;
import android.content.Intent;

import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.mvp.navigator.CategoryNavigator;
import com.jd.lib.charge.view.activity.ChargeActivity;
import com.jd.lib.charge.view.activity.ChargeChannelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Which categories are listed, and where a tap on each kind leads. */
@RunWith(RobolectricTestRunner.class)
public class CategoryRulesTest {

    static PczConfig.TabListBean tab(int id, String name, int type, String url, boolean jumpFlag) {
        PczConfig.TabListBean t = new PczConfig.TabListBean();
        t.id = id;
        t.name = name;
        t.type = type;
        t.url = url;
        t.jumpFlag = jumpFlag;
        return t;
    }

    static List<Integer> ids(List<PczConfig.TabListBean> tabs) {
        List<Integer> out = new ArrayList<Integer>();
        for (PczConfig.TabListBean t : tabs) {
            out.add(t.id);
        }
        return out;
    }

    @Test
    public void listsNamedEntriesThatCanBeOpened() {
        PczConfig config = new PczConfig();
        // Of the five entries only 1 and 3 are kept. Entry 5 has an empty name, entry 7 is type 2
        // with an empty url, and entry 6 has jumpFlag set but no url.
        config.setAllBusiEntries(Arrays.asList(tab(1, "话费&流量", 1, null, false), tab(5, "", 1, null, false),
                tab(3, "加油卡", 2, "/web/oil", false), tab(7, "羊城通", 2, "", false), tab(6, "应用商店", 1, null, true)));
        assertEquals(Arrays.asList(1, 3), ids(CategoryPresenter.categoriesOf(config)));
        // without allBusiEntries, the home's tabs
        config.setAllBusiEntries(null);
        config.setTabList(Arrays.asList(tab(2, "QQ&点卡", 1, null, false)));
        assertEquals(Arrays.asList(2), ids(CategoryPresenter.categoriesOf(config)));
    }

    @Test
    public void aTapOpensALinkTheHomeOrAChannel() {
        // The charge.login property is set to "true" before any tap, so every tap below runs with
        // it on.
        System.setProperty("charge.login", "true");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryNavigator navigator = new CategoryNavigator(activity);

        // Type 2 with a url starts the web activity action carrying that url.
        navigator.openCategory(tab(3, "加油卡", 2, "/web/oil", false));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.weltetia.deeplink.webactivity", web.getAction());
        assertEquals("/web/oil", web.getStringExtra("url"));

        // A jumpFlag entry is started with its own url as the url extra.
        navigator.openCategory(tab(6, "应用商店", 2, "openapp.charge://appstore", true));
        assertEquals("openapp.charge://appstore", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // Type 1 with id 1 opens ChargeActivity. Another type-1 id, such as 4, opens
        // ChargeChannelActivity with the tab itself as a parcelable extra.
        navigator.openCategory(tab(1, "话费&流量", 1, null, false));
        assertEquals(ChargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        navigator.openCategory(tab(4, "生活缴费", 1, null, false));
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChargeChannelActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals(4, ((PczConfig.TabListBean) channel.getParcelableExtra("tab")).id);

        // A null category starts nothing.
        navigator.openCategory(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
