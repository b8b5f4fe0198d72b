/*
 * Callback with one method for confirming a choice and one for cancelling it.
 */
package com.jd.lib.charge.presenter;

public interface ChoiceCallback {
	public void onConfirm();

	public void onCancel();

}
