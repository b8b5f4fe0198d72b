/*
 * Handles a tab tap in one of three ways, chosen by the tab's fields, and reads and updates
 * TabAdapter's package-private selection state.
 */
package com.jd.lib.charge.adapter;

import android.view.View;

import com.jd.lib.charge.entity.PczConfig;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserHelper;

final class TabClickListener implements View.OnClickListener {
    final TabAdapter adapter;
    final TabAdapter.TabViewHolder holder;
    final PczConfig.TabListBean tab;
    final int position;

    TabClickListener(TabAdapter adapter, PczConfig.TabListBean tab, TabAdapter.TabViewHolder holder, int position) {
        this.adapter = adapter;
        this.tab = tab;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Tab id 3 and jump tabs only report the tap; the highlighted tab and the red dot stay
        // unchanged.
        if (tab.id == 3 || tab.jumpFlag) {
            adapter.listener.onTabSelected(holder.getAdapterPosition(), tab);
        } else if (tab.type == 2) {
            // Type 2 tabs hand a CouponSelectRunnable to the login helper. The adapter's context
            // must be a BaseActivity, or the cast throws.
            LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) adapter.context, new CouponSelectRunnable(this));
        } else {
            // Re-tapping the current tab does nothing. Otherwise the listener gets the holder's
            // current position, selectedPosition stores the bind-time position, and the refresh
            // moves the indicator.
            if (adapter.selectedPosition != holder.getAdapterPosition()) {
                if (adapter.listener != null) {
                    adapter.listener.onTabSelected(holder.getAdapterPosition(), tab);
                }
                adapter.selectedPosition = position;
                if (tab.redDotType) {
                    adapter.hideRedDot(holder.redDot);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
