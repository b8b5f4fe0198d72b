/*
 * Uses the charge button's current text as the action. Exactly "去支付" reports GotoPay and any other
 * text reports BuyAgain. The same text and the trimmed order id go to the list page's
 * queryOrderDetail.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 订单详情-去支付/再次购买，按按钮上的文字走列表页同一流程
 */
final class DetailChargeClickListener implements View.OnClickListener {

    final PhoneChargeOrderdetailActivity activity;

    DetailChargeClickListener(PhoneChargeOrderdetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String action = activity.chargeButton.getText().toString();
        JDMtaUtils.onClickWithPageId(activity, "去支付".equals(action) ? "PhoneChargeOrder_GotoPay" : "PhoneChargeOrder_BuyAgain",
                "PhoneChargeOrderdetailActivity", activity.orderIdText.getText().toString(), "PhoneCharge_OrderDetailMain");
        // The id is trimmed here but reported untrimmed above.
        PhoneChargeOrderlistActivity.queryOrderDetail(activity, activity.orderIdText.getText().toString().trim(), action);
    }
}
