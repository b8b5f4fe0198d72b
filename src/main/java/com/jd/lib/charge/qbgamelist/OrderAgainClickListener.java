/*
 * Handles the buy-again button on the game charge order detail page, reaching the activity through
 * the host task's listener. With a network available it records a click event and starts a repeat
 * purchase of the activity's current order, using its skuId and title. With no network the click
 * does nothing.
 */
package com.jd.lib.charge.qbgamelist;

import android.view.View;

import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;

/**
 * 再次购买监听器
 */
final class OrderAgainClickListener implements View.OnClickListener {
    /**
     * 所在回调
     */
    final DetailResponseTask host;

    /**
     * 构造函数
     * @param host 回调
     */
    OrderAgainClickListener(DetailResponseTask host) {
        this.host = host;
    }

    /**
     * 网络可用时再次购买
     * @param v 点击视图
     */
    @Override
    public final void onClick(View v) {
        if (NetUtils.isNetworkAvailable()) {
            JDMtaUtils.onClickWithPageId(host.listener.activity.self.getBaseContext(),
                "QQGameChargeOrder_BuyAgain",
                "GameChargeDetailActivity", null, "QQGameTool_OrderDetailMain");

            // The source entity marks this purchase as coming from the game charge order detail
            // page.
            SourceEntity sourceEntity = new SourceEntity("game_charge", "game_charge__order_detail");
            ChargeDialogUtils.buyAgain(this.host.listener.activity.self,
                    Long.valueOf(this.host.listener.activity.order.skuId),
                    this.host.listener.activity.order.title,
                    sourceEntity);
        }
    }
}
