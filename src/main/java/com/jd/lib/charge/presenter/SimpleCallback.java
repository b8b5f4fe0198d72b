/*
 * Callback with a single action that takes no arguments.
 */
package com.jd.lib.charge.presenter;

public interface SimpleCallback
{
    public void onAction();
}
