/*
 * Opens the order detail screen when a list row is tapped. It passes the order number as the
 * orderId extra and starts the screen through ChargeDialogUtils with the adapter's activity.
 */
package com.jd.lib.charge.phonelist;

import android.content.Intent;
import android.view.View;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.phonelist.entity.ChargeOrderJmi;

/**
 * 订单点击
 *         打开订单详情监听
 */
final class OpenOrderDetailListener implements View.OnClickListener {

    /** 依赖适配器 */
    final ChargeOrderAdapter adapter;
    /** 订单实体 */
    final ChargeOrderJmi order;

    OpenOrderDetailListener(ChargeOrderAdapter adapter, ChargeOrderJmi order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View paramView) {
        Intent intent = new Intent(adapter.activity.getThisActivity(), PhoneChargeOrderdetailActivity.class);
        // erpOrderId is concatenated into a String, so the extra is always a String even if the
        // field is numeric.
        intent.putExtra("orderId", "" + order.erpOrderId);
        ChargeDialogUtils.startActivity(adapter.activity, intent);
    }
}
