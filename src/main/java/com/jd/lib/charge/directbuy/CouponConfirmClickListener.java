/*
 * Completes coupon selection when the confirm button in a JDDialog is tapped. It dismisses the
 * dialog, returns the selection by one of three routes, and then finishes the activity reached
 * through the holder. A game-JSON caller gets the selected coupons as a JSON string sent over the
 * React bridge as couponSelectBack. A card-JSON caller gets the same string as a result extra. Any
 * other caller gets the ids, the coupon type code and the discount total as extras.
 */
package com.jd.lib.charge.directbuy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.jdreactFramework.JDReactAuraHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;

 final class CouponConfirmClickListener implements View.OnClickListener {
	final JDDialog dialog;
	final CouponConfirmListener activityHolder;

	CouponConfirmClickListener(CouponConfirmListener activity, JDDialog dialog) {
        this.activityHolder = activity;
        this.dialog = dialog;
	}

	@Override
	public final void onClick(android.view.View v) {
                dialog.dismiss();
                if (activityHolder.activity.fromGameJson) {
                    WritableMap couponArgs = Arguments.createMap();
                    couponArgs.putString("selectCouponLists", JDJSON.toJSON(activityHolder.activity.selectedCoupons).toString());
                    Log.d("PhoneChargeCouponActivity", " selectCouponLists  result =" + JDJSON.toJSON(activityHolder.activity.selectedCoupons).toString());
                    JDReactAuraHelper.getInstance().sendPhoneChargeCoupon("couponSelectBack", couponArgs);
                } else if(activityHolder.activity.fromCardJson){
                     Intent resultIntent = new Intent();
                    resultIntent.putExtra("selectCouponLists", JDJSON.toJSON(activityHolder.activity.selectedCoupons).toString());
                    activityHolder.activity.setResult(Activity.RESULT_OK, resultIntent);
                } else {
                    Intent resultIntent = new Intent();
                    // Drops the trailing comma, so "a,c," becomes "a,c"; an empty string is
                    // skipped because substring(0, -1) would throw.
                    if (!"".equals(activityHolder.activity.couponIds)) {
                        activityHolder.activity.couponIds = activityHolder.activity.couponIds.substring(0, activityHolder.activity.couponIds.length() - 1);
                    }
                    resultIntent.putExtra("couponids", activityHolder.activity.couponIds);
                    resultIntent.putExtra("payCouponType", activityHolder.activity.couponTypeCode);
                    resultIntent.putExtra("pay_youhui", activityHolder.activity.discountTotal);
                    activityHolder.activity.setResult(Activity.RESULT_OK, resultIntent);
                }

                // The activity is finished on all three paths, after any result has been set.
                activityHolder.activity.finish();

	}
}
