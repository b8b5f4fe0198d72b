/*
 * Receives the outcome of a payment started from the order list and writes a debug log line for
 * success or failure. No screen update or further request follows from either outcome.
 */
package com.jd.lib.charge.phonelist;

import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.corelib.utils.Log;

/**
 *         支付订单结果逻辑处理
 */
final class PayResultListener implements PayCallBackAllListener {

    /** 依赖父监听 */
    final OrderListResultRunnable parent;

    PayResultListener(OrderListResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void failed() {
        Log.d("############", " pay fail !!! ");
    }

    @Override
    public void succeed() {
        Log.d("############", " pay success !!! ");
    }
}
