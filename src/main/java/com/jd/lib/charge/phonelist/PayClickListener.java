/*
 * Handles the pay button on an unpaid order row. It logs a click event, then asks the list
 * activity to query the order's details with the pay action text, which OrderListResultRunnable
 * later matches to start payment.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

import com.jd.lib.charge.phonelist.entity.ChargeOrderJmi;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 支付订单点击
 *         手机订单列表-支付
 */
final class PayClickListener implements View.OnClickListener {
    /** 依赖订单适配器 */
    final ChargeOrderAdapter adapter;
    /** 订单实体 */
    final ChargeOrderJmi order;

    PayClickListener(ChargeOrderAdapter adapter, ChargeOrderJmi order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(adapter.pageLoader.activity, "PhoneChargeList_GotoPay", "PhoneChargeOrderlistActivity",
                "PhoneCharge_OrderListMain");
        // erpOrderId is turned into a String by concatenation. The action text must match the
        // result runnable's comparison exactly.
        PhoneChargeOrderlistActivity.queryOrderDetail(adapter.pageLoader.activity, "" + order.erpOrderId, "去支付");
    }
}
