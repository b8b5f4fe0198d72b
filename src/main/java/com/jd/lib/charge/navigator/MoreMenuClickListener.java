/*
 * Handles taps in the "more" popup built by ChargeNavigator.showMoreMenu, deciding by position:
 * the last row is share, the one before it is help, and any earlier row opens its own url. It
 * first clears the red-dot preferences when a flagged row is tapped. Share needs the last entry of
 * the original server list to have moreType 1. Help and other rows go through the navigator's
 * handleHelpClick, and other rows only after login.
 */
package com.jd.lib.charge.navigator;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.jd.lib.charge.helper.PreferenceStore;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.view.activity.ChargeActivity;
import com.jd.lib.charge.view.widget.NavigatorPopupWindow;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.List;

final class MoreMenuClickListener implements NavigatorPopupWindow.NavigatorItemListener {
    final View view;
    final List menuItems;
    final String url;
    final int chargeType;
    final List moreInfoList;
    final Activity activity;
    final ChargeNavigator navigator;

    MoreMenuClickListener(ChargeNavigator navigator, List menuItems,Activity activity, String url, int chargeType, List moreInfoList,View view) {
        this.navigator = navigator;
        this.menuItems = menuItems;
        this.activity = activity;
        this.url = url;
        this.chargeType = chargeType;
        this.moreInfoList = moreInfoList;
        this.view = view;
    }

    @Override
    public void onItemClick(int pos) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(navigator.activity, PreferenceStore.mainPrefName);
        //点击某功能后"更多"中对应的小红点消失
        if (menuItems != null && ((PczConfig.MoreInfoListBean) menuItems.get(pos)).redDotType) {
            // Only the tapped row's flag is checked, but the cleared key is the single
            // "red_spot_right_top_zi". The "red_spot_right_top" key is cleared only when the page
            // is a ChargeActivity.
            if (preferenceStore.getBoolean("red_spot_right_top_zi")) {
                preferenceStore.putBoolean("red_spot_right_top_zi", false);
                if (activity != null && activity instanceof ChargeActivity) {
                    ((ChargeActivity) activity).hideMoreSpot();//页面"更多"中对应的小红点消失
                    //右上角"更多"小红点不再显示
                    preferenceStore.putBoolean("red_spot_right_top",false);
                }
            }
        }
        //点击"分享"
        if (pos == menuItems.size() - 1) {
            JDMtaUtils.onClickWithPageId(navigator.activity, "ChargeHomeMain_Share", "ChargeActivity", "Charge_HomeMain");
            // Sharing is offered only when the last server item exists with moreType 1. A null or
            // empty list, or any other type, shows the not-open toast.
            if (moreInfoList != null && moreInfoList.size() != 0) {
                PczConfig.MoreInfoListBean bean = (PczConfig.MoreInfoListBean) moreInfoList.get(moreInfoList.size() - 1);
                if (bean == null || bean.moreType != 1) {
                    ToastUtils.shortToast("此功能暂未开放");
                    return;
                }
                // The local url, share content followed by share url, hides the url field, which
                // only the help branch reads. The icon comes from the common library's resources
                // and must be a BitmapDrawable for the cast.
                BitmapDrawable shareBtn = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.share_default_icon);
                String url = bean.shareContent + bean.shareUrl;
                if (shareBtn != null) {
                    ShareInfo shareInfo = new ShareInfo(bean.shareTitle, bean.shareContent, bean.shareContent, bean.shareUrl, url, "shareFromPhoneCharge", bean.shareIcon, shareBtn.getBitmap());
                    //分享
                    ShareUtil.panel(activity, shareInfo);
                    // EnableShareButtonRunnable re-enables the anchor view one second later.
                    view.postDelayed(new EnableShareButtonRunnable(this), 1000);
                }
            } else {
                ToastUtils.shortToast("此功能暂未开放");
            }
        } else if (pos == menuItems.size() - 2) {//点击"帮助"
            // Help opens the page's help url with tracking.
            navigator.handleHelpClick(true, url, chargeType);
        } else {//其他功能项：登录后跳转
            // Other items open their own url (shareUrl, copied in showMoreMenu) through the
            // untracked help jump, after login if needed.
            String itemUrl = ((PczConfig.MoreInfoListBean) menuItems.get(pos)).shareUrl;
            if (LoginUserBase.hasLogin()) {
                navigator.handleHelpClick(false, itemUrl, chargeType);
            } else {
                LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) activity, new RetryHelpClickRunnable(this, itemUrl));
            }
        }
    }
}
