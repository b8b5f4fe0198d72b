/*
 * Receives the url resolved for a shareable banner and opens it in the web page with the right
 * button and sharing enabled. It writes into the bundle that openBanner created, so the url, both
 * flags and the share info travel in that one bundle.
 */
package com.jd.lib.charge.navigator;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.CommonBase;

/**
 * 取得跳转url后打开可分享的web页
 */
final class ShareBrowserUrlListener implements CommonBase.BrowserUrlListener {
    final Bundle bundle;
    final ShareInfo shareInfo;
    final Context context;
    final ChargeNavigator navigator;

    ShareBrowserUrlListener(ChargeNavigator navigator, Bundle bundle, ShareInfo shareInfo, Context context) {
        this.navigator = navigator;
        this.bundle = bundle;
        this.shareInfo = shareInfo;
        this.context = context;
    }

    @Override
    public void onComplete(String url) {
        bundle.putString("url", url);
        bundle.putBoolean("isUseRightButton", true);
        bundle.putBoolean("isNeedShare", true);
        bundle.putParcelable("shareInfo", shareInfo);
        DeepLinkCommonHelper.startWebActivity(context, bundle, true);
    }
}
