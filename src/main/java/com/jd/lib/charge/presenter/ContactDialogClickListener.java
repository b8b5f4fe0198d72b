/*
 * Left-button handler for the first-run notice shown by ContactPermissionCallback. It runs the
 * same no-contacts check as the granted path, starts the number picker on the callback's activity
 * and dismisses the dialog.
 */
package com.jd.lib.charge.presenter;

import android.view.View;

import com.jd.lib.charge.entity.Contact;
import com.weltetia.common.ui.JDDialog;

class ContactDialogClickListener implements View.OnClickListener {
    final ContactPermissionCallback callback;
    final JDDialog dialog;

    ContactDialogClickListener(ContactPermissionCallback callback, JDDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Contact contact = ChargePresenter.getInstance().getContact();
        if (contact == null || contact.getContactList() == null || contact.getContactList().size() == 0) {
            ChargePresenter.getInstance().openChargeUi();
        }
        PhoneFlowChargePresenter.startNumberPicker(this.callback.activity);
        this.dialog.dismiss();
    }
}
