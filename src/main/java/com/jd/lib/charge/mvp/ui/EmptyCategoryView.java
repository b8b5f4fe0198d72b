package com.jd.lib.charge.mvp.ui;

import com.jd.lib.charge.entity.PczConfig;

import java.util.List;

/**
 * Null object of CategoryView: answers that arrive after the page is gone go nowhere.
 */
public final class EmptyCategoryView implements CategoryView {

    @Override
    public void showCategoryTabs(List<PczConfig.TabListBean> tabs) {
    }

    public void showProgress() {
    }

    public void hideProgress() {
    }

    @Override
    public void showToast(String message) {
    }

    public boolean isRetain() {
        return false;
    }
}
