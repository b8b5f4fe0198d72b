/*
 * Builds the whole screen from the game-list response. run parses the hot and gameCard arrays,
 * rebuilds history from the saved ids and groups games by shortPrefix. It then finds the views and
 * attaches adapters and listeners for the history list, hot buttons, full list, index bar and
 * search box. It writes nearly all of the activity's shared fields, so the other listeners in this
 * package can only work once run has finished. A server errorMessage, a null json or a parse
 * failure stops it early, leaving the loading label showing.
 */
package com.jd.lib.charge.other;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullScrollView;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.R;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

final class HttpResponseParseRunnable implements Runnable {

    final HttpResponse response;
    final GameListHttpListener listener;

    HttpResponseParseRunnable(GameListHttpListener listener, HttpResponse response) {
        this.listener = listener;
        this.response = response;
    }


    @Override
    public final void run() {
        JDJSONObject json = response.getFastJsonObject();
        Log.d(GameListSelectActivity.class.getSimpleName(), "--> QQChargeType , json = " + json);
        // A non-empty errorMessage becomes a toast and nothing is built. A null json builds
        // nothing and shows no message.
        if (json != null && json.getString("errorMessage") != null && !"".equals(json.getString("errorMessage"))) {
            ToastUtils.shortToast(json.getString("errorMessage"));
        } else {
            if (json != null) {
                try {

                    // A missing result object ends in the catch one way or another. A missing hot
                    // array leaves hotProducts null, which the later checks allow for. A null
                    // gameCard list is replaced by an empty one, so the loops below can run.
                    listener.activity.hotProducts = GameProduct.parseList(json.getJSONObject("result").getJSONArray("hot"));
                    listener.activity.gameCards = GameProduct.parseList(json.getJSONObject("result").getJSONArray("gameCard"));
                    if (listener.activity.gameCards == null) {
                        listener.activity.gameCards = new ArrayList<GameProduct>();
                    }

                } catch (Exception e) {

                    // The busy toast appears only while the network is up. In both cases the
                    // return leaves the loading label visible.
                    if (NetUtils.isNetworkAvailable()) {
                        ToastUtils.shortToast("系统繁忙，别着急，稍后再试试");
                    }
                    return;
                }
                listener.activity.letterKeys = new ArrayList<String>();
                listener.activity.letterItems = new ArrayList<GameProduct>();

                // 根据保存的游戏id生成历史记录
                if (listener.activity.hotGameIds != null && !"".equals(listener.activity.hotGameIds.trim())) {
                    // The split does not trim, so an id with a space never matches. Each id is
                    // compared with every game's brandId as text, and each match is inserted at
                    // index 0, so later ids come first. Example: "5,9" with both found gives [game
                    // 9, game 5]. A repeated id adds the game twice.
                    String[] ids = listener.activity.hotGameIds.split(",");
                    for (int i = 0; i < ids.length; i++) {
                        for (int j = 0; j < listener.activity.gameCards.size(); j++) {
                            GameProduct game = listener.activity.gameCards.get(j);
                            if (ids[i].equals("" + game.brandId)) {
                                listener.activity.historyProducts.add(0, game);
                            }
                        }
                    }
                }

                // 按首字母分组，每组前插入标题项
                for (int i = 0; i < listener.activity.gameCards.size(); i++) {
                    // letterKeys collects each distinct shortPrefix in the order first seen, and a
                    // header row is added before the first game of each new prefix. A game whose
                    // prefix was seen before goes at the current end, under the latest header.
                    // Example: prefixes A, A, B give keys [A, B] and rows [hdr A, g1, g2, hdr B,
                    // g3]; prefixes A, B, A put g3 under B.
                    GameProduct game = listener.activity.gameCards.get(i);
                    int j;
                    for (j = 0; j < listener.activity.letterKeys.size() && !listener.activity.letterKeys.get(j).equals(game.shortPrefix); j++) {
                    }
                    // j reached the size, so no existing key matched and this prefix is new.
                    if (j == listener.activity.letterKeys.size()) {
                        listener.activity.letterKeys.add(game.shortPrefix);
                        GameProduct header = new GameProduct();
                        header.brandName = game.shortPrefix;
                        listener.activity.letterItems.add(header);
                    }
                    listener.activity.letterItems.add(game);
                }

                listener.activity.gameSelectLayout = (LinearLayout) listener.activity.findViewById(R.id.game_select);
                listener.activity.historyKeys = new ArrayList<String>();
                listener.activity.historyItems = new ArrayList<GameProduct>();

                // With history present, this adds one key, a title header row, and then every
                // history game with its shortPrefix set to the history key. These are the same
                // objects held in gameCards and letterItems, so their shortPrefix changes there as
                // well. Grouping has already run, so letterKeys keeps the original prefixes. With
                // no history both lists stay empty.
                if (listener.activity.historyProducts.size() > 0) {
                    listener.activity.historyKeys.add(listener.activity.historyKey);
                    GameProduct historyTag = new GameProduct();
                    historyTag.brandName = listener.activity.historyTitle;
                    historyTag.shortPrefix = listener.activity.historyKey;
                    listener.activity.historyItems.add(historyTag);
                    for (int i = 0; i < listener.activity.historyProducts.size(); i++) {
                        GameProduct p = listener.activity.historyProducts.get(i);
                        p.shortPrefix = listener.activity.historyKey;
                        listener.activity.historyItems.add(p);
                    }
                }

                // 上次游戏充值列表
                listener.activity.historyListView = (ListView) listener.activity.findViewById(R.id.lib_game_charge_game_list_his);
                listener.activity.historyAdapter = new GameProductAdapter(listener.activity, listener.activity.historyKeys, listener.activity.historyItems);
                listener.activity.historyListView.setAdapter(listener.activity.historyAdapter);
                // The returned height is kept as historyListHeight, the second term of every
                // index-bar scroll offset.
                listener.activity.historyListHeight = ChargeDialogUtils.setListViewHeight(listener.activity.historyListView);
                listener.activity.historyListView.setOnItemClickListener(new HistoryItemClickListener(listener.activity));


                // 热门游戏充值列表
                listener.activity.hotItemLayout1 = (LinearLayout) listener.activity.findViewById(R.id.layout1);
                listener.activity.hotItemLayout2 = (LinearLayout) listener.activity.findViewById(R.id.layout2);
                listener.activity.hotItemLayout3 = (LinearLayout) listener.activity.findViewById(R.id.layout3);
                listener.activity.hotTextView = (TextView) listener.activity.findViewById(R.id.hot_txt);
                listener.activity.hotButton1 = (Button) listener.activity.findViewById(R.id.btn1);
                listener.activity.hotButton2 = (Button) listener.activity.findViewById(R.id.btn2);
                listener.activity.hotButton3 = (Button) listener.activity.findViewById(R.id.btn3);
                listener.activity.hotButton4 = (Button) listener.activity.findViewById(R.id.btn4);
                listener.activity.hotButton5 = (Button) listener.activity.findViewById(R.id.btn5);
                listener.activity.hotButton6 = (Button) listener.activity.findViewById(R.id.btn6);

                // Button k shows hotProducts[k-1] and gets its own click listener only when at
                // least k hot games exist. Buttons beyond the count are left untouched.
                if (listener.activity.hotProducts != null && listener.activity.hotProducts.size() > 0) {
                    listener.activity.hotButton1.setText(listener.activity.hotProducts.get(0).brandName);
                    listener.activity.hotButton1.setOnClickListener(new HotButtonClickListener(listener.activity));
                }
                if (listener.activity.hotProducts != null && listener.activity.hotProducts.size() > 1) {
                    listener.activity.hotButton2.setText(listener.activity.hotProducts.get(1).brandName);
                    listener.activity.hotButton2.setOnClickListener(new ProductShortcutClickListener1(listener.activity));
                }
                if (listener.activity.hotProducts != null && listener.activity.hotProducts.size() > 2) {
                    listener.activity.hotButton3.setText(listener.activity.hotProducts.get(2).brandName);
                    listener.activity.hotButton3.setOnClickListener( new ProductShortcutClickListener2(listener.activity));
                }
                if (listener.activity.hotProducts != null && listener.activity.hotProducts.size() > 3) {
                    listener.activity.hotButton4.setText(listener.activity.hotProducts.get(3).brandName);
                    listener.activity.hotButton4.setOnClickListener( new ProductShortcutClickListener3(listener.activity));
                }
                if (listener.activity.hotProducts != null && listener.activity.hotProducts.size() > 4) {
                    listener.activity.hotButton5.setText(listener.activity.hotProducts.get(4).brandName);
                    listener.activity.hotButton5.setOnClickListener( new ProductShortcutClickListener4(listener.activity));
                }
                if (listener.activity.hotProducts != null && listener.activity.hotProducts.size() > 5) {
                    listener.activity.hotButton6.setText(listener.activity.hotProducts.get(5).brandName);
                    listener.activity.hotButton6.setOnClickListener(new ProductShortcutClickListener5(listener.activity));
                }

                // Hides hot rows by count: under 5 hides row 3, under 3 hides row 2, and none or
                // null hides all three rows and the hot title. A null list skips the first two
                // checks, but the last one hides everything. Example: 4 hot games keep rows 1 and
                // 2. LetterItemClickListener uses the same thresholds when it measures this
                // section.
                if (listener.activity.hotProducts != null && listener.activity.hotProducts.size() < 5) {
                    listener.activity.hotItemLayout3.setVisibility(View.GONE);
                }

                if (listener.activity.hotProducts != null && listener.activity.hotProducts.size() < 3) {
                    listener.activity.hotItemLayout2.setVisibility(View.GONE);
                }
                if (listener.activity.hotProducts == null || listener.activity.hotProducts.size() <= 0) {
                    listener.activity.hotItemLayout3.setVisibility(View.GONE);
                    listener.activity.hotItemLayout2.setVisibility(View.GONE);
                    listener.activity.hotItemLayout1.setVisibility(View.GONE);
                    listener.activity.hotTextView.setVisibility(View.GONE);
                }

                listener.activity.gameListView = (ListView) listener.activity.findViewById(R.id.lib_game_charge_game_listview);
                // The full list shows the letter-grouped rows; its height return value is not kept
                // here, because LetterItemClickListener measures rows itself.
                listener.activity.gameAdapter = new GameProductAdapter(listener.activity, listener.activity.letterKeys, listener.activity.letterItems);
                listener.activity.gameListView.setAdapter(listener.activity.gameAdapter);
                ChargeDialogUtils.setListViewHeight(listener.activity.gameListView);
                listener.activity.gameListView.setOnItemClickListener(new ProductItemClickListener(listener.activity));

                // 返回顶部按钮
                listener.activity.toTopButton = (SimpleDraweeView) listener.activity.findViewById(R.id.lib_game_charge_to_top);
                // The back-to-top button is tapped to scroll up, and ScrollVisibilityListener
                // shows it only when the page is not at the top.
                listener.activity.toTopButton.setOnClickListener(new ScrollToTopClickListener(listener.activity));
                listener.activity.scrollView = (PullScrollView) listener.activity.findViewById(R.id.scrollView);
                listener.activity.scrollView.setOnMyScrollListener(new ScrollVisibilityListener(listener.activity));

                // 右侧竖条
                listener.activity.letterIndexKeys = listener.activity.letterKeys;
                // letterIndexKeys is the same list object as letterKeys, so these insertions also
                // appear in letterKeys. Hot goes in at index 0 first and history after it, also at
                // 0, so the order is history, hot, then letters. Example: letters [A, B] with both
                // sections give [历, 热, A, B].
                if (listener.activity.hotProducts != null && listener.activity.hotProducts.size() > 0) {
                    listener.activity.letterIndexKeys.add(0, listener.activity.hotKey);
                }
                if (listener.activity.historyProducts != null && listener.activity.historyProducts.size() > 0) {
                    listener.activity.letterIndexKeys.add(0, listener.activity.historyKey);
                }
                // The index bar receives gameSelectLayout along with the keys.
                listener.activity.letterAdapter = new ShortNameAdapter(listener.activity, listener.activity.letterIndexKeys, listener.activity.gameSelectLayout);
                listener.activity.letterListView = (ListView) listener.activity.findViewById(R.id.lib_game_charge_letter);
                listener.activity.letterListView.setAdapter(listener.activity.letterAdapter);
                listener.activity.letterListView.setOnItemClickListener( new LetterItemClickListener(listener.activity));

                // 读取完成，loading消失
                listener.activity.loadingView.setVisibility(View.GONE);
                // The loading label goes away, and a scroll back to the top is posted with a 500
                // delay, so it runs after this run returns.
                listener.activity.post(new ScrollToTopRunnable(listener.activity), 500);

                // 搜索部分

                listener.activity.searchEdit = (AutoCompleteTextView) listener.activity.findViewById(R.id.game_find_edit);
                // Text changes filter the games, Enter reports the search and closes the keyboard,
                // a touch requests focus, and focus shows or hides the keyboard.
                listener.activity.searchEdit.addTextChangedListener(new SearchTextWatcher(listener.activity));
                listener.activity.searchEdit.setOnKeyListener(new SearchKeyListener(listener.activity));
                listener.activity.searchEdit.setOnTouchListener(new SearchTouchListener(listener.activity));
                listener.activity.searchEdit.setOnFocusChangeListener(new SearchFocusChangeListener(listener.activity));

                listener.activity.cancelButton = (SimpleDraweeView) listener.activity.findViewById(R.id.cancle);
                // The cancel icon clears the text, and SearchTextWatcher reacts to that.
                listener.activity.cancelButton.setOnClickListener( new ClearSearchClickListener(listener.activity));
                listener.activity.noFindLayout = (LinearLayout) listener.activity.findViewById(R.id.no_find);
                listener.activity.noFindLine = (SimpleDraweeView) listener.activity.findViewById(R.id.no_find_line);

                listener.activity.searchListView = (ListView) listener.activity.findViewById(R.id.lib_game_charge_game_list_find);
                // The search adapter starts with empty lists; SearchTextWatcher replaces its data
                // on every edit.
                listener.activity.searchAdapter = new GameProductAdapter(listener.activity, new ArrayList<String>(), new ArrayList<GameProduct>());
                listener.activity.searchListView.setAdapter(listener.activity.searchAdapter);
                // The initial searchListHeight is the first term of every index-bar scroll offset;
                // SearchTextWatcher updates it as results change.
                listener.activity.searchListHeight = ChargeDialogUtils.setListViewHeight(listener.activity.searchListView);
                listener.activity.searchListView.setOnItemClickListener( new SearchResultItemClickListener(listener.activity));

            }
        }
    }

}
