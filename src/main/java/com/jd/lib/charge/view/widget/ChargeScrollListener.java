/*
 * Records the horizontal direction of a RecyclerView scroll and, once scrolling settles, sends one
 * analytics event with that direction and registers the visible item range through
 * ChargeUtil.addExpoTab. onScrolled overwrites scrollDirection on every scroll step, so the value
 * reported is the one from the last step before the idle state. The listener removes itself at the
 * first idle state, so later scrolls report nothing until it is added again.
 */
package com.jd.lib.charge.view.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.jd.lib.charge.helper.ChargeUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class ChargeScrollListener extends RecyclerView.OnScrollListener {

    // 滑动方向.
    private int scrollDirection;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only a positive dx gives 1; a dx of zero or below, which includes purely vertical steps,
        // gives 2.
        if (dx > 0) {
            // 水平向后滚动.
            scrollDirection = 1;
        } else {
            // 其他情况.
            scrollDirection = 2;
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 停止滑动时上报滑动方向与可见项曝光，只上报一次
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Log.d("Charge-ChargeActivity", "111111111");
            // The listener is removed before reporting, so this block runs once per registration.
            recyclerView.removeOnScrollListener(this);
            JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(), "Recharge_SlideShortcut", "ChargeActivity", scrollDirection + "", "Charge_HomeMain");
            // This cast assumes a LinearLayoutManager; the first and last visible adapter
            // positions are passed on as the exposed range.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            Log.d("Charge-ChargeActivity", firstVisibleItemPosition + ", " + lastVisibleItemPosition);
            ChargeUtil.addExpoTab(firstVisibleItemPosition, lastVisibleItemPosition);
        }
    }
}
