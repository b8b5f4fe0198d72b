/*
 * Callback delivering a single string result.
 */
package com.jd.lib.charge.presenter;

public interface StringCallback {
	public void onResult(String value);
}
