/*
 * Click handler of the all-categories grid. It logs the tap, then opens the tab through the page's
 * navigator, which must be a CategoryNavigator or the cast throws.
 */
package com.jd.lib.charge.view.activity;

import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.mvp.adapter.OnCategoryClickListener;
import com.jd.lib.charge.mvp.navigator.CategoryNavigator;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * A tapped category of the all-categories grid: opened by the page's navigator.
 */
final class CategoryClickListener implements OnCategoryClickListener {
    final ChargeAllCategoriesActivity activity;

    CategoryClickListener(ChargeAllCategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCategoryClick(PczConfig.TabListBean tab, int position) {
        // Logged before navigating, so a tap is counted even if openCategory fails.
        JDMtaUtils.onClickWithPageId(activity, "Charge_Classification_Category", "ChargeAllCategoriesActivity",
                position + "_" + tab.name, "Charge_Classification");
        ((CategoryNavigator) activity.getNavigator()).openCategory(tab);
    }
}
