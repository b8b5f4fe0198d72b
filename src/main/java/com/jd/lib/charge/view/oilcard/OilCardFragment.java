/*
 * Web fragment whose address comes from the charge config; showPage stores it in the arguments
 * under "url" and also loads it at once when the web view already exists.
 */
package com.jd.lib.charge.view.oilcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.mvp.ChargeConfig;
import com.weltetia.common.web.ui.CommonMFragment;

/**
 * 加油卡页：网页打开配置里的加油卡地址（PczConfig.oilCardUrl）
 */
public class OilCardFragment extends CommonMFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before super.onCreateView, so the url argument is in place when the base view is
        // created.
        showPage(ChargeConfig.getInstance().getPczConfig());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 配置晚于页面到达时，由 ChargeActivityNew.showPczConfig 再调一次
     */
    public void showPage(PczConfig config) {
        // Missing config, empty address or missing arguments leave the page unchanged.
        if (config == null || TextUtils.isEmpty(config.oilCardUrl) || getArguments() == null) {
            return;
        }
        getArguments().putString("url", config.oilCardUrl);
        if (getJdWebView() != null) {
            getJdWebView().getWebView().loadUrl(config.oilCardUrl);
        }
    }
}
