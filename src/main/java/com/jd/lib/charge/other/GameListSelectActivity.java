/*
 * Screen for picking a game. onCreate shows a loading label and, only when the network is up,
 * queues a getGameQRecgList request. Its listener later fills nearly all of the package-private
 * fields below, so apart from the loading label and back button these views stay null until the
 * response has been applied. The other listener classes in this package read and write these
 * shared fields. Every pick, whether from a list, a hot button or a child screen returning request
 * code 200, ends in finishWithGame, which hands the name and id back as the result.
 */
package com.jd.lib.charge.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullScrollView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.helper.PreferenceStore;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.ArrayList;

/**
 * 游戏列表
 */
@SuppressWarnings("ALL")
public class GameListSelectActivity extends BaseActivity {

    private ImageView titleBackView;
    PullScrollView scrollView;

    // 输入法
    InputMethodManager inputMethodManager;
    /**
     * Set by showSoftInput and cleared by hideSoftInput, so hideSoftInput toggles the keyboard
     * only after this screen has asked to show it.
     */
    private boolean softInputShown;

    // 布局模块
    TextView loadingView;
    LinearLayout hotItemLayout1;
    LinearLayout hotItemLayout2;
    LinearLayout hotItemLayout3;
    TextView hotTextView;
    Button hotButton1;
    Button hotButton2;
    Button hotButton3;
    Button hotButton4;
    Button hotButton5;
    Button hotButton6;
    ListView gameListView;
    ListView letterListView;
    ListView historyListView;
    ListView searchListView;
    SimpleDraweeView toTopButton;
    LinearLayout gameSelectLayout;
    AutoCompleteTextView searchEdit;
    SimpleDraweeView cancelButton;
    LinearLayout noFindLayout;
    View noFindLine;

    /**
     * Heights used by LetterItemClickListener to build scroll offsets: search list, then history
     * list, then hot section, stacked from the top of the scroll view.
     */
    int historyListHeight;
    int searchListHeight;
    int hotSectionHeight;

    GameProductAdapter gameAdapter = null;
    GameProductAdapter historyAdapter = null;
    GameProductAdapter searchAdapter = null;
    ShortNameAdapter letterAdapter = null;

    /**
     * Self reference set in onCreate; finishWithGame uses it to get the context for the click
     * report.
     */
    GameListSelectActivity activity = null;

    /**
     * 游戏数据
     */
    ArrayList<GameProduct> gameCards = new ArrayList<>();
    /**
     * 热门数据
     */
    ArrayList<GameProduct> hotProducts = new ArrayList<>();
    /**
     * 历史数据
     */
    ArrayList<GameProduct> historyProducts = new ArrayList<>();

    /**
     * History title and key: the title is the header row's brandName, and the key is both the
     * index-bar entry and the shortPrefix given to every history row.
     */
    String historyTitle = "历史记录";
    private String hotTitle = "热门";
    String historyKey = "历";
    String hotKey = "热";

    /**
     * Key and row lists are handed in pairs to the adapters; row lists include header rows whose
     * brandName is the group name.
     */
    ArrayList<String> historyKeys = null;
    ArrayList<GameProduct> historyItems = null;
    ArrayList<GameProduct> searchResults = null;
    private ArrayList<GameProduct> cachedProducts = null;

    ArrayList<String> letterKeys = null;
    ArrayList<GameProduct> letterItems = null;
    /**
     * Entries of the right-hand index bar; LetterItemClickListener looks up the tapped position
     * here.
     */
    ArrayList<String> letterIndexKeys = null;

    /**
     * Comma-separated game ids read from preferences; each is matched against brandId to rebuild
     * the history section.
     */
    String hotGameIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_game_charge_gamelist_select);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        activity = this;

        hotGameIds = PreferenceStore.getInstance(getApplicationContext(), PreferenceStore.gamePrefName).getString("hot_game_ids", "");

        loadingView = (TextView) findViewById(R.id.loading_lay);
        loadingView.setVisibility(View.VISIBLE);

        titleBackView = (ImageView) findViewById(R.id.title_back);
        setTitleBack(titleBackView);

        // With no network no request is sent, so the loading label stays and no list is ever
        // built.
        if (NetUtils.isNetworkAvailable()) {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setUseFastJsonParser(true);
            httpSetting.setHost(Configuration.getVirtualHost());
            httpSetting.setFunctionId("getGameQRecgList");
            httpSetting.putJsonParam("appKey", "android");
            httpSetting.setEffect(1);
            httpSetting.setListener(new GameListHttpListener(this));
            getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The child screen returns gameId as a long, defaulting to -1, and it is passed on as
        // text. Any exception, for example from a null data intent, is swallowed, and the screen
        // stays open.
        if (requestCode == 200) {
            try {
                String name = data.getStringExtra("gameName");
                long phid = data.getLongExtra("gameId", -1);
                finishWithGame(name, String.valueOf(phid));
            } catch (Exception e) {
            }
        }
    }

    // 跳回前页
    void finishWithGame(String gameName, String productId) {
        // Reports the pick, then returns gameName and gameId as String extras with RESULT_OK and
        // closes this screen.
        JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "GameCharge_PickGame", "GameListSelectActivity", gameName, "Charge_HomeMain");
        Intent intent = new Intent();
        intent.putExtra("gameName", gameName);
        intent.putExtra("gameId", productId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 计算列表显示部分高度
     *
     * @param maxNum    要计算的子item数
     */
    public static int measureListHeight(ListView sListView, int maxNum) {
        // Adds up the measured heights of the first maxNum rows, with maxNum capped at the
        // adapter's count, and returns 0 for a null list or adapter. Each row is inflated fresh
        // through getView and measured with unspecified specs, so it gets its natural height.
        // Example: maxNum 5 with 3 rows of 40 px gives 120.
        int totalHeight = 0;

        if (sListView != null) {
            ListAdapter sListAdapter = sListView.getAdapter();

            if (sListAdapter != null) {
                int count = sListAdapter.getCount();
                if (maxNum > count) {
                    maxNum = count;
                }

                for (int index = 0; index < maxNum; index++) {
                    View item = sListAdapter.getView(index, null, sListView);
                    item.measure(0, 0);
                    totalHeight += item.getMeasuredHeight();
                }
            }
        }

        return totalHeight;
    }

    /**
     * 显示软键盘
     */
    public void showSoftInput(final View v) {
        // The show request is posted with a 500 delay through ShowSoftInputRunnable, but the flag
        // is set at once.
        post(new ShowSoftInputRunnable(this, v), 500);
        softInputShown = true;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        Log.d(GameListSelectActivity.class.getSimpleName(), "hideSoftInput()...");
        // toggleSoftInput flips the keyboard state, so it runs only after a recorded show;
        // otherwise it could open the keyboard instead of closing it.
        if (softInputShown) {
            softInputShown = false;
            inputMethodManager.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
