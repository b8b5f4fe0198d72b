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
        // Only sloganView is hidden; nothing else changes.
        this.fragment.sloganView.setVisibility(View.GONE);
    }
}
