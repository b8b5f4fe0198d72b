/*
 * Click listener for the "buy again" action on a flow-charge order. It reports the click with the
 * buy-again event and page ids, then starts a new flow charge from the order's area, face amount
 * and decrypted phone number.
 */
package com.jd.lib.charge.flowlist;

import android.view.View;

import com.jd.lib.charge.helper.DesCrypto;
import com.jd.lib.charge.flowlist.entity.FlowOrderDetail;
import com.weltetia.common.deeplinkhelper.DeepLinkChargeHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BuyAgainClickListener implements View.OnClickListener {
    final PhoneChargeFlowOrderDetailActivity activity;
    final FlowOrderDetail detail;

    BuyAgainClickListener(final PhoneChargeFlowOrderDetailActivity activity, final FlowOrderDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(activity, "DataChargeOrder_BuyAgain", "PhoneChargeFlowOrderDetailActivity", "DataCharge_OrderDetailMain");
        // detail must be non-null when clicked, since its areaUsed, faceAmount and mobile are all
        // read here; mobile is decrypted with DesCrypto before it is passed on.
        DeepLinkChargeHelper.startFlowChargeAgain(
                activity,
                1,
                detail.areaUsed,
                detail.faceAmount,
                DesCrypto.decrypt(detail.mobile, "KEY_HERE"));
    }
}
