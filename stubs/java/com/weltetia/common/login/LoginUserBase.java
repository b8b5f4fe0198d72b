package com.weltetia.common.login;

/**
 * Stand-in for the host's sign-in state: signed in when the system property "charge.login" is
 * "true".
 */
public class LoginUserBase {
	public static boolean hasLogin() {
		return "true".equals(System.getProperty("charge.login"));
	}
}
