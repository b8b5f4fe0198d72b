/*
 * Static helpers that open the coupon list, the special flow page and links, with no navigator
 * state. Both coupon openers move the recommended coupon to the head of the usable list before
 * starting ChargeCouponsActivity. They differ in coupon_type (0 or 1) and in whether the
 * recommended coupon is also sent as its own extra. Links use the openapp-or-web split and are
 * dispatched from the given context.
 */
package com.jd.lib.charge.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.charge.entity.Coupons;
import com.jd.lib.charge.entity.FlowProduct;
import com.jd.lib.charge.view.activity.ChargeCouponsActivity;
import com.jd.lib.charge.view.activity.ChargeSpecialFlowActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.jump.OpenAppJumpController;

import java.util.ArrayList;

/**
 * Navigator for coupon and special flow activities
 */
public final class CouponFlowNavigator extends BaseNavigator {

    /**
     * Open coupon list with recommendation
     */
    public static void openCouponsWithRecommend(Activity activity, ArrayList<Coupons> canUseCoupons,
                                               ArrayList<Coupons> notUseCoupons, Coupons optimalCoupon,
                                               Coupons recommCoupons) {
        Intent intent = new Intent(activity, ChargeCouponsActivity.class);
        intent.putExtra("coupon_type", 0);
        // Reorders the caller's list in place. Each element that Coupons.equals counts equal to
        // recommCoupons is removed, and recommCoupons itself, flagged isRecomm, is inserted at
        // index 0. Removing at i and inserting at 0 leaves the next unvisited element at i + 1, so
        // the loop still visits every element. Example: [A, R, B] with R recommended becomes [R,
        // A, B]. If nothing matches, the list and the flag stay unchanged.
        if (canUseCoupons != null && canUseCoupons.size() > 0 && recommCoupons != null) {
            for (int i = 0; i < canUseCoupons.size(); i++) {
                if (recommCoupons.equals(canUseCoupons.get(i))) {
                    canUseCoupons.remove(i);
                    recommCoupons.isRecomm = true;
                    canUseCoupons.add(0, recommCoupons);
                }
            }
        }
        intent.putParcelableArrayListExtra("CanUseCoupons", canUseCoupons);
        intent.putParcelableArrayListExtra("NotUseCoupons", notUseCoupons);
        intent.putExtra("optimalCoupon", optimalCoupon);
        intent.putExtra("recommCoupons", recommCoupons);
        activity.startActivity(intent);
    }

    /**
     * Open coupon list without passing the recommended coupon
     */
    public static void openCouponsOnly(Activity activity, ArrayList<Coupons> canUseCoupons,
                                      ArrayList<Coupons> notUseCoupons, Coupons optimalCoupon,
                                      Coupons recommCoupons) {
        Intent intent = new Intent(activity, ChargeCouponsActivity.class);
        intent.putExtra("coupon_type", 1);
        // Same in-place reordering as openCouponsWithRecommend. No recommCoupons extra is sent, so
        // the page sees the recommendation only through the isRecomm flag.
        if (canUseCoupons != null && canUseCoupons.size() > 0 && recommCoupons != null) {
            for (int i = 0; i < canUseCoupons.size(); i++) {
                if (recommCoupons.equals(canUseCoupons.get(i))) {
                    canUseCoupons.remove(i);
                    recommCoupons.isRecomm = true;
                    canUseCoupons.add(0, recommCoupons);
                }
            }
        }
        intent.putParcelableArrayListExtra("CanUseCoupons", canUseCoupons);
        intent.putParcelableArrayListExtra("NotUseCoupons", notUseCoupons);
        intent.putExtra("optimalCoupon", optimalCoupon);
        activity.startActivity(intent);
    }

    /**
     * Open special flow activity
     */
    public static void openSpecialFlow(Activity activity, FlowProduct flowDatas, int areaCode, int mutCode) {
        Intent intent = new Intent(activity, ChargeSpecialFlowActivity.class);
        intent.putExtra("flowProduct", flowDatas);
        intent.putExtra("areaCode", areaCode);
        intent.putExtra("mutCode", mutCode);
        activity.startActivity(intent);
    }

    /**
     * Open URL with special handling for openapp scheme
     */
    public static void openUrl(Context context, String url) {
        // Null or empty urls are ignored, and both branches start from the given context.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("openapp")) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                OpenAppJumpController.dispatchJumpRequest(context, intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                DeepLinkCommonHelper.startActivityDirect(context, "webactivity", bundle);
            }
        }
    }
}
