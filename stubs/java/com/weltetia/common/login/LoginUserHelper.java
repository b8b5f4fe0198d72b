package com.weltetia.common.login;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;

/**
 * Stand-in for the host's sign-in gate: runs the runnable at once when signed in; otherwise
 * starts the "login" deep link (see DeepLinkCommonHelper) and drops the runnable, as the host does
 * when the sign-in is not completed.
 */
public class LoginUserHelper {
	private static LoginUserHelper instance;

	public static synchronized LoginUserHelper getInstance() {
		if (instance == null) {
			instance = new LoginUserHelper();
		}
		return instance;
	}

	public void executeLoginRunnable(BaseActivity activity, Runnable runnable) {
		if (LoginUserBase.hasLogin()) {
			runnable.run();
		} else {
			DeepLinkCommonHelper.startActivityDirect(activity, "login", null);
		}
	}
}
