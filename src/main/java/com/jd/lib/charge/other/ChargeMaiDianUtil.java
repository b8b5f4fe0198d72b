package com.jd.lib.charge.other;

import android.content.Context;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Click reports of the charge pages (analytics), sent through the host's JDMtaUtils.
 */
public final class ChargeMaiDianUtil {

    private ChargeMaiDianUtil() {
    }

    public static void reportMaiDian(Context context, String eventId, String pageClass, String param, String pageId) {
        JDMtaUtils.onClickWithPageId(context, eventId, pageClass, param, pageId);
    }
}
