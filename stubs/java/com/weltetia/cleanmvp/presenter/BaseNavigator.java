package com.weltetia.cleanmvp.presenter;

/**
 * Stand-in for the host's MVP navigator base class; the module's navigators add all they do.
 */
public class BaseNavigator {
	public BaseNavigator() {
	}
}
