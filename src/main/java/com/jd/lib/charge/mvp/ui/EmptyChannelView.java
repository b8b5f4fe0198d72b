/*
 * Null object of ChannelView. Every method does nothing and isRetain answers false, so calls made
 * when no real page is attached have no effect.
 */
package com.jd.lib.charge.mvp.ui;

import com.jd.lib.charge.entity.PczConfig;

import java.util.List;

/**
 * Null object of ChannelView.
 */
public final class EmptyChannelView implements ChannelView {

    @Override
    public void showBottomTabs(List<PczConfig.TabListBean> tabs) {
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
