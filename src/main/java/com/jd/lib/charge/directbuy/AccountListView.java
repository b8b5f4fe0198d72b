/*
 * Inflates the lib_game_charge_mylistview layout into this RelativeLayout and keeps its
 * account_list JDListView for callers.
 */
package com.jd.lib.charge.directbuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.jd.lib.charge.R;
import com.weltetia.common.ui.JDListView;

/**
 * Inflates the account list layout and exposes its JDListView through getAccountList.
 */
public final class AccountListView extends RelativeLayout {

    private JDListView listView;

    public AccountListView(Context context) {
        super(context);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lib_game_charge_mylistview, this);
        // This lookup must follow inflate, which attaches the layout to this view; earlier,
        // account_list would not be found.
        this.listView = (JDListView) findViewById(R.id.account_list);
    }

    public final JDListView getAccountList() {
        return this.listView;
    }
}
