/*
 * Handles the buy-again button on the order detail screen. On click it logs a click event against
 * the detail page, then starts a new flow charge prefilled with the shown order's area, face
 * amount and mobile number.
 */
package com.jd.lib.charge.flowlist;

import android.view.View;

import com.jd.lib.charge.flowlist.entity.FlowOrderDetail;
import com.jd.lib.charge.helper.DesCrypto;
import com.weltetia.common.deeplinkhelper.DeepLinkChargeHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DetailBuyAgainListener implements View.OnClickListener {
    final FlowOrderDetail detail;
    final PhoneChargeFlowOrderDetailActivity activity;

    DetailBuyAgainListener(PhoneChargeFlowOrderDetailActivity activity, FlowOrderDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(activity, "DataChargeOrder_BuyAgain","PhoneChargeFlowOrderDetailActivity","DataCharge_OrderDetailMain");
        // The mobile field goes through DesCrypto.decrypt before it is handed to the charge
        // helper, so the helper receives the plain number.
        DeepLinkChargeHelper.startFlowChargeAgain(activity, 1, detail.areaUsed, detail.faceAmount, DesCrypto.decrypt(detail.mobile,"YOUR_KEY"));
    }
}
