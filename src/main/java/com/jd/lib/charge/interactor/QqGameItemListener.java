/*
 * Parses the game card configuration response into a QqGameItem for GameCardInteractor and posts
 * it as "get_game_card_access_config".
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.entity.QqGameItem;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class QqGameItemListener implements HttpGroup.OnCommonListener {
    final GameCardInteractor interactor;

    QqGameItemListener(GameCardInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onEnd(HttpResponse response) {
        QqGameItem qqGameItem = null;
        try {
            JDJSONObject jdjsonObject = response.getFastJsonObject();
            // A missing body or a parse error leaves qqGameItem null instead of aborting the post.
            qqGameItem = JDJSON.parseObject(jdjsonObject.toString(), QqGameItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        interactor.postBundleEvent("get_game_card_access_config", qqGameItem);
    }

    @Override
    public void onError(HttpError error) {
        // Errors post the same event type with null, matching an unparsable reply.
        interactor.postBundleEvent("get_game_card_access_config", null);
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {
    }
}
