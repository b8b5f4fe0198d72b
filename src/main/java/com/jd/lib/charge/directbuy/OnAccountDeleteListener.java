/*
 * Receives the account string a user asked to remove from history.
 */
package com.jd.lib.charge.directbuy;

public interface OnAccountDeleteListener {
    void onAccountDelete(String str);
}
