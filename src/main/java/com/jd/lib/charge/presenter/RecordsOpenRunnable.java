/*
 * Deferred task, handed to the login helper by LivingChargePresenter.openLivingRecords, that opens
 * the payment records screen from the presenter's activity with an empty bundle.
 */
package com.jd.lib.charge.presenter;

import android.os.Bundle;

import com.weltetia.common.jdreactFramework.JDReactAuraHelper;

class RecordsOpenRunnable implements Runnable {
    final LivingChargePresenter presenter;

    RecordsOpenRunnable(LivingChargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        JDReactAuraHelper.getInstance().launchLivingPayRecordsActivity(this.presenter.activity, new Bundle());
    }
}
