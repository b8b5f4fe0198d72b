/*
 * Hooks for reloading and for level selector changes and item selections.
 */
package com.jd.lib.charge.directbuy;

public interface ChargeActivityCallback {
    void reload();

    void onSelectorChanged(LevelSelectorView selectorView);

    void onSelectorItemSelected(LevelSelectorView selectorView, int i);
}
