/*
 * Handles Enter in the search box. On key release it reports the typed text, with spaces removed,
 * as a click event and toggles the keyboard. The results themselves already come from
 * SearchTextWatcher, and returning false lets the box handle the key as usual.
 */
package com.jd.lib.charge.other;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SearchKeyListener implements View.OnKeyListener {

    final GameListSelectActivity activity;

    SearchKeyListener(GameListSelectActivity recharge) {
        activity = recharge;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // If the event is a key-up event on the "enter" button
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (KeyEvent.ACTION_UP == event.getAction())) {

            // 搜索
            String searchContent = activity.searchEdit.getText().toString().replaceAll(" ", "");
            JDMtaUtils.onClickWithPageId(activity, "ChargeGameList_Search",
                    GameListSelectActivity.class.getSimpleName(), searchContent, "Charge_GameListMain");

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // This toggles directly instead of calling hideSoftInput, so softInputShown stays set
            // and a later hideSoftInput will toggle again.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }
}
