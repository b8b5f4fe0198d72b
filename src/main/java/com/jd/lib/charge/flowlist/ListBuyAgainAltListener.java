/*
 * Handles the buy-again button on list rows whose status is neither 1 nor 4. It logs the list
 * buy-again click, then starts a flow charge prefilled with the order's area, face amount and
 * decrypted mobile, reaching the activity through adapter.loader.
 */
package com.jd.lib.charge.flowlist;

import android.view.View;

import com.jd.lib.charge.flowlist.entity.FlowOrder;
import com.jd.lib.charge.helper.DesCrypto;
import com.weltetia.common.deeplinkhelper.DeepLinkChargeHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ListBuyAgainAltListener implements View.OnClickListener {
    final FlowOrderAdapter adapter;
    final FlowOrder order;

    ListBuyAgainAltListener(FlowOrderAdapter adapter, FlowOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(adapter.loader.activity, "DataChargeList_BuyAgain", "PhoneChargeFlowListActivity","DataCharge_OrderListMain");
        DeepLinkChargeHelper.startFlowChargeAgain(adapter.loader.activity, 1, order.areaUsed, order.faceAmount, DesCrypto.decrypt(order.mobile,"YOUR_KEY"));
    }
}
