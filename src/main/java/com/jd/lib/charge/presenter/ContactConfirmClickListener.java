/*
 * Click handler for the contact-access dialog on the phone flow charge screen. It asks the shared
 * ChargePresenter to open the charge UI when no contacts are cached, then starts the number picker
 * and closes the dialog.
 */
package com.jd.lib.charge.presenter;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jd.lib.charge.entity.Contact;
import com.weltetia.common.ui.JDDialog;

/**
 * 手机流量充值通讯录弹框点击
 */
class ContactConfirmClickListener implements View.OnClickListener {
    final PhoneFlowChargePresenter presenter;
    final FragmentActivity activity;
    final JDDialog dialog;

    ContactConfirmClickListener(PhoneFlowChargePresenter presenter, FragmentActivity activity, JDDialog dialog) {
        this.presenter = presenter;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Contact contact = ChargePresenter.getInstance().getContact();
        // A null contact, a null list and an empty list all count as having no cached contacts.
        if (contact == null || contact.getContactList() == null || contact.getContactList().size() == 0) {
            ChargePresenter.getInstance().openChargeUi();
        }
        PhoneFlowChargePresenter.startNumberPicker(this.activity);
        this.dialog.dismiss();
    }
}
