/*
 * Runnable holding an activity and an orderId that calls activity.queryOrder(orderId) when run, so
 * the query can be handed on and run later.
 */
package com.jd.lib.charge.phonelist;

/**
 * 登录后查询订单详情
 */
final class StringPostRunnable implements Runnable {

    final PhoneChargeOrderdetailActivity activity;
    final String orderId;

    StringPostRunnable(PhoneChargeOrderdetailActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        activity.queryOrder(orderId);
    }
}
