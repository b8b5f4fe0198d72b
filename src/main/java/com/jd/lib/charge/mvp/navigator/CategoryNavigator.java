package com.jd.lib.charge.mvp.navigator;

import android.app.Activity;
import android.content.Intent;

import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.navigator.ChargeNavigator;
import com.jd.lib.charge.view.activity.ChargeChannelActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * Opens a category: a link (id 3 or jumpFlag, after sign-in) as its page, the phone/data category
 * (id 1) as the recharge home, any other as the channel page of that tab.
 */
public class CategoryNavigator extends BaseNavigator {
    protected final Activity activity;

    public CategoryNavigator(Activity activity) {
        this.activity = activity;
    }

    public final void openCategory(PczConfig.TabListBean tab) {
        if (tab == null) {
            return;
        }
        if (tab.id == 3 || tab.jumpFlag) {
            new ChargeNavigator(activity).openUrlWithLogin(activity, tab.url);
        } else if (tab.id == 1) {
            ChannelNavigator.toChargeMain(activity);
        } else {
            Intent intent = new Intent(activity, ChargeChannelActivity.class);
            intent.putExtra("channelType", tab.type);
            intent.putExtra("tab", tab);
            activity.startActivity(intent);
        }
    }
}
