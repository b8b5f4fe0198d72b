/*
 * Stand-in for the host app's analytics (com.weltetia.jdsdk.mta.JDMtaUtils), which cannot be had.
 * Analytics go nowhere here: each call only logs its event.
 */
package com.weltetia.jdsdk.mta;

import android.content.Context;

import com.weltetia.corelib.utils.Log;

public class JDMtaUtils {

    private static final String TAG = "JDMtaUtils";

    public static void onClickWithPageId(Context context, String eventId, String pageClass, String pageId) {
        Log.d(TAG, "click " + eventId + " " + pageClass + " " + pageId);
    }

    public static void onClickWithPageId(Context context, String eventId, String pageClass, String param, String pageId) {
        Log.d(TAG, "click " + eventId + " " + pageClass + " " + param + " " + pageId);
    }

    public static void sendOrderDatas(Context context, String orderId, String price, String skuTag, String count,
                                      boolean flag, String payInfo, String page) {
        Log.d(TAG, "order " + orderId + " " + price + " " + skuTag + " " + count + " " + payInfo + " " + page);
    }

    public static void onSaveProductOrderPage(String sku) {
        Log.d(TAG, "product order page " + sku);
    }

    public static void sendPagePv(Context context, Object page, String param, String pageId, String shopId) {
        Log.d(TAG, "pv " + pageId + " " + param + " " + shopId);
    }

    public static void sendExposureData(Context context, String pageClass, String page, String pageParam,
                                        String eventId, String eventParam, String nextClass, String nextParam,
                                        String shopId) {
        Log.d(TAG, "exposure " + eventId + " " + eventParam + " " + pageClass);
    }
}
