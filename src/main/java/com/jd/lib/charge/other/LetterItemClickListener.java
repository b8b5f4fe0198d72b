/*
 * Scrolls the page to the section chosen on the right-hand index bar. The history key jumps below
 * the search list and the hot key below search and history. A letter key's offset adds the heights
 * of the search list, history list and hot section, plus the measured heights of the game rows
 * above that letter's header.
 */
package com.jd.lib.charge.other;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.jdsdk.utils.DPIUtil;

final class LetterItemClickListener implements AdapterView.OnItemClickListener {

    final GameListSelectActivity activity;

    LetterItemClickListener(GameListSelectActivity recharge) {
        activity = recharge;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // position indexes letterIndexKeys, which starts with the history and hot keys when those
        // sections exist.
        String key = activity.letterIndexKeys.get(position);

        if (key.equals(activity.historyKey)) {
            activity.scrollView.scrollTo(0, activity.searchListHeight);
        } else if (key.equals(activity.hotKey)) {
            activity.scrollView.scrollTo(0, activity.searchListHeight + activity.historyListHeight);
        } else {

            int position2;
            // Finds the header row whose brandName equals the key. If none matches, position2 ends
            // at letterItems.size() and every row is measured.
            for (position2 = 0; position2 < activity.letterItems.size(); position2++) {
                if (key.equals(activity.letterItems.get(position2).brandName)) {
                    break;
                }
            }

            // 计算热门和历史的高度
            if (activity.hotProducts != null && activity.hotProducts.size() >= 5) {
                // The hot section height is a fixed 26 dp plus each visible hot row, using the
                // thresholds that hid rows: at least 5 counts three rows, at least 3 counts two, 1
                // or more counts one, none gives 0. Example: 4 hot games gives 26 dp + row 1 + row
                // 2.
                activity.hotSectionHeight = DPIUtil.dip2px(26) + activity.hotItemLayout1.getMeasuredHeight()
                        + activity.hotItemLayout2.getMeasuredHeight() + activity.hotItemLayout3.getMeasuredHeight();
            } else if (activity.hotProducts != null && activity.hotProducts.size() >= 3) {
                activity.hotSectionHeight = DPIUtil.dip2px(26) + activity.hotItemLayout1.getMeasuredHeight()
                        + activity.hotItemLayout2.getMeasuredHeight();
            } else if (activity.hotProducts != null && activity.hotProducts.size() > 0) {
                activity.hotSectionHeight = DPIUtil.dip2px(26) + activity.hotItemLayout1.getMeasuredHeight();

            } else if (activity.hotProducts == null || activity.hotProducts.size() <= 0) {

                activity.hotSectionHeight = DPIUtil.dip2px(0);
            }

            // Measures rows 0 to position2-1 of the game list, so the offset stops at the chosen
            // header. Example: search 0, history 200, hot 300 and three 50 px rows before the
            // header give 650.
            activity.scrollView.scrollTo(
                    0,
                    activity.searchListHeight + activity.historyListHeight + activity.hotSectionHeight
                            + GameListSelectActivity.measureListHeight(activity.gameListView, position2));
        }
    }
}
