/*
 * Callback for reporting failures to the user, either as a numeric error code or as a text
 * message.
 */
package com.jd.lib.charge.presenter;

public interface ChargeCallback {

    public void showErrorCode(int errCode);
    public void showMessage(String msg);

}
