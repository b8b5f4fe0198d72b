/*
 * Contacts content observer: every change notification is logged. It then asks PermissionHelper
 * whether the contacts permission is granted, passing a Bundle that names this module, class and
 * method. Only when permission is granted does it have the activity's ChargePresenter reopen the
 * charge UI through openChargeUi.
 */
package com.jd.lib.charge.view.activity;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;

import com.jd.lib.charge.presenter.ChargePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.corelib.utils.Log;

/**
 * 通讯录变化监听
 * 
 */
final class ContactsObserver extends ContentObserver {

	private final MvpBaseActivity activity;
	
	ContactsObserver(MvpBaseActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public final void onChange(boolean selfChange) {
		Log.d("Charge-ChargeActivity", " Catact has changed!!! selfChange = " + selfChange);

		Bundle bundle = new Bundle();
		bundle.putString("moduleName", "phonecharge");
		bundle.putString("className", "ChargeActivity");
		bundle.putString("methodName", "onChange");
		// The Bundle only identifies the caller; the presenter is refreshed only when this check
		// passes.
		if (PermissionHelper.hasGrantedContacts(bundle)) {
			((ChargePresenter) activity.getPresenter()).openChargeUi();
		}
	}
}
