/*
 * Starts payment for an unpaid order from the detail screen. On click it logs the event, builds a
 * JSON pay request from the order's fields and passes it, with a DetailPayCallback, to
 * PayUtils.doPay.
 */
package com.jd.lib.charge.flowlist;

import android.view.View;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.flowlist.entity.FlowOrderDetail;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.helper.DesCrypto;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DetailPayClickListener implements View.OnClickListener {
    final FlowOrderDetail detail;
    final PhoneChargeFlowOrderDetailActivity activity;

    DetailPayClickListener(PhoneChargeFlowOrderDetailActivity activity, FlowOrderDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(activity, "DataChargeOrder_GotoPay","PhoneChargeFlowOrderDetailActivity","DataCharge_OrderDetailMain");
        JDJSONObject json = new JDJSONObject();
        // If any put throws, the exception is only printed, and doPay is still called with
        // whatever fields were added before the failure.
        try {
            // The numeric order id and the online amount become strings by concatenation with an
            // empty string.
            json.put("orderId", detail.orderId+"");
            json.put("orderTypeCode", "0");
            json.put("orderType", "87");
            json.put("payablePrice",detail.onlinePay+"");
            json.put("account", ChargeDialogUtils.formatPhoneNumber(DesCrypto.decrypt(detail.mobile,"YOUR_KEY")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        PayUtils.doPay(activity, json, new DetailPayCallback(this));
    }
}
