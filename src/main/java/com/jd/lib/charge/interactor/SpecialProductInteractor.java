/*
 * Sends the special product search; SpecialProductListener parses the reply and posts it through
 * postEvent. It extends BaseInteractor directly, so its listener builds the event bundle itself.
 */
package com.jd.lib.charge.interactor;

import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.frame.IMyActivity;
import com.jd.lib.charge.helper.ChargeHttpClient;

import org.json.JSONObject;

public final class SpecialProductInteractor extends BaseInteractor {
    @Override
    public final void clearState(int codeReason) {

    }

    @Override
    public final void cancleIO() {

    }

    /**
     * paramString is the functionId handed to ChargeHttpClient.request.
     */
    public final void searchSpecialProduct(IMyActivity paramActivity, String paramString, JSONObject jsonObject) {
        ChargeHttpClient.request(paramActivity, paramString, jsonObject, true, new SpecialProductListener(this));
    }
}
