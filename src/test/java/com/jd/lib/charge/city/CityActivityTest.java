/*
 * Robolectric tests that open CityActivity against a fresh, signed-in gateway and check what the
 * city list does. Each test builds the activity from an intent and waits, by idling the main
 * looper, until a known city row is laid out. It then taps a row, touches the letter bar, presses
 * retry or drags the list, and checks the result intent, the started intent or the views. The
 * controller is kept in a field so that teardown can take the activity down before the gateway
 * stops.
 */
package com.jd.lib.charge.city;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.TestGateway;
import com.jd.lib.charge.view.widget.SortView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

    /**
     * Started anew for each test; some tests change its answers (failNext, catalogue) before or
     * after the activity loads.
     */
    private GatewayServer server;
    /**
     * Stays null until open runs, hence the null check in stop.
     */
    private ActivityController<CityActivity> controller;

    @Before
    public void startGateway() {
        server = TestGateway.start(true);
    }

    @After
    public void stop() {
        if (controller != null) {
            // The activity goes first, so nothing it still asks for hits a gateway that has
            // already stopped.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private CityActivity open(Intent intent) {
        // setup() creates, starts and resumes the activity, which starts loading the cities; rows
        // only appear once waitUntil idles the main looper.
        controller = Robolectric.buildActivity(CityActivity.class, intent).setup();
        return controller.get();
    }

    private static RecyclerView list(Activity activity) {
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.recycler_view)).getRefreshableView();
    }

    /** The shown row (header or city) whose text is the given one, once laid out. */
    private static TextView row(Activity activity, String text) {
        // Only attached children are searched, so a city that is not loaded yet or is scrolled off
        // screen gives null, which is what the waitUntil conditions poll on.
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Header rows and city rows both carry their text in R.id.text, so one lookup covers
            // both kinds.
            TextView view = (TextView) list.getChildAt(i).findViewById(R.id.text);
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    private static String firstShownRow(Activity activity) {
        RecyclerView list = list(activity);
        // Needs a laid-out list: with no visible row the position is -1 and the view-holder lookup
        // gives null.
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        return ((TextView) list.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void aTappedCityIsReturnedToTheLivingTab() {
        final CityActivity activity = open(new Intent());
        TestGateway.waitUntil(() -> row(activity, "北京市") != null);

        assertEquals("选择城市", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        // The list opens on the "B" header row, not on Beijing itself, because each letter gets a
        // header before its cities.
        assertEquals("B", firstShownRow(activity));
        row(activity, "北京市").performClick();

        // A tap returns the city's id, name and first letter as extras with RESULT_OK and finishes
        // the page.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(1L, result.getLongExtra("charge_city_id", -1));
        assertEquals("北京市", result.getStringExtra("charge_city_name"));
        assertEquals("B", result.getStringExtra("charge_city_cityPinyinOne"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLetterOnTheBarScrollsToItsCities() {
        final CityActivity activity = open(new Intent());
        TestGateway.waitUntil(() -> row(activity, "北京市") != null);

        SortView bar = (SortView) activity.findViewById(R.id.sortView);
        // the bar shows B C D G H K N S T W X Z, one row each; touch the middle of "S"
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // Each letter row is a twelfth of the bar, and 7.5 rows down is the middle of row index 7
        // (B0 C1 D2 G3 H4 K5 N6 S7). For a bar 1200 px high this is 750 px below its top.
        float y = at[1] + bar.getHeight() / 12f * 7.5f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        TextView tip = (TextView) activity.findViewById(R.id.letter);
        // While the finger is down, the tip view shows the letter under it.
        assertEquals("S", tip.getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        // Lifting the finger scrolls the list so that the S header is the first shown row.
        TestGateway.waitUntil(() -> "S".equals(firstShownRow(activity)) && row(activity, "深圳市") != null);

        assertEquals(View.GONE, tip.getVisibility());
        // a parent taking the gesture cancels it: the tip goes as on lifting the finger
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        assertEquals(View.VISIBLE, tip.getVisibility());
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 10, y, 0));
        assertEquals(View.GONE, tip.getVisibility());

        row(activity, "深圳市").performClick();
        // Shenzhen's id in the gateway's seed data is 4.
        assertEquals(4L, shadowOf(activity).getResultIntent().getLongExtra("charge_city_id", -1));
    }

    /** A tap while the list is being refreshed, before its rows are laid out again, is ignored. */
    @Test
    public void aTapWhileTheListRefreshesIsIgnored() {
        final CityActivity activity = open(new Intent());
        TestGateway.waitUntil(() -> row(activity, "北京市") != null);
        // Keeps the row view from before the refresh; notifyDataSetChanged marks the rows stale
        // until the next layout.
        TextView beijing = row(activity, "北京市");
        list(activity).getAdapter().notifyDataSetChanged();
        // A click on the stale view must neither return a city nor finish the page.
        beijing.performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fromTheReactPageTheCitiesOfTheItemOpenItsPaymentPage() {
        // The React caller passes the item id as a string and names itself by type
        // "toLivingSelect".
        Intent intent = new Intent()
                .putExtra("itemIdReact", "104")
                .putExtra("itemName", "有线电视")
                .putExtra("imgUrl", "https://img.charge.test/living/dianshi.png")
                .putExtra("type", "toLivingSelect");
        final CityActivity activity = open(intent);
        TestGateway.waitUntil(() -> row(activity, "杭州市") != null);

        // Only the cities offering item 104 are listed; the count includes their header rows, and
        // Shanghai is not among them.
        assertEquals(4, list(activity).getAdapter().getItemCount());
        assertNull(row(activity, "上海市"));
        row(activity, "杭州市").performClick();

        // For this caller a tap opens the payment deep link instead of returning a result; the
        // item id string "104" arrives as the long 104.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.weltetia.deeplink.jdreact.livingpay", started.getAction());
        assertEquals(7L, started.getLongExtra("cityId", -1));
        assertEquals("杭州市", started.getStringExtra("cityName"));
        assertEquals(104L, started.getLongExtra("itemId", -1));
        assertEquals("有线电视", started.getStringExtra("itemName"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void afterAFailedRequestRetryShowsTheCities() {
        // Makes the gateway fail the next findCityListByItemId request, so the first load ends on
        // the error view.
        server.failNext.put("findCityListByItemId", 1);
        final CityActivity activity = open(new Intent());
        final View error = activity.findViewById(R.id.error_view);
        TestGateway.waitUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
        ImageView image = (ImageView) activity.findViewById(R.id.empty_info);
        // A failed request shows image y_003; an empty answer shows y_004 (see the next test).
        assertEquals(R.drawable.y_003, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Retry asks again; the gateway now answers, so the list and the letter bar come back and
        // the error view goes.
        activity.findViewById(R.id.btn_retry).performClick();
        TestGateway.waitUntil(() -> row(activity, "北京市") != null);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sortView).getVisibility());
    }

    @Test
    public void anItemNoCityOffersShowsTheNoDataView() {
        // The gateway has no city for item 999, so the answer is empty.
        final CityActivity activity = open(new Intent().putExtra("itemId", 999L));
        final View error = activity.findViewById(R.id.error_view);
        TestGateway.waitUntil(() -> error.getVisibility() == View.VISIBLE);

        ImageView image = (ImageView) activity.findViewById(R.id.empty_info);
        assertEquals(R.drawable.y_004, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pullingTheListDownLoadsTheCitiesAgain() {
        final CityActivity activity = open(new Intent());
        TestGateway.waitUntil(() -> row(activity, "北京市") != null);
        JSONObject anqing = new JSONObject();
        anqing.put("cityId", 17);
        anqing.put("cityName", "安庆市");
        anqing.put("cityPinyinOne", "A");
        anqing.put("items", new JSONArray());
        // Adds Anqing under "A" to the gateway's data after the first load, so only a fresh
        // request can show it.
        server.catalogue("living").getJSONArray("cities").add(anqing);

        PullToRefreshRecyclerView refresh = (PullToRefreshRecyclerView) activity.findViewById(R.id.recycler_view);
        long now = SystemClock.uptimeMillis();
        // A downward drag of 280 px over 150 ms, from the top of the list, starts a
        // pull-to-refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 20, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 150, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 50, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 50, 300, 0));
        // The first child of the pull view is the refreshing label, shown while the reload is
        // under way.
        final TextView refreshing = (TextView) refresh.getChildAt(0);
        assertEquals(View.VISIBLE, refreshing.getVisibility());

        TestGateway.waitUntil(() -> row(activity, "安庆市") != null);
        // After the reload the new "A" header comes first, ahead of "B".
        assertEquals("A", firstShownRow(activity));
        assertEquals(View.GONE, refreshing.getVisibility());
    }
}
