/*
 * Notified with the new count value when a count changes.
 */
package com.jd.lib.charge.directbuy;

public interface OnCountChangeListener {
    void onCountChanged(int i);
}
