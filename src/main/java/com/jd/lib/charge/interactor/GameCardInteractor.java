/*
 * Requests the game card configuration; QqGameItemListener parses the reply and posts it through
 * the inherited postBundleEvent as "get_game_card_access_config".
 */
package com.jd.lib.charge.interactor;

import com.jd.lib.charge.helper.ChargeHttpClient;
import com.weltetia.common.frame.IMyActivity;

import org.json.JSONObject;

/**
 * <p> 购买游戏点卡</p>
 */
public final class GameCardInteractor extends BaseChargeInteractor {
    public final void requestGameCardConfig(final IMyActivity paramActivity, final JSONObject jsonObject, final String functionId) {
        ChargeHttpClient.request(paramActivity, functionId, jsonObject, true, new QqGameItemListener(this));
    }

    @Override
    public final void clearState(int paramInt) {

    }

    @Override
    public final void cancleIO() {

    }
}
