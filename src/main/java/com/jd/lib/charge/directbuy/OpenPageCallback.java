/*
 * Trigger hook that passes the activity and its current serverList to DirectBuyNavigator.
 */
package com.jd.lib.charge.directbuy;

/**
 * Opens area selection with the activity's current serverList.
 */
final class OpenPageCallback implements TriggerListener {

    final QBChargeActivity activity;

    OpenPageCallback(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onTrigger() {
        // The getNavigator result is discarded; openAreaSelectPage is static and called on the
        // class itself.
        this.activity.getNavigator();
        DirectBuyNavigator.openAreaSelectPage(this.activity, this.activity.serverList);
    }
}
