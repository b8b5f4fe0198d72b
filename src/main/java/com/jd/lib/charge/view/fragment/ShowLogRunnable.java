package com.jd.lib.charge.view.fragment;

import android.view.View;

final class ShowLogRunnable
        implements Runnable {
    final ChargeFragment fragment;

    ShowLogRunnable(ChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Only the flow mark is shown; nothing else changes.
        this.fragment.flowMarkImage.setVisibility(View.VISIBLE);
    }
}
