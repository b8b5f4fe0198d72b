/*
 * Confirms the coupon choice. When the selected discount does not exceed payMoney, the selection
 * goes back by one of three routes picked by flags on the activity: a React Native event for the
 * game flow, a JSON result intent for the card flow, or plain id, type and total extras otherwise.
 * The page then closes. When the discount is larger, a two-button dialog built from the coupon
 * summary appears instead and the page stays open.
 */
package com.jd.lib.charge.directbuy;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jd.framework.json.JDJSON;
import com.weltetia.common.jdreactFramework.JDReactAuraHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

final class CouponConfirmListener implements View.OnClickListener {
    final GameChargeCouponActivity activity;

    CouponConfirmListener(GameChargeCouponActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Equal values pass. With payMoney 500, a discount of 500 confirms while 501 opens the
        // dialog.
        if(this.activity.discountTotal <= this.activity.payMoney) {
            // fromGameJson is checked first, so it wins when both flags are set.
            if(this.activity.fromGameJson) {
                WritableMap map = Arguments.createMap();
                map.putString("selectCouponLists", JDJSON.toJSON(this.activity.selectedCoupons).toString());
                Log.d("PhoneChargeCouponActivity", " selectCouponLists  result =" + JDJSON.toJSON(this.activity.selectedCoupons).toString());
                // No result intent is set on this route; the selection travels only through the
                // couponSelectBack event.
                JDReactAuraHelper.getInstance().sendPhoneChargeCoupon("couponSelectBack", map);
            }
            else {
                if(this.activity.fromCardJson) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("selectCouponLists", JDJSON.toJSON(this.activity.selectedCoupons).toString());
                    this.activity.setResult(-1, resultIntent);
                }
                else {
                    Intent intent = new Intent();
                    // drop the trailing separator
                    if(!"".equals(this.activity.couponIds)) {
                        // Removes the last character of a non-empty couponIds, so "A,B," becomes
                        // "A,B". An empty string is passed on as it is.
                        this.activity.couponIds = this.activity.couponIds.substring(0, this.activity.couponIds.length() - 1);
                    }

                    intent.putExtra("couponids", this.activity.couponIds);
                    intent.putExtra("payCouponType", this.activity.couponTypeCode);
                    intent.putExtra("pay_youhui", this.activity.discountTotal);
                    this.activity.setResult(-1, intent);
                }
            }

            this.activity.finish();
        }
        else {
            // The summary is HTML, and Html.fromHtml turns its markup into styled dialog text.
            String message = GameChargeCouponActivity.buildCouponSummaryHtml(this.activity);
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this.activity, Html.fromHtml(message), "\u91cd\u65b0\u9009\u62e9", "\u786e\u5b9a");
            // The left button only dismisses. The right button's action belongs to
            // CouponConfirmClickListener.
            dialog.setOnLeftButtonClickListener(new DialogDismissListener(this, dialog));
            dialog.setOnRightButtonClickListener(new CouponConfirmClickListener(this, dialog));
            // Touching outside closes the dialog as well, leaving no result set and the page open.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
