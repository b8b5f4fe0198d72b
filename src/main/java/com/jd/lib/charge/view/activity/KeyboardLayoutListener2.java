/*
 * Guesses on each global layout whether the soft keyboard is open by comparing the root view
 * height with the bottom of the visible window frame.
 */
package com.jd.lib.charge.view.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.jd.lib.charge.presenter.QQGameChargePresenter;

/**
 * 软键盘监听和显示
 *
 */
final class KeyboardLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final QQGameChargeAcitivity activity;
    final RelativeLayout layout;

    KeyboardLayoutListener2(QQGameChargeAcitivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        Rect r = new Rect();

        layout.getWindowVisibleDisplayFrame(r);

        int screenHeight = layout.getRootView().getHeight();
        int heightDiff = screenHeight - r.bottom;

        // A gap over 200 px counts as open. For example, root 1920 and visible bottom 1100 give
        // 820, so the presenter gets onConfirm and the charge button bar is hidden. Otherwise it
        // gets onCancel and the bar shows.
        if (heightDiff > 200) {
            ((QQGameChargePresenter) activity.getPresenter()).onConfirm();
            activity.btnChargeLayout.setVisibility(View.GONE);
        } else {
            ((QQGameChargePresenter) activity.getPresenter()).onCancel();
            activity.btnChargeLayout.setVisibility(View.VISIBLE);
        }
    }
}
