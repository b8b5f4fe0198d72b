/*
 * Re-enables the QQ game list, posted 500 ms after QqItemClickListener disables it for a logged-in
 * tap.
 */
package com.jd.lib.charge.view.fragment;

final class EnableItemRunnable
        implements Runnable {
    final QqItemClickListener parent;

    EnableItemRunnable(QqItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.fragment.listView.setEnabled(true);
    }
}
