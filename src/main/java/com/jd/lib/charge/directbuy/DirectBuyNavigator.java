/*
 * Starts the two pages whose results the direct-buy flow waits for: the coupon page with request
 * code 300 and the area/server list with request code 400. The calling activity tells the replies
 * apart by these codes.
 */
package com.jd.lib.charge.directbuy;

import android.app.Activity;
import android.content.Intent;

import com.jd.lib.charge.directbuy.model.DataLists;
import com.jd.lib.charge.entity.qq.GPPayInfo;
import com.weltetia.cleanmvp.presenter.BaseNavigator;

import java.util.ArrayList;

public final class DirectBuyNavigator extends BaseNavigator {
    /**
     * Passes the usable and unusable coupon lists from the pay info result, the payMoney that the
     * chosen discount is compared against, and the ids already selected.
     */
    public static void openCouponPage(Activity activity, GPPayInfo.Result result, long payMoney, String couponIds) {
        Intent intent = new Intent(activity, GameChargeCouponActivity.class);
        intent.putParcelableArrayListExtra("dxqInfos", result.dxqInfos);
        intent.putParcelableArrayListExtra("unavalibdxq", result.unavalibdxq);
        intent.putExtra("payMoney", payMoney);
        intent.putExtra("couponids", couponIds);
        activity.startActivityForResult(intent, 300);
    }

    public static void openAreaSelectPage(Activity activity, ArrayList<DataLists> list) {
        Intent intent = new Intent(activity, GameAreaSrvListSelectActivity.class);
        intent.putParcelableArrayListExtra("lists", list);
        activity.startActivityForResult(intent, 400);
    }
}
