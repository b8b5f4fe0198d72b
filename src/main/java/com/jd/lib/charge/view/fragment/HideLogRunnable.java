package com.jd.lib.charge.view.fragment;

import android.view.View;

final class HideLogRunnable
        implements Runnable {
    final ChargeFragment fragment;

    HideLogRunnable(ChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Only the mask is hidden; nothing else changes.
        this.fragment.maskView.setVisibility(View.GONE);
    }
}
