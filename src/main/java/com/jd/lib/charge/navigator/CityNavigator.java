package com.jd.lib.charge.navigator;

import android.app.Activity;
import android.content.Intent;

import com.jd.lib.charge.city.CityActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * Navigator for city picker activity
 */
public final class CityNavigator extends BaseNavigator {
    /**
     * Open city picker activity
     * @param activity The activity to start from
     */
    public static void openCityPicker(Activity activity) {
        Intent intent = new Intent(activity, CityActivity.class);
        // Request code 200: the chosen city is delivered to this activity's onActivityResult under
        // that code.
        activity.startActivityForResult(intent, 200);
    }
}
