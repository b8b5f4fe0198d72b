/*
 * Drives the game picker under Robolectric against a local gateway started by TestGateway, then
 * checks what the screen lists and what it hands back to its caller. Each test starts the gateway,
 * opens the activity through open(), waits until the loading view is gone (or a toast appears),
 * and then reads views by id. Every opened controller is kept in controllers so tearDown can take
 * it through pause, stop and destroy before the gateway stops. The server field is shared with
 * tearDown for that cleanup.
 */
package com.jd.lib.charge.other;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.TestGateway;
import com.jd.lib.charge.helper.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game picker: hot games, history, letter groups, search; the pick goes back as gameName/gameId. */
@RunWith(RobolectricTestRunner.class)
public class GameListSelectActivityTest {

    /**
     * Filled only by open(); tearDown walks it so every activity a test started is shut down, even
     * when an assertion failed midway.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Set inside each test; tearDown checks it for null so a test that failed before starting the
     * gateway does not throw again in cleanup.
     */
    private GatewayServer server;

    /**
     * Screens are torn down first and the gateway last, so no activity outlives the server it
     * talks to.
     */
    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    /**
     * setup() takes the activity through create, start and resume; registering the controller here
     * is what lets tearDown reach it.
     */
    GameListSelectActivity open() {
        ActivityController<GameListSelectActivity> c = Robolectric.buildActivity(GameListSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameListSelectActivity.class)).setup();
        controllers.add(c);
        return c.get();
    }

    /**
     * Casts whatever view has the id to TextView, so Button ids such as btn1 work too; a missing
     * id gives a NullPointerException and a non-text view a ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pickAHotGame() {
        server = TestGateway.start(true);
        // Written before open() because the activity only exists from there on, so the stored
        // hot-game id is in place when the screen first reads it.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication(), PreferenceStore.gamePrefName).putString("hot_game_ids", "3003");
        final GameListSelectActivity a = open();
        // Waits on the loading layout turning GONE, which is the point at which the gateway
        // answers have been bound to the views.
        TestGateway.waitUntil(() -> a.findViewById(R.id.loading_lay).getVisibility() == View.GONE);
        assertEquals("梦幻西游", text(a, R.id.btn1));
        assertEquals("剑侠世界", text(a, R.id.btn4));
        assertEquals(View.GONE, a.findViewById(R.id.layout3).getVisibility());
        // history: its header and the last game used
        ListView history = (ListView) a.findViewById(R.id.lib_game_charge_game_list_his);
        // Two rows: the history header plus the one game last used.
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("魔兽世界", ((GameProduct) history.getAdapter().getItem(1)).brandName);
        // all games: a header row per letter (C, D, J, M, T, W) before its games
        assertEquals(13, ((ListView) a.findViewById(R.id.lib_game_charge_game_listview)).getAdapter().getCount());
        // letter index: history, hot, then the letters
        assertEquals(8, ((ListView) a.findViewById(R.id.lib_game_charge_letter)).getAdapter().getCount());

        // A hot button picks at once: after the click the activity is finishing with RESULT_OK and
        // the game's name and id as extras.
        a.findViewById(R.id.btn2).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("地下城与勇士", shadowOf(a).getResultIntent().getStringExtra("gameName"));
        assertEquals("3006", shadowOf(a).getResultIntent().getStringExtra("gameId"));
    }

    /** Search matches names containing the text (spaces ignored); nothing found shows the no-result block. */
    @Test
    public void searchByName() {
        server = TestGateway.start(true);
        final GameListSelectActivity a = open();
        TestGateway.waitUntil(() -> a.findViewById(R.id.loading_lay).getVisibility() == View.GONE);
        EditText search = (EditText) a.findViewById(R.id.game_find_edit);
        ListView found = (ListView) a.findViewById(R.id.lib_game_charge_game_list_find);
        // The text watcher runs synchronously, so the count is read without waiting; with the
        // space ignored, 4 games contain the two characters.
        search.setText("世 界");
        assertEquals(4, found.getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.lib_game_charge_game_listview).getVisibility());
        // A query with no match empties the result list and brings up no_find instead.
        search.setText("不存在");
        assertEquals(0, found.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_find).getVisibility());
        search.setText("问");
        // Position and id 1 select a row of the matches for this query; the pick returns the same
        // gameId extra as a hot button.
        found.performItemClick(null, 1, 1);
        assertEquals("3005", shadowOf(a).getResultIntent().getStringExtra("gameId"));
    }

    /** A failed request toasts and leaves the loading view up. */
    @Test
    public void networkErrorKeepsLoading() {
        server = TestGateway.start(true);
        // Arms the gateway to fail the next getGameQRecgList call, so the screen's first load
        // fails.
        server.failNext.put("getGameQRecgList", 503);
        final GameListSelectActivity a = open();
        // Waits on the toast instead of the loading view, since the loading view is expected to
        // stay visible.
        TestGateway.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络异常，请检查网络设置后重试", ShadowToast.getTextOfLatestToast());
        // Runs pending main-looper tasks first, so a late hide of the loading view would show up
        // before the assertion.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, a.findViewById(R.id.loading_lay).getVisibility());
    }
}
