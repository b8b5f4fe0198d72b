/*
 * Handles taps on the QQ game list. When the user is logged in, the tap goes straight to the
 * presenter and the list is disabled, with EnableItemRunnable turning it back on 500 ms later.
 * Otherwise LoginItemRunnable, holding the position, is handed to the login helper and repeats the
 * same steps.
 */
package com.jd.lib.charge.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;

final class QqItemClickListener
        implements AdapterView.OnItemClickListener {
    final QqGameChargeFragment fragment;

    QqItemClickListener(QqGameChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (LoginUserBase.hasLogin()) {
            this.fragment.getPresenter().onEntryClick(position);

            this.fragment.listView.setEnabled(false);
            this.fragment.post(new EnableItemRunnable(this), 500);
        } else {
            LoginUserHelper.getInstance().executeLoginRunnable(
                    (BaseActivity) (Object) this.fragment.getActivity(),
                    new LoginItemRunnable(this, position));
        }
    }
}
