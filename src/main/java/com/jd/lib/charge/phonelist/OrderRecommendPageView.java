/*
 * The "recommended for you" block of the order-detail page: a RecommendProductPageView built with
 * the given context that also keeps the detail activity.
 */
package com.jd.lib.charge.phonelist;

import android.content.Context;

import com.weltetia.common.recommend.RecommendProductPageView;

/**
 * 订单详情-为您推荐
 */
final class OrderRecommendPageView extends RecommendProductPageView {
    final PhoneChargeOrderdetailActivity activity;

    OrderRecommendPageView(PhoneChargeOrderdetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
