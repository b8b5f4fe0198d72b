/*
 * Parses a jiaofei record response into a RecordInfo for LivingInteractor and posts it as
 * "type_find_jiaofei_record".
 */
package com.jd.lib.charge.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.entity.living.RecordInfo;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class RecordInfoListener implements HttpGroup.OnCommonListener {
    final LivingInteractor interactor;

    RecordInfoListener(LivingInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {

    }

    @Override
    public void onEnd(HttpResponse response) {
        RecordInfo recordInfo = null;
        try {
            JDJSONObject jdjsonObject = response.getFastJsonObject();
            // A null body makes toString throw; the catch keeps recordInfo null for the post
            // below.
            recordInfo = JDJSON.parseObject(jdjsonObject.toString(), RecordInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        interactor.postBundleEvent("type_find_jiaofei_record", recordInfo);
    }

    @Override
    public void onError(HttpError error) {
        // A failed request posts the same event type with null, so receivers cannot tell it from
        // an unparsable reply.
        interactor.postBundleEvent("type_find_jiaofei_record", null);
    }
}
