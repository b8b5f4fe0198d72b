/*
 * Back-key listener for the agreement dialog that unchecks the checkbox.
 */
package com.jd.lib.charge.helper;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.CheckBox;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
    final CheckBox checkBox;

    DialogKeyListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Both branches return false, so the key is never consumed and the dialog's own back
        // handling still runs; other keys are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkBox.setChecked(false);
            return false;
        }
        return false;
    }
}
