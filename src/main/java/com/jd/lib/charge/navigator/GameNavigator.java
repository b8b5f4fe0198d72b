/*
 * Static helpers for the game charge pages: a coupon list whose recommendation is chosen by
 * amount, the game list picker, the game service page and link jumps. The picker is started for a
 * result, so its choice returns to the calling activity's onActivityResult under request code 101.
 * The service page receives one flat list of element beans built from a form's data entries.
 */
package com.jd.lib.charge.navigator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.helper.PreferenceStore;
import com.jd.lib.charge.entity.Coupons;
import com.jd.lib.charge.entity.game.GameRecgDetail;
import com.jd.lib.charge.other.GameListSelectActivity;
import com.jd.lib.charge.view.activity.ChargeCouponsActivity;
import com.jd.lib.charge.view.activity.ChargeGameServiceActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

/**
 * Navigator for game-related activities
 */
public final class GameNavigator extends BaseNavigator {

    /**
     * Open coupons by money amount (for game charge)
     */
    public static void openCouponsByMoney(Activity activity, ArrayList<Coupons> canUseCoupons,
                                         ArrayList<Coupons> notUseCoupons, Coupons optimalCoupon,
                                         double payMoney, int couponType) {
        // ChargeUtil.pickBestCoupon picks the recommendation for payMoney. When it returns null,
        // the usable list is sent unchanged. A match is moved to the head of the caller's list in
        // place and flagged isRecomm, the same reordering CouponFlowNavigator uses.
        Coupons recommCoupons = ChargeUtil.pickBestCoupon(canUseCoupons, payMoney);
        if (canUseCoupons != null && canUseCoupons.size() > 0 && recommCoupons != null) {
            for (int i = 0; i < canUseCoupons.size(); i++) {
                if (recommCoupons.equals(canUseCoupons.get(i))) {
                    canUseCoupons.remove(i);
                    recommCoupons.isRecomm = true;
                    canUseCoupons.add(0, recommCoupons);
                }
            }
        }
        // Unlike the other coupon openers, the caller chooses coupon_type, and the pay amount is
        // sent as payMoney.
        Intent intent = new Intent(activity, ChargeCouponsActivity.class);
        intent.putParcelableArrayListExtra("CanUseCoupons", canUseCoupons);
        intent.putParcelableArrayListExtra("NotUseCoupons", notUseCoupons);
        intent.putExtra("optimalCoupon", optimalCoupon);
        intent.putExtra("coupon_type", couponType);
        intent.putExtra("payMoney", payMoney);
        activity.startActivity(intent);
    }

    /**
     * Open game list selection activity
     */
    public static void openGameList(Activity activity) {
        Intent intent = new Intent(activity, GameListSelectActivity.class);
        // Hot game ids come from the game preference store under "hot_game_ids", default empty
        // string, and are passed on unchanged.
        PreferenceStore store = PreferenceStore.getInstance(activity.getApplication(), PreferenceStore.gamePrefName);
        String hotGameIds = store.getString("hot_game_ids", "");
        intent.putExtra("hot_game_ids", hotGameIds);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Open game service activity
     */
    public static void openGameService(Activity activity, GameRecgDetail.ResultBean.FormsListBean items, int formListPosition) {
        ArrayList<GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean> elementData = new ArrayList<>();
        // Flattens the form. A data entry with element data adds each of its element beans,
        // stamped in place with the form name, element name and the entry's k and v. An entry
        // without element data adds one new bean with only form name, k and v. Null entries are
        // skipped, and a null form or data list sends an empty list. Example: entries with 3
        // element beans and with none give 4 beans.
        if (items != null && items.data != null) {
            for (GameRecgDetail.ResultBean.FormsListBean.DataBean dataBeans : items.data) {
                if (dataBeans != null && dataBeans.element != null && dataBeans.element.data != null) {
                    for (GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean elementDataBean : dataBeans.element.data) {
                        elementDataBean.formName = items.name;
                        elementDataBean.elementName = dataBeans.element.name;
                        elementDataBean.dataBeanK = dataBeans.k;
                        elementDataBean.dataBeanV = dataBeans.v;
                        elementData.add(elementDataBean);
                    }
                } else if (dataBeans != null) {
                    GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean elementDataBean = new GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean();
                    elementDataBean.formName = items.name;
                    elementDataBean.dataBeanV = dataBeans.v;
                    elementDataBean.dataBeanK = dataBeans.k;
                    elementData.add(elementDataBean);
                }
            }
        }
        // The district click is tracked before the page opens.
        JDMtaUtils.onClickWithPageId(activity, "GameCharge_GameDistrict", "QQGameChargeAcitivity", "Charge_HomeMain");
        Intent intent = new Intent(activity, ChargeGameServiceActivity.class);
        intent.putParcelableArrayListExtra("elementData", elementData);
        intent.putExtra("formListPosition", formListPosition);
        activity.startActivity(intent);
    }

    /**
     * Open URL with special handling for openapp scheme
     */
    public static void openUrl(Activity activity, String url) {
        // Null or empty urls are ignored; openapp urls go through OpenAppJumpController, and
        // others open the web page.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("openapp")) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                OpenAppJumpController.dispatchJumpRequest(activity, intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                DeepLinkCommonHelper.startActivityDirect(activity, "webactivity", bundle);
            }
        }
    }
}
