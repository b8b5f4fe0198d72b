/*
 * Deferred task that asks the presenter for pay info again. It then sets two static flags,
 * ChargeUtil.dialogAccepted and ChargeActivity.needRefresh, which every instance shares.
 */
package com.jd.lib.charge.presenter;

import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.view.activity.ChargeActivity;

class QqGameChargeSuccessRunnable implements Runnable {
    final QQGameChargePresenter presenter;

    QqGameChargeSuccessRunnable(QQGameChargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.requestGPPayInfo();
        ChargeUtil.dialogAccepted = true;
        ChargeActivity.needRefresh = true;
    }
}
