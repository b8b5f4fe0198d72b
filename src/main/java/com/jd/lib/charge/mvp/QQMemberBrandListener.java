package com.jd.lib.charge.mvp;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * Answer of syncQQMemberBrand: the dialog is closed by then, so the result is only logged.
 */
final class QQMemberBrandListener implements HttpGroup.OnCommonListener {

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        Log.d("Charge-QQMemberPresenter", "syncSelectedBrand()...onEnd");
    }

    @Override
    public void onError(HttpError error) {
        Log.d("Charge-QQMemberPresenter", "syncSelectedBrand()...onError");
    }
}
