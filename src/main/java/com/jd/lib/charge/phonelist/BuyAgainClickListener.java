/*
 * Handles the buy-again button on an order-list row. It logs a click event, then asks the list
 * activity to query the order's details. The query carries the same action text that
 * OrderListResultRunnable later matches to restart the recharge.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;

import com.jd.lib.charge.phonelist.entity.ChargeOrderJmi;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 再次购买点击,手机订单列表
 *         再次购买监听
 */
final class BuyAgainClickListener implements View.OnClickListener {

    /** 依赖订单适配器 */
    final ChargeOrderAdapter adapter;
    /** 订单实体 */
    final ChargeOrderJmi order;

    BuyAgainClickListener(ChargeOrderAdapter adapter, ChargeOrderJmi order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(adapter.pageLoader.activity, "PhoneChargeList_BuyAgain", "PhoneChargeOrderlistActivity",
                "PhoneCharge_OrderListMain");
        // erpOrderId is turned into a String by concatenation. The action text must match
        // OrderListResultRunnable's comparison exactly.
        PhoneChargeOrderlistActivity.queryOrderDetail(adapter.pageLoader.activity, "" + order.erpOrderId, "再次购买");
    }
}
