/*
 * Logs a tap on the QQ number input, both to the debug log and as a QBCharge_QQNumInput event with
 * the page name QQGameChargePresenter. The tap changes no view or presenter state.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class QQNumInputClickListener implements View.OnClickListener {
    final QQGameChargeAcitivity activity;

    QQNumInputClickListener(QQGameChargeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Log.d("Charge-QQGameChargeFragment", "QBCharge_QQNumInput");
        JDMtaUtils.onClickWithPageId(activity,
                "QBCharge_QQNumInput",
                "QQGameChargePresenter",
                "Charge_HomeMain");
    }
}
