/*
 * Parses the promotion price response and posts it as direct_get_promotion_price. A non-empty
 * errorMessage is toasted first without stopping parsing. Only the first entry of the result array
 * is read. The event is posted on every outcome, with null on a request failure, a missing array
 * or a parse error, and unlike game detail a failure shows no toast.
 */
package com.jd.lib.charge.directbuy;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.directbuy.model.PromotionPrice;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

    final class PromotionPriceListener implements HttpGroup.OnCommonListener {
        final DirectBuyInteractor interactor;

        PromotionPriceListener(DirectBuyInteractor interactor) {
            super();
            this.interactor = interactor;
        }

        public void onEnd(HttpResponse response) {
            PromotionPrice price = null;
            JDJSONObject json = response.getFastJsonObject();
            Log.d("QBChargeInteractor", "--> QQChargeNumberAndDiscount , json = " + json);
            if(json != null && json.getString("errorMessage") != null && !"".equals(json.getString("errorMessage"))) {
                ToastUtils.shortToast(json.getString("errorMessage"));
            }

            try {
                // Both null checks come before the parse. Entries after index 0 are ignored, so
                // three promotions yield only the first.
                if(json != null && json.getJSONArray("result") != null) {
                    price = PromotionPrice.parse(json.getJSONArray("result").getJSONObject(0));
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            this.interactor.postBundleEvent("direct_get_promotion_price", price);
        }

        public void onError(HttpError error) {
            this.interactor.postBundleEvent("direct_get_promotion_price", null);
        }

        public void onReady(HttpGroup.HttpSettingParams params) {
        }
    }
