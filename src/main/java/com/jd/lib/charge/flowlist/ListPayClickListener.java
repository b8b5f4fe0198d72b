/*
 * Starts payment for an unpaid order straight from the list. On click it logs the list pay event,
 * builds the same JSON pay request the detail screen builds, and passes it, with a
 * ListPayCallback, to PayUtils.doPay.
 */
package com.jd.lib.charge.flowlist;

import android.view.View;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.flowlist.entity.FlowOrder;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.helper.DesCrypto;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ListPayClickListener implements View.OnClickListener {
    final FlowOrderAdapter adapter;
    final FlowOrder order;

    ListPayClickListener(FlowOrderAdapter adapter, FlowOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(adapter.loader.activity, "DataChargeList_GotoPay","PhoneChargeFlowListActivity","DataCharge_OrderListMain");
        JDJSONObject json = new JDJSONObject();
        // A failing put is only printed, and doPay is still called with the fields added so far.
        try {
            json.put("orderId", order.orderId+"");
            json.put("orderTypeCode", "0");
            // orderTypeCode and orderType are fixed values, sent the same way for every flow
            // order.
            json.put("orderType", "87");
            json.put("payablePrice",order.onlinePay+"");
            json.put("account", ChargeDialogUtils.formatPhoneNumber(DesCrypto.decrypt(order.mobile,"YOUR_KEY")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        PayUtils.doPay(adapter.loader.activity, json, new ListPayCallback(this));
    }
}
