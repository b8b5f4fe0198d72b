/*
 * Handles the first hot button: it finishes the screen with the first entry of hotProducts.
 * Buttons two to six have their own listeners.
 */
package com.jd.lib.charge.other;

import android.view.View;

final class HotButtonClickListener implements View.OnClickListener {

    final GameListSelectActivity activity;

    HotButtonClickListener(GameListSelectActivity recharge) {
        activity = recharge;
    }

    @Override
    public final void onClick(View v) {
        GameProduct game = activity.hotProducts.get(0);
        String name = game.brandName;
        activity.finishWithGame(game.brandName, String.valueOf(game.brandId));
    }
}
