/*
 * Sets the submit-order view's enabled state to the value fixed at construction when run.
 */
package com.jd.lib.charge.view.activity;

final class SetButtonEnabledRunnable implements Runnable
{
    final ChargeActivity activity;
    final boolean        enabled;

    SetButtonEnabledRunnable(final ChargeActivity activity, boolean enabled)
    {
        this.activity = activity;
        this.enabled  = enabled;
    }

    @Override
    public final void run()
    {
        activity.submitOrderView.setEnabled(enabled);
    }
}
