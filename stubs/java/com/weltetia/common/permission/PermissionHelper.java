package com.weltetia.common.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import com.weltetia.jdsdk.JdSdk;

/**
 * Stand-in for the host's permission helper: the contacts check is the app's real READ_CONTACTS
 * permission state.
 */
public class PermissionHelper {
	/** Callback of a permission request; each answer does nothing unless overridden. */
	public abstract static class PermissionResultCallBack {
		public void onGranted() {
		}

		public void onDenied() {
		}

		public void onCanceled() {
		}

		public void onIgnored() {
		}

		public void onOpenSetting() {
		}
	}

	public static Bundle generateBundle(String moduleName, String className, String methodName) {
		Bundle bundle = new Bundle();
		bundle.putString("moduleName", moduleName);
		bundle.putString("className", className);
		bundle.putString("methodName", methodName);
		return bundle;
	}

	public static boolean hasGrantedContacts(Bundle caller) {
		Context context = JdSdk.getInstance().getApplicationContext();
		return context.checkPermission(Manifest.permission.READ_CONTACTS, Process.myPid(), Process.myUid())
				== PackageManager.PERMISSION_GRANTED;
	}
}
