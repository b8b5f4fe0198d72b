package com.jd.lib.charge.view.activity;

import android.view.ViewTreeObserver;

/**
 * First layout of the channel page: pushes the bottom grid down once. adjustBottomMargin sets new
 * layout params, which lays out again, so later passes are ignored.
 */
final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ChargeChannelActivity activity;

    LayoutChangeListener(ChargeChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        if (!activity.layoutAdjusted) {
            activity.adjustBottomMargin();
        }
    }
}
