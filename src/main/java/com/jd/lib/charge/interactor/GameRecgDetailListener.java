/*
 * Parses the response into a GameRecgDetail for QQGameChargeInteractor and posts it as
 * "type_get_game_recg_detail". Errors post the same type with null.
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.entity.game.GameRecgDetail;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class GameRecgDetailListener implements HttpGroup.OnCommonListener {
    final QQGameChargeInteractor interactor;

    GameRecgDetailListener(QQGameChargeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onEnd(HttpResponse response) {
        GameRecgDetail gameRecgDetail = null;
        try {
            JDJSONObject jdjsonObject = response.getFastJsonObject();
            // A null body or bad JSON leaves gameRecgDetail null, which is posted anyway, so the
            // subscriber always gets an answer.
            gameRecgDetail = JDJSON.parseObject(jdjsonObject.toString(), GameRecgDetail.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        interactor.postBundleEvent("type_get_game_recg_detail", gameRecgDetail);
    }

    @Override
    public void onError(HttpError error) {
        interactor.postBundleEvent("type_get_game_recg_detail", null);
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {
    }
}
