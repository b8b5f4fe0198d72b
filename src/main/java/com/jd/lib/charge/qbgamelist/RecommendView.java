/*
 * Recommended-products view for the game charge detail page; on top of RecommendProductPageView it
 * only keeps a reference to its owning activity and passes the context to the base class.
 */
package com.jd.lib.charge.qbgamelist;

import android.content.Context;

import com.weltetia.common.recommend.RecommendProductPageView;

/**
 * 为您推荐视图
 */
final class RecommendView
        extends RecommendProductPageView {
    /**
     * 所在活动
     */
    final GameChargeDetailActivity activity;

    /**
     * 构造函数
     * @param activity 所在活动
     * @param context 应用上下文
     */
    RecommendView(GameChargeDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
