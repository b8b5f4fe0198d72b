/*
 * Checks the root layout on every global layout pass to infer whether the soft keyboard is open,
 * records it in the activity's keyboardShown flag, and hides the bottom charge bar while typing.
 * Dialog dismiss listeners read keyboardShown to decide whether to toggle the keyboard away.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final QBChargeActivity activity;

    final RelativeLayout rootLayout;

    KeyboardVisibilityListener(QBChargeActivity qBChargeActivity, RelativeLayout relativeLayout) {
        this.activity = qBChargeActivity;
        this.rootLayout = relativeLayout;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        // The visible frame shrinks when the keyboard covers the window, so root height minus
        // rect.bottom is the covered height; with a 1920px root and bottom 1100, the 820px gap
        // counts as keyboard.
        this.rootLayout.getWindowVisibleDisplayFrame(rect);
        // more than 200px hidden at the bottom means the soft keyboard is showing
        if (this.rootLayout.getRootView().getHeight() - rect.bottom > 200) {
            // While the keyboard is shown, hides the bottom bar. Opens the drop-down
            // of whichever account input has focus.
            this.activity.keyboardShown = true;
            this.activity.chargeButtonLayout.setVisibility(View.GONE);
            for (int i = 0; i < this.activity.itemViews.size(); i++) {
                if (this.activity.itemViews.get(i) instanceof AccountInputView) {
                    AccountInputView accountInputView = (AccountInputView) this.activity.itemViews.get(i);
                    if (accountInputView.isInputFocused()) {
                        accountInputView.showDropDown();
                    }
                }
            }
            return;
        }
        // On close, focus moves to focusHolder, clearing it from the inputs, and the flag and bar
        // are restored.
        this.activity.focusHolder.requestFocus();
        this.activity.keyboardShown = false;
        this.activity.chargeButtonLayout.setVisibility(View.VISIBLE);
    }
}
