/*
 * Smoothly scrolls the activity's scroll view to a fixed vertical offset, with x held at 0, when
 * run.
 */
package com.jd.lib.charge.view.activity;

final class ScrollToOffsetRunnable implements Runnable
{
    final ChargeActivity activity;
    final int            scrollY;

    ScrollToOffsetRunnable(final ChargeActivity activity, final int scrollY)
    {
        this.activity  = activity;
        this.scrollY   = scrollY;
    }

    @Override
    public final void run()
    {
        activity.scrollView.smoothScrollTo(0, scrollY);
    }
}
