/*
 * Carries a QQ game entry tap that was deferred behind login. It forwards the saved position to
 * the presenter, then disables the list and posts ReenableRunnable to unlock it 500 ms later.
 */
package com.jd.lib.charge.view.fragment;

final class LoginItemRunnable
        implements Runnable {
    final QqItemClickListener parent;
    final int position;

    LoginItemRunnable(QqItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void run() {
        this.parent.fragment.getPresenter().onEntryClick(this.position);
        this.parent.fragment.listView.setEnabled(false);
        this.parent.fragment.post(new ReenableRunnable(this), 500);
    }
}
