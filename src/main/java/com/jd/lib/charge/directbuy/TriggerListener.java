/*
 * Argument-free callback; OpenPageCallback implements it to open area selection.
 */
package com.jd.lib.charge.directbuy;

public interface TriggerListener {
    void onTrigger();
}
