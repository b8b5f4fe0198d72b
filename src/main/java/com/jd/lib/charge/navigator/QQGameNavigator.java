package com.jd.lib.charge.navigator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.charge.view.activity.QQGameChargeAcitivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.jump.OpenAppJumpController;

/**
 * Navigator for QQ game charge activity
 */
public final class QQGameNavigator extends BaseNavigator {
    /**
     * Open QQ game charge activity
     * @param activity The activity to start from
     * @param chargeType The charge type
     * @param title The title for the activity
     */
    public static void openQQGameCharge(Activity activity, int chargeType, String title) {
        Intent intent = new Intent();
        intent.setClass(activity, QQGameChargeAcitivity.class);
        // The charge type and title are sent unchanged as the "chargeType" and "mTitle" extras.
        intent.putExtra("chargeType", chargeType);
        intent.putExtra("mTitle", title);
        activity.startActivity(intent);
    }

    /**
     * Open URL with special handling for openapp scheme
     */
    public static void openUrl(Activity activity, String url) {
        // A null or empty url does nothing. Links starting with "openapp" go to the jump
        // controller; everything else opens in the web page, both from the given activity.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("openapp")) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                OpenAppJumpController.dispatchJumpRequest(activity, intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                DeepLinkCommonHelper.startActivityDirect(activity, "webactivity", bundle);
            }
        }
    }
}
