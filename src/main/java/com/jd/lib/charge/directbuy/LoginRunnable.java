/*
 * Passed to executeLoginRunnable by PayClickListener; when run, it asks the presenter for the
 * promotion price of the trimmed quantity text, then shows virtualLayout.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;

final class LoginRunnable implements Runnable {

    final PayClickListener listener;

    LoginRunnable(PayClickListener payClickListener) {
        this.listener = payClickListener;
    }

    @Override
    public final void run() {
        ((DirectBuyPresenter) this.listener.activity.getPresenter()).queryPromotionPrice(this.listener.activity.countInput.getText().toString().trim());
        this.listener.activity.virtualLayout.setVisibility(View.VISIBLE);
    }
}
