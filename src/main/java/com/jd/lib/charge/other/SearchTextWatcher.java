/*
 * Filters the games as the search text changes and switches the screen between browse and search.
 * onTextChanged shows the cancel icon and hides the history, game and index lists while any text
 * is present. afterTextChanged rebuilds searchResults, gives them to the search adapter and
 * updates searchListHeight, which index-bar scrolling uses.
 */
package com.jd.lib.charge.other;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

final class SearchTextWatcher implements TextWatcher {

    final GameListSelectActivity activity;

    SearchTextWatcher(GameListSelectActivity recharge) {
        activity = recharge;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        activity.scrollView.scrollTo(0, 0);
        activity.noFindLayout.setVisibility(View.GONE);
        activity.noFindLine.setVisibility(View.GONE);


        // Spaces are stripped from both the query and each brandName before a case-sensitive
        // contains check. Example: query "ab c" matches the name "xa bc".
        String key = activity.searchEdit.getText().toString().replaceAll(" ", "");
        activity.searchResults = new ArrayList<GameProduct>();
        ArrayList<String> tempSearchTitle = new ArrayList<String>();
        GameProduct product = null;

        if (!"".equals(key)) {

            int count = 0;

            for (int i = 0; i < activity.gameCards.size(); i++) {

                if (activity.gameCards.get(i).brandName != null
                        && activity.gameCards.get(i).brandName.replaceAll(" ", "")
                        .contains(key)) {

                    activity.searchResults.add(activity.gameCards.get(i));
                    count++;
                    // Keeps at most 10 matches, in gameCards order.
                    if (count == 10) {
                        break;
                    }
                }
            }
            if (activity.searchResults.size() > 0) {

                // A header row goes first only when something matched, so n hits give n+1 rows and
                // one key.
                product = new GameProduct();
                product.brandName = "搜索结果";
                product.shortPrefix = "搜";
                tempSearchTitle.add("搜");
                activity.searchResults.add(0, product);
            }

        }

        // An empty query, including one made only of spaces, hands empty lists to the adapter and
        // clears the search list.
        activity.searchAdapter.setData(tempSearchTitle, activity.searchResults);
        activity.searchAdapter.notifyDataSetChanged();

        if (!"".equals(key)) {
            activity.searchListHeight = ChargeDialogUtils.setListViewHeight(activity.searchListView);

            if (activity.searchResults.size() == 0) {
                activity.noFindLayout.setVisibility(View.VISIBLE);
                activity.noFindLine.setVisibility(View.VISIBLE);

                // When nothing matched, the no-result views show and searchListHeight becomes a
                // fixed 125 dp plus 1 instead of the list's height.
                activity.searchListHeight = DPIUtil.dip2px(125) + 1;
            }

        } else {
            activity.searchListHeight = ChargeDialogUtils.setListViewHeight(activity.searchListView);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // This checks the raw text, so spaces alone count as text here and hide the browse lists,
        // while afterTextChanged treats them as an empty query.
        if (TextUtils.isEmpty(s)) {
            activity.cancelButton.setVisibility(View.GONE);
            activity.historyListView.setVisibility(View.VISIBLE);
            activity.gameListView.setVisibility(View.VISIBLE);
            activity.letterListView.setVisibility(View.VISIBLE);

        } else {
            activity.cancelButton.setVisibility(View.VISIBLE);
            activity.historyListView.setVisibility(View.GONE);
            activity.gameListView.setVisibility(View.GONE);
            activity.letterListView.setVisibility(View.GONE);

        }

    }
}
