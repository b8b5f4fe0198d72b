package com.jd.lib.charge.phonelist;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 订单详情-公告栏点击
 */
final class NoticeBarClickListener implements View.OnClickListener {
    /**
     * Held only to give the report a context and to read the order id.
     */
    final PhoneChargeOrderdetailActivity activity;

    NoticeBarClickListener(PhoneChargeOrderdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only reports the notice-bar tap with the order id; it neither navigates nor changes
        // anything.
        JDMtaUtils.onClickWithPageId(activity, "PhoneChargeOrder_Notice", "PhoneChargeOrderdetailActivity",
                activity.orderIdText.getText().toString(), "PhoneCharge_OrderDetailMain");
    }
}
