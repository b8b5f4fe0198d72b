/*
 * Recommendation list view for the order detail screen; it adds only a reference to the owning
 * activity on top of RecommendProductPageView.
 */
package com.jd.lib.charge.flowlist;

import android.content.Context;

import com.weltetia.common.recommend.RecommendProductPageView;

final class RecommendProductView extends RecommendProductPageView {
    final PhoneChargeFlowOrderDetailActivity activity;

    RecommendProductView(final PhoneChargeFlowOrderDetailActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }
}
