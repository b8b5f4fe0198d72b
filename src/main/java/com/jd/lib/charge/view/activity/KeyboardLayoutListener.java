/*
 * Global layout listener that guesses whether the soft keyboard is open, by comparing the root
 * view's height with the bottom of the visible window frame. While the keyboard is up, it hides
 * the activity's charge button bar and calls notifySecondary. When the keyboard is down and
 * getChargeType2 returns 0 or 1, it shows the bar again and calls notifyPrimary.
 */
package com.jd.lib.charge.view.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.jd.lib.charge.presenter.ChargePresenter;

/**
 * 根据软键盘弹出状态切换布局显示
 * 
 */
final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final ChargeActivity activity;
	private final RelativeLayout rootLayout;
	
	KeyboardLayoutListener(ChargeActivity activity, RelativeLayout rootLayout) {
		this.activity = activity;
		this.rootLayout = rootLayout;
	}

	@Override
	public final void onGlobalLayout() {
		Rect rootDisplay = new Rect();
		rootLayout.getWindowVisibleDisplayFrame(rootDisplay);
		
		int rootHeight = rootLayout.getRootView().getHeight();
		// Keyboard height is the part of the root view below the visible frame. For example, a
		// root height of 1920 with a frame bottom of 1100 gives 820, which is over the 200
		// threshold, so the keyboard counts as shown.
		int keyboardHeight = rootHeight - rootDisplay.bottom;
		
		if (keyboardHeight > 200) {
			activity.keyboardShown = true;
			activity.chargeButtonLayout.setVisibility(View.GONE);
			((ChargePresenter)activity.getPresenter()).getChargeType2();
			((ChargePresenter)activity.getPresenter()).notifySecondary();
		} else {
			activity.keyboardShown = false;
			int type = ((ChargePresenter)activity.getPresenter()).getChargeType2();
			// For any other charge type, the button bar stays as it was when the keyboard closes.
			if (type == 0 || type == 1) {
				activity.chargeButtonLayout.setVisibility(View.VISIBLE);
				((ChargePresenter) activity.getPresenter()).notifyPrimary();
			}
		}
	}
}
