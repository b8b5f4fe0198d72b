/*
 * Handles taps in the history list. The position indexes historyItems, whose first row is the
 * title header, and only real game rows finish the screen with that game.
 */
package com.jd.lib.charge.other;

import android.view.View;
import android.widget.AdapterView;

/**
 * 历史记录列表项目的点击事件
 */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final GameListSelectActivity activity;

    HistoryItemClickListener(GameListSelectActivity recharge) {
        activity = recharge;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GameProduct game = null;//游戏
        game = activity.historyItems.get(position);
        String name = game.brandName;
        // Skips header rows, meaning one-character group names and the history title.
        if (name.length() != 1 && !activity.historyTitle.equals(name)) {
            activity.finishWithGame(game.brandName, String.valueOf(game.brandId));
        }
    }
}
