/*
 * Click handler that opens the activity's call dialog through the static showCallDialog;
 * OrderResultUpdater attaches it only when a service phone is known.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

/**
 * 订单详情-拨打客服电话
 */
final class ServiceCallClickListener implements View.OnClickListener {

    final PhoneChargeOrderdetailActivity activity;

    ServiceCallClickListener(PhoneChargeOrderdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhoneChargeOrderdetailActivity.showCallDialog(activity);
    }
}
