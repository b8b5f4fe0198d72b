/*
 * Callback reporting a product selection with its type, SIM card, account position and validation
 * flags.
 */
package com.jd.lib.charge.presenter;

public interface ProductSelectCallback {
	public void onSelect(int types, String simCard, int accountPos, boolean isSelectedAccount, boolean isValidate);
}
