/*
 * Click handler bound to one account row; it passes that row's account string to the adapter's
 * deleteListener.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    final AccountAdapter adapter;

    final String account;

    ItemClickListener(AccountAdapter accountAdapter, String str) {
        this.adapter = accountAdapter;
        this.account = str;
    }

    @Override
    public final void onClick(View view) {
        // With no listener set, the click does nothing.
        if (this.adapter.deleteListener != null) {
            this.adapter.deleteListener.onAccountDelete(this.account);
        }
    }
}
