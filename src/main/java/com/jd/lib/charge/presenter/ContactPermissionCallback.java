/*
 * Receives the outcome of a contacts permission request for the phone flow charge screen. On grant
 * it records a tracking event and then does one of two things. It either shows a notice dialog,
 * whose left button continues through ContactDialogClickListener, or it goes straight to the
 * number picker. On denial it only records a tracking event, and the other outcomes are just
 * logged. The first-run state lives in the default shared preferences under charge_first_flag.
 */
package com.jd.lib.charge.presenter;

import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import com.jd.lib.charge.entity.Contact;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 通讯录权限申请回调
 */
class ContactPermissionCallback extends PermissionHelper.PermissionResultCallBack {
    final PhoneFlowChargePresenter presenter;
    final FragmentActivity activity;

    ContactPermissionCallback(PhoneFlowChargePresenter presenter, FragmentActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    public void onGranted() {
        Log.d("Charge-PhoneFlowChargePresenter", "onGranted()...\u5141\u8bb8");
        JDMtaUtils.onClickWithPageId(presenter.activity, "ChargeHomeMain_VisitPhoneBook_Yes", "PhoneFlowChargePresenter", "Charge_HomeMain");
        // The flag defaults to true, so the notice appears on the first grant and on any grant
        // while the key is absent.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("charge_first_flag", true)) {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(activity, "\u4e3a\u65b9\u4fbf\u5feb\u901f\u586b\u5199\u624b\u673a\u53f7\uff0c\u9700\u8981\u8bfb\u53d6\u60a8\u7684\u901a\u8baf\u5f55\uff0c\u8bf7\u786e\u8ba4", "\u6211\u77e5\u9053\u4e86");
            dialog.setOnLeftButtonClickListener(new ContactDialogClickListener(this, dialog));
            dialog.show();
            // Cleared right after show(), so later grants skip the notice even if the user never
            // presses its button.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("charge_first_flag", false).apply();
        } else {
            Contact contact = ChargePresenter.getInstance().getContact();
            // With no cached contacts the charge UI is opened before the picker, as on the dialog
            // button path.
            if (contact == null || contact.getContactList() == null || contact.getContactList().size() == 0) {
                ChargePresenter.getInstance().openChargeUi();
            }
            PhoneFlowChargePresenter.startNumberPicker(activity);
        }
    }

    public void onDenied() {
        Log.d("Charge-PhoneFlowChargePresenter", "onDenied()...\u62d2\u7edd");
        JDMtaUtils.onClickWithPageId(presenter.activity, "ChargeHomeMain_VisitPhoneBook_No", "PhoneFlowChargePresenter", "Charge_HomeMain");
    }

    public void onCanceled() {
        Log.d("Charge-PhoneFlowChargePresenter", "onCanceled()...");
    }

    public void onIgnored() {
        Log.d("Charge-PhoneFlowChargePresenter", "onIgnored()...");
    }

    public void onOpenSetting() {
        Log.d("Charge-PhoneFlowChargePresenter", "onOpenSetting()...");
    }
}
