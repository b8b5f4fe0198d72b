/*
 * Turns the game detail response into a GameDetail and posts it as the direct_buy_game_detail
 * event. Any server errorMessage is toasted first but does not stop parsing. The event is posted
 * on every outcome, with null when the request fails or parsing throws.
 */
package com.jd.lib.charge.directbuy;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.directbuy.model.GameDetail;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

final class GameDetailListener implements HttpGroup.OnCommonListener {
    final DirectBuyInteractor interactor;

    GameDetailListener(DirectBuyInteractor interactor) {
        super();
        this.interactor = interactor;
    }

    public void onEnd(HttpResponse response) {
        GameDetail detail = null;
        JDJSONObject json = response.getFastJsonObject();
        Log.d("QBChargeInteractor", "--> QQChargeNumberAndDiscount , json = " + json);
        // Only a non-null, non-empty errorMessage is shown. A null body skips the toast.
        if(json != null && json.getString("errorMessage") != null && !"".equals(json.getString("errorMessage"))) {
            ToastUtils.shortToast(json.getString("errorMessage"));
        }

        try {
            // A null body makes this line throw, and the catch turns that into a null detail
            // posted below.
            detail = GameDetail.parse(json.getJSONObject("result"));
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        this.interactor.postBundleEvent("direct_buy_game_detail", detail);
    }

    public void onError(HttpError error) {
        // Unlike onEnd, a network failure always shows a fixed message before the null event goes
        // out.
        ToastUtils.shortToast("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u522b\u7740\u6025\uff0c\u7a0d\u540e\u518d\u8bd5\u8bd5");
        this.interactor.postBundleEvent("direct_buy_game_detail", null);
    }

    public void onReady(HttpGroup.HttpSettingParams params) {
    }
}
