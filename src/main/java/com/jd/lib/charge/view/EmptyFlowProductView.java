package com.jd.lib.charge.view;

import com.jd.lib.charge.entity.FlowProduct;

import java.util.List;

/**
 * FlowProductView that discards product lists, the loading and refreshing flags, and toasts;
 * isRetain returns false.
 */
public final class EmptyFlowProductView implements FlowProductView {

    @Override
    public void showFlowProducts(List<FlowProduct> result) {
    }

    @Override
    public void setLoadingVisible(boolean visible) {
    }

    @Override
    public void setRefreshing(boolean refreshing) {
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
