/*
 * Static helper that hides the soft keyboard using the window token of the activity's decor view.
 * It does nothing when no input service or decor view is available.
 */
package com.jd.lib.charge.view.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of an activity (the drawer's password dialogs).
 */
final class KeyboardHider {

    private KeyboardHider() {
    }

    static void hide(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getWindow().getDecorView();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
