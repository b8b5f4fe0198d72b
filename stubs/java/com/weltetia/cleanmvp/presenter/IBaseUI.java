package com.weltetia.cleanmvp.presenter;

/**
 * Stand-in for the host's MVP view interface that every screen implements.
 */
public interface IBaseUI {
	void showProgress();

	void hideProgress();

	boolean isRetain();

	void showToast(String message);
}
