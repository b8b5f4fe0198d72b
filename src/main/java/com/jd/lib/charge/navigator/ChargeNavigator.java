/*
 * Routes the charge pages' jumps: banners, the top-right "more" popup, help and other links, links
 * that need login, and the flow coupon list. Link jumps split on the url: a url starting with
 * "openapp" goes to OpenAppJumpController as an Intent carrying that data, and any other non-empty
 * url opens "webactivity" with the url under "url". The activity given to the constructor is
 * shared state, and MoreMenuClickListener and OpenUrlRunnable call back into this navigator when a
 * menu tap or a finished login arrives later.
 */
package com.jd.lib.charge.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.Banner;
import com.jd.lib.charge.entity.Coupons;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.view.activity.ChargeCouponsActivity;
import com.jd.lib.charge.view.widget.NavigatorPopupWindow;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigator for handling navigation actions
 */
public final class ChargeNavigator extends BaseNavigator {
    /**
     * Package-private because MoreMenuClickListener reads it to open its preference store and to
     * log the share click.
     */
    Activity activity;
    /**
     * 右上角弹出框
     */
    private NavigatorPopupWindow popupMenu;

    public ChargeNavigator(Activity activity) {
        this.activity = activity;
    }

    /**
     * 打开Banner
     */
    public final void openBanner(Context context, Banner.BannersListBean banner){
        if (banner == null) return;
        URLParamMap map = new URLParamMap();
        map.put("to", banner.linkUrl);
        ShareInfo shareInfo = new ShareInfo(banner.shareName, banner.shareTitle, banner.shareTitle, banner.shareUrl,
                "","", banner.shareLogo, null);
        Bundle bundle = new Bundle();
        // A shareable banner (shareState 1) has its link put under "to" and resolved by
        // CommonUtil.queryBrowserUrl. ShareBrowserUrlListener then fills this still-empty bundle
        // with the resolved url and the share info. Any other shareState opens linkUrl directly,
        // without sharing.
        if (banner.shareState == 1){
            CommonUtil.queryBrowserUrl("to", map, new ShareBrowserUrlListener(this, bundle, shareInfo, context));
        }else {
            bundle.putString("url", banner.linkUrl);
            DeepLinkCommonHelper.startWebActivity(context, bundle, true);
        }
    }

    /**
     * 显示右上角"更多"功能弹框
     *
     */
    public final void showMoreMenu(Activity activity, View view, String mUrl, List<PczConfig.MoreInfoListBean> moreInfoList, int chargeType) {
        // The popup list is built in a fixed order that MoreMenuClickListener relies on: every
        // server item except the last, then "帮助", then "分享". The last server item stands for
        // sharing, so only its red-dot flag is used here. Example: 4 server items give 3 copies
        // plus help and share, which is 5 rows, with help at 3 and share at 4. With 0 or 1 server
        // items, only help and share appear.
        List<PczConfig.MoreInfoListBean> mList = new ArrayList<>();
        if (moreInfoList != null && moreInfoList.size() > 1) {
            for (int i = 0; i < moreInfoList.size() - 1; i++) {
                // Copies carry only icon url, title, url and red-dot flag. The listener reads
                // other fields, such as moreType, from the original moreInfoList.
                PczConfig.MoreInfoListBean bean = new PczConfig.MoreInfoListBean();
                bean.shareIcon = moreInfoList.get(i).shareIcon;
                bean.shareTitle = moreInfoList.get(i).shareTitle;
                bean.shareUrl = moreInfoList.get(i).shareUrl;
                bean.redDotType = moreInfoList.get(i).redDotType;
                mList.add(bean);
            }
        }

        //添加帮助
        PczConfig.MoreInfoListBean helpBean = new PczConfig.MoreInfoListBean();
        helpBean.icon = R.drawable.lib_phone_charge_dqhelp_help;
        helpBean.shareTitle = "帮助";
        helpBean.redDotType = false;
        mList.add(helpBean);

        //添加分享button
        PczConfig.MoreInfoListBean shareBean = new PczConfig.MoreInfoListBean();
        shareBean.icon = R.drawable.jshop_title_more_icon_share;
        shareBean.shareTitle = "分享";
        if (moreInfoList == null || moreInfoList.size() == 0) {
            shareBean.redDotType = false;
        } else {
            shareBean.redDotType = moreInfoList.get(moreInfoList.size() - 1).redDotType;
        }
        mList.add(shareBean);
        // Each call replaces the popup with a new window. The listener gets both lists so a tapped
        // position can be mapped back to its item.
        popupMenu = new NavigatorPopupWindow(activity, mList);
        popupMenu.setListener(new MoreMenuClickListener(this,mList,activity,mUrl,chargeType,moreInfoList,view));
        popupMenu.showHiddenItems();
        // Anchored to the title view, shifted right to screen width minus 160 dp and up 15 dp. On
        // a 1080 px screen at density 3 that is 1080 - 480 = 600 px.
        int xOff = DPIUtil.getWidth() - DPIUtil.dip2px(160F);
        popupMenu.showOrClose(activity.findViewById(R.id.title), xOff, -DPIUtil.dip2px(15F));
    }

    /**
     * 根据openapp，跳不同的页面
     *
     */
    public final void openUrl(Context context, String url) {
        // Null or empty urls do nothing. The openapp branch dispatches from the constructor's
        // activity, and the context argument only starts the web page.
        if(!TextUtils.isEmpty(url)){
            if (url.startsWith("openapp")) {
                Intent intent  = new Intent();
                intent.setData(Uri.parse(url));
                OpenAppJumpController.dispatchJumpRequest(activity, intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                DeepLinkCommonHelper.startActivityDirect(context, "webactivity", bundle);
            }
        }
    }



    /**
     * 页面"帮助"点击获取h5帮助url的跳转
     *
     */
    public final void handleHelpClick(boolean isTrack, String mUrl, int chargeType) {
        // Tracking is sent only when isTrack is set and chargeType is 0, 1, 2 or 5. Other types
        // jump without a tracking event.
        if (isTrack) {
            if (chargeType == 0) {
                JDMtaUtils.onClickWithPageId(activity, "Recharge_Help", "ChargeActivity", "话费", "Charge_HomeMain");
            } else if (1 == chargeType) {
                JDMtaUtils.onClickWithPageId(activity, "Recharge_Help", "ChargeActivity", "流量", "Charge_HomeMain");
            } else if (2 == chargeType) {
                JDMtaUtils.onClickWithPageId(activity, "Recharge_Help", "ChargeActivity", "QQ游戏", "Charge_HomeMain");
            } else if (5 == chargeType) {
                JDMtaUtils.onClickWithPageId(activity, "LifeCharge_help", "ChargeActivity", "LifeCharge_HomeMain");
            }
        }
        // Repeats openUrl's openapp-or-web split, but both branches start from the constructor's
        // activity.
        if(!TextUtils.isEmpty(mUrl)){
            if (mUrl.startsWith("openapp")) {
                Intent intent  = new Intent();
                intent.setData(Uri.parse(mUrl));
                OpenAppJumpController.dispatchJumpRequest(activity, intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", mUrl);
                DeepLinkCommonHelper.startActivityDirect(activity, "webactivity", bundle);
            }
        }
    }

    /**
     * 需要判断是否登录的url跳转
     *
     */
    public final void openUrlWithLogin(Context context, String url) {
        // When logged out, the activity is cast to BaseActivity, so on this path the constructor
        // must have received one. OpenUrlRunnable later runs openUrl with the same arguments.
        if (LoginUserBase.hasLogin()) {
            openUrl(context, url);
        } else {
            LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) activity, new OpenUrlRunnable(this, context, url));
        }
    }
    /**
     * 流量包抽屉的优惠券列表（流量券，coupon_type 1）：可用券，上限为券前金额；选好的券由优惠券页面以
     * type_send_coupon_flow 事件送回抽屉。京豆数和商品编号只供抽屉记录，页面不用。
     */
    public final void openCoupons(Activity activity, ArrayList<Coupons> canUseCoupons, long beanAmount, double payAmount, long selectedSku) {
        // Only coupon_type, the usable coupons, an unusable list that is always empty and
        // payAmount reach the page.
        Intent intent = new Intent(activity, ChargeCouponsActivity.class);
        intent.putExtra("coupon_type", 1);
        intent.putParcelableArrayListExtra("CanUseCoupons", canUseCoupons);
        intent.putParcelableArrayListExtra("NotUseCoupons", new ArrayList<Coupons>());
        intent.putExtra("payMoney", payAmount);
        activity.startActivity(intent);
    }
}
