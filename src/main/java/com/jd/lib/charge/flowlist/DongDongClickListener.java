/*
 * Click listener for the customer-service contact action on a flow-charge order. It reports the
 * click with the activity's base context, then passes the order id, the amount paid and the
 * creation time to ChargeDialogUtils.contactCustomerService under a fixed service key and image
 * address.
 */
package com.jd.lib.charge.flowlist;

import android.view.View;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.flowlist.entity.FlowOrderDetail;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.text.DecimalFormat;

final class DongDongClickListener implements View.OnClickListener {
    final PhoneChargeFlowOrderDetailActivity activity;
    final FlowOrderDetail detail;

    DongDongClickListener(final PhoneChargeFlowOrderDetailActivity activity, final FlowOrderDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "DataChargeOrder_DongDong", "PhoneChargeFlowOrderDetailActivity", "DataCharge_OrderDetailMain");
        // The "0.00" pattern always prints two decimals, for example an onlinePay of 12.5 becomes
        // "12.50" and 3 becomes "3.00".
        final DecimalFormat format = new DecimalFormat("0.00");
        ChargeDialogUtils.contactCustomerService(
                activity,
                "jd_phone_order_liuliang",
                String.valueOf(detail.orderId),
                format.format(detail.onlinePay),
                detail.created,
                "https://images.example/charge/flow_order.png");
    }
}
