/*
 * Re-enables the QQ game list 500 ms after LoginItemRunnable disabled it, reaching the fragment
 * through its parent.
 */
package com.jd.lib.charge.view.fragment;

final class ReenableRunnable
        implements Runnable {
    final LoginItemRunnable parent;

    ReenableRunnable(LoginItemRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.parent.fragment.listView.setEnabled(true);
    }
}
