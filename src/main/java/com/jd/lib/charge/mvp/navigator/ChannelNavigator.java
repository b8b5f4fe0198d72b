package com.jd.lib.charge.mvp.navigator;

import android.app.Activity;
import android.content.Intent;

import com.jd.lib.charge.view.activity.ChargeActivity;

/**
 * Navigation of the channel page: the other categories of its bottom grid, and back to the
 * recharge home.
 */
public final class ChannelNavigator extends CategoryNavigator {

    public ChannelNavigator(Activity activity) {
        super(activity);
    }

    /** The recharge home, brought to the front if it is open already. */
    public static void toChargeMain(Activity activity) {
        Intent intent = new Intent(activity, ChargeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
