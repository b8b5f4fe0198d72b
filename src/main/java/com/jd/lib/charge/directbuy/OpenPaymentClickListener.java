/*
 * Click handler that opens the coupon page for a pay result and amount fixed at construction,
 * along with the presenter's coupon ids.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;

import com.jd.lib.charge.entity.qq.GPPayInfo;

final class OpenPaymentClickListener implements View.OnClickListener {

    final GPPayInfo.Result result;

    final long amount;

    final QBChargeActivity activity;

    OpenPaymentClickListener(QBChargeActivity qBChargeActivity, GPPayInfo.Result result, long j) {
        this.activity = qBChargeActivity;
        this.result = result;
        this.amount = j;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getNavigator();
        // getCouponIds is read at click time, so coupons chosen after construction are included.
        DirectBuyNavigator.openCouponPage(this.activity, this.result, this.amount, ((DirectBuyPresenter) this.activity.getPresenter()).getCouponIds());
    }
}
