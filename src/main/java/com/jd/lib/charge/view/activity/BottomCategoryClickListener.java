/*
 * Click handler of the channel page's bottom category grid. It logs the tap first, then hands the
 * tab to the activity's navigator. That navigator must be a ChannelNavigator, or the cast throws.
 */
package com.jd.lib.charge.view.activity;

import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.mvp.adapter.OnCategoryClickListener;
import com.jd.lib.charge.mvp.navigator.ChannelNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * A category of the channel page's bottom grid: opened as on the all-categories page.
 */
final class BottomCategoryClickListener implements OnCategoryClickListener {
    final ChargeChannelActivity activity;

    BottomCategoryClickListener(ChargeChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCategoryClick(PczConfig.TabListBean tab, int position) {
        // The event value joins position and tab name, so position 2 with name "Game" logs
        // "2_Game".
        JDMtaUtils.onClickWithPageId(activity, "ChargeReturn_Category", "ChargeChannelActivity",
                position + "_" + tab.name, "Charge_Return");
        ((ChannelNavigator) activity.getNavigator()).openCategory(tab);
    }
}
