package com.jd.lib.charge.view.activity;

/**
 * Posted task that sets the submit layout's enabled state to the value fixed at construction.
 */
final class SubmitEnabledRunnable implements Runnable {
    final ChargeFlowDialogActivity activity;
    final boolean enabled;

    SubmitEnabledRunnable(ChargeFlowDialogActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        activity.submitOrderLayout.setEnabled(enabled);
    }
}
