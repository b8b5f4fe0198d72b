/*
 * Hides the soft keyboard whenever the dialog it is attached to is dismissed, so no keyboard stays
 * up over the page.
 */
package com.jd.lib.charge.view.activity;

import android.content.DialogInterface;

final class QQGameKeyboardDismissListener implements DialogInterface.OnDismissListener {
    final QQGameChargeAcitivity activity;

    QQGameKeyboardDismissListener(QQGameChargeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.hideSoftInput();
    }
}
