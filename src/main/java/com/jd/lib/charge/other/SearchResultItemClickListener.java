/*
 * Finishes the screen with the tapped search result. position indexes searchResults, whose row 0
 * is the 搜索结果 header, and the name check skips that row.
 */
package com.jd.lib.charge.other;

import android.view.View;
import android.widget.AdapterView;

final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

    final GameListSelectActivity activity;

    SearchResultItemClickListener(GameListSelectActivity recharge) {
        activity = recharge;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GameProduct game = activity.searchResults.get(position);
        if (!"搜索结果".equals(game.brandName)) {
            activity.finishWithGame(game.brandName, String.valueOf(game.brandId));
        }

    }
}
