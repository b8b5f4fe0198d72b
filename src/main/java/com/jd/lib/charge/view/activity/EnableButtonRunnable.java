/*
 * Re-enables the activity's submit-order view when run, typically after being posted.
 */
package com.jd.lib.charge.view.activity;

final class EnableButtonRunnable implements Runnable
{
    final ChargeActivity activity;

    EnableButtonRunnable(final ChargeActivity activity)
    {
        this.activity  = activity;
    }

    @Override
    public final void run()
    {
        this.activity.submitOrderView.setEnabled(true);
    }
}
