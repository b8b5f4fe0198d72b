package com.jd.lib.charge.directbuy;

/**
 * Forwards each callback to QBChargeActivity's static handlers or to updateSubmitState. It keeps no state
 * besides the activity.
 */
final class ChargeActivityCallbackImpl implements ChargeActivityCallback {

    final QBChargeActivity activity;

    ChargeActivityCallbackImpl(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public final void onSelectorChanged(LevelSelectorView selectorView) {
        QBChargeActivity.removeLevelView(this.activity, selectorView);
    }

    @Override
    public final void onSelectorItemSelected(LevelSelectorView selectorView, int i) {
        QBChargeActivity.insertLevelView(this.activity, selectorView, i);
    }

    @Override
    public final void reload() {
        this.activity.updateSubmitState();
    }
}
