/*
 * Drives the living-payment tab: it works out a city, loads the payable items for it and opens the
 * payment or records screen. Loading is a chain of requests whose replies come back as
 * ChargeEvents on the main thread. loadJiaofeiRecord fetches past payments, and the first record
 * picks the city. Without records, loadCityList fetches cities and onCityListLoaded picks the
 * located or default one. loadItemsByCityId then fetches the items, which are reordered, matched
 * to records and shown. The chosen city, the records and the item list are fields shared by these
 * steps and read later by onItemClick.
 */
package com.jd.lib.charge.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.City;
import com.jd.lib.charge.entity.living.ChargeItem;
import com.jd.lib.charge.entity.living.RecordInfo;
import com.jd.lib.charge.interactor.LivingInteractor;
import com.jd.lib.charge.view.ChargeItemView;
import com.jd.lib.charge.view.EmptyChargeItemView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.jdreactFramework.JDReactAuraHelper;
import com.weltetia.common.jdreactFramework.JDReactMessageEvent;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活缴费逻辑控制
 */
public final class LivingChargePresenter extends BasePresenter<ChargeItemView> {

    /**
     * Sentinel meaning no city has been chosen; item requests then go out without a cityId.
     */
    public final long noId = -1;

    /**
     * Package-private so RecordsOpenRunnable can launch the records screen from it.
     */
    Activity activity;//上下文
    private LivingInteractor model;
    /**
     * Items last shown, in display order; onItemClick indexes into it by position.
     */
    private List<ChargeItem.ItemBean> itemList = null;

    private long cityId = noId;
    private String cityName = null;
    private String cityPinyin = null;
    /**
     * Kept from the last records reply even when its code is not 0. onItemClick only copies record
     * fields when this is set.
     */
    private RecordInfo recordInfo = null;
    /**
     * Reset to null before each records request, so items loaded meanwhile carry no stale records.
     */
    private List<RecordInfo.Record> recordList = null;


    public LivingChargePresenter(Activity activity) {
        this.activity = activity;
        this.model = new LivingInteractor();
    }


    @Override
    protected void onAttach(IBaseUI ui) {

    }

    @Override
    protected void onDetach(IBaseUI ui) {

    }

    @Override
    protected IBaseUI createNullObject() {
        return new EmptyChargeItemView();
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof ChargeEvent) {
            Bundle bundle = event.getBundle();
            switch (event.getType()) {
                //查询可充值项目列表
                case "type_find_itemlist_by_cityid":
                    ChargeItem chargeItem = bundle.getParcelable("type_find_itemlist_by_cityid");
                    // Both failure branches show an empty list with noId but leave the cityId
                    // field and the previous itemList unchanged.
                    if (chargeItem == null) {
                        ToastUtils.shortToast("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u522b\u7740\u6025\uff0c\u7a0d\u540e\u518d\u8bd5\u8bd5");
                        ((ChargeItemView) getUI()).showItems(cityName, noId, null);
                    } else if (!"0".equals(chargeItem.code)) {
                        if (!TextUtils.isEmpty(chargeItem.errorMessage)) {
                            ToastUtils.shortToast(chargeItem.errorMessage);
                        } else {
                            ToastUtils.shortToast("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u522b\u7740\u6025\uff0c\u7a0d\u540e\u518d\u8bd5\u8bd5");
                        }
                        ((ChargeItemView) getUI()).showItems(cityName, noId, null);
                    } else {
                        List<ChargeItem.ItemBean> items = chargeItem.itemList;
                        if (items == null) {
                            items = new ArrayList<>();
                        } else {
                            //将status为1的图标移动到最后
                            for (int i = items.size() - 1; i >= 0; i--) {
                                // Walking backwards, each status 1 item is cut and appended, so
                                // indexes not yet visited stay put. Example: [A(1), B(0), C(1)]
                                // becomes [B, C, A], and the moved items end up in reverse of
                                // their original order.
                                ChargeItem.ItemBean item = items.get(i);
                                // Moved items skip record matching because of the else-if.
                                if (item != null && item.status == 1) {
                                    items.remove(i);
                                    items.add(item);
                                } else if (null != recordList) {
                                    //查询全部缴费记录后，将缴费记录中对应项目的信息添加到，对应充值项目图标中
                                    for (int j = 0; j < recordList.size(); j++) {
                                        if (recordList.get(j) == null || item == null) {
                                            continue;
                                        }
                                        //如果找到了对应缴费记录，将其中具体字段拿出来放到图标中
                                        if (recordList.get(j).cityId == cityId && recordList.get(j).itemId == item.itemId) {
                                            items.get(i).record = recordList.get(j);
                                        }
                                    }
                                }
                            }
                        }

                        itemList = items;
                        ((ChargeItemView) getUI()).showItems(cityName, cityId, itemList);
                        // Only the success path refreshes the shared ChargePresenter.
                        ChargePresenter.getInstance().refreshUi();
                    }
                    break;
                //查询城市列表后，选择城市，然后回调通知修改ui
                case "type_city_selected":
                    Intent intent = bundle.getParcelable("type_city_selected");
                    if (intent != null) {
                        // A missing extra falls back to noId. The items request then goes out
                        // without a city and the names are cleared.
                        cityId = intent.getLongExtra("charge_city_id", noId);
                        cityName = intent.getStringExtra("charge_city_name");
                        cityPinyin = intent.getStringExtra("charge_city_cityPinyinOne");

                        //根据cityId查询图标
                        loadItemsByCityId(cityId);
                    }
                    break;
                case "type_find_itemlist_by_cityid_network_error":
                    ToastUtils.shortToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5");
                    break;
                case "type_find_jiaofei_record":
                    recordInfo = bundle.getParcelable("type_find_jiaofei_record");
                    // Success needs a non-null reply with code 0 and at least one record; the
                    // break inside then skips the city list request.
                    if (recordInfo != null && "0".equals(recordInfo.code)) {
                        recordList = recordInfo.recordList;
                        if (null != recordList && recordList.size() > 0) {
                            // The first record decides the city, and the pinyin is cleared since
                            // none is taken from the record.
                            cityId = recordList.get(0).cityId;
                            cityName = recordList.get(0).cityName;
                            cityPinyin = null;
                            //根据cityId查询图标
                            loadItemsByCityId(cityId);
                            break;
                        }
                    }
                    // Any other records reply, including a null one, falls back to picking a city
                    // from the city list.
                    loadCityList();
                    break;
                //查询城市列表，选择定位城市或默认城市
                case "type_find_citylist_by_itemid_living":
                    City city = bundle.getParcelable("type_find_citylist_by_itemid_living");
                    onCityListLoaded(city);
                    break;
                default:
                    break;
            }
        } else if (event instanceof JDReactMessageEvent) {
            switch (event.getType()) {
                case "Event.SwtichToLifeChargePayUpdateTab": {
                    // Restarts the whole chain from the records request.
                    loadJiaofeiRecord();
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onSuspend() {

    }

    /**
     * 查询对应城市的可缴纳项目列表
     */
    private void loadItemsByCityId(long cityId) {
        JSONObject params = new JSONObject();
        // Only a real city adds the cityId parameter. For noId the stored names are cleared so no
        // stale city is kept.
        if (cityId != noId) {
            try {
                params.put("cityId", cityId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            cityName = null;
            cityPinyin = null;
        }

        model.findItemListByCityId((IMyActivity) activity, params, "findItemListByCityId");
    }

    /**
     * 查询缴费记录
     */
    public void loadJiaofeiRecord() {
        recordList = null;
        JSONObject params = new JSONObject();

        model.findJiaofeiRecord((IMyActivity) activity, params, "findJiaofeiRecord");

    }

    /**
     * 点击缴费项目图标，已登录时打开缴费界面，未登录时先登录
     */
    public void onItemClick(int position) {

        // Nothing to click until an items reply has been shown.
        if (itemList == null) {
            return;
        }

        final ChargeItem.ItemBean item = itemList.get(position);
        final Bundle bundle = new Bundle();
        // Only status 0 items open anything. Status 1 items, which were moved to the end, and null
        // entries return before tracking.
        if (item == null || item.status != 0) {
            return;
        }

        if (LoginUserBase.hasLogin()) {
            // Logged in but no city yet: the view is only told loading finished, and no screen
            // opens.
            if (cityId == noId) {//尚未确定城市
                ((ChargeItemView) getUI()).onLoadFinished();
            } else {
                bundle.putLong("cityId", cityId);
                bundle.putString("cityName", cityName);
                bundle.putLong("itemId", item.itemId);
                bundle.putString("itemName", item.itemName);
                bundle.putString("imgUrl", item.imgUrl);

                // The prefilled account fields come from the record matched to this item when the
                // items were loaded.
                if (null != recordInfo && null != item.record) {//已登录情况下，如果有缴费记录
                    bundle.putLong("unitId", item.record.unitId);
                    bundle.putString("fullName", item.record.getFullName());
                    bundle.putString("billKey", item.record.getBillKey());
                    bundle.putString("phoneNumber", item.record.getPhoneNumber());
                }

                //打开缴费界面
                JDReactAuraHelper.getInstance().launchLivingPayActivity(activity, bundle);
            }
        } else {
            // Not logged in: the login helper gets RecordFetchRunnable, which reloads the records
            // and so restarts the city and item chain rather than opening this item.
            LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) activity, new RecordFetchRunnable(this));
        }

        // Tracked for every enabled item, logged in or not. Example: a known city and item Water
        // with id 3 give the label 1_Water_3.
        String cityFlag = cityId != noId ? "1" : "0";
        JDMtaUtils.onClickWithPageId(activity, "LifeCharge_WaterBill", "LivingPayFragment", cityFlag + "_" + item.itemName + "_" + item.itemId, "Charge_HomeMain");
    }

    /**
     * 打开最新缴费记录
     */
    public void openLivingRecords() {

        if (LoginUserBase.hasLogin()) {
            Bundle bundle = new Bundle();
            JDReactAuraHelper.getInstance().launchLivingPayRecordsActivity(activity, bundle);
        } else {
            // Without login, RecordsOpenRunnable is handed to the login helper to open the same
            // screen with an empty bundle.
            LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) activity, new RecordsOpenRunnable(this));
        }
    }

    public void loadCityList() {
        JSONObject params = new JSONObject();
        model.findCityListByItemId((IMyActivity) activity, params, "findCityListByItemId");
    }

    private void onCityListLoaded(City city) {
        if (city != null && "0".equals(city.code)) {
            boolean isDefCity = false;
            List<City.CityBean> cityList = city.cityList;
            // Declared outside the loop so the check after it can tell whether the loop ran to the
            // end without a break.
            int i = 0;
            if (cityList != null) {
                for (; i < cityList.size(); i++) {
                    City.CityBean cityItem = cityList.get(i);
                    if (cityItem != null) {
                        // Both names lose one trailing suffix character, if present, before
                        // comparing, so names with and without it still match.
                        String cityStr = LocManager.cityName;
                        if (null != cityStr && cityStr.length() > 0 && cityStr.endsWith("\u5e02")) {
                            cityStr = cityStr.substring(0, cityStr.length() - 1);
                        }

                        String cityStrB = cityItem.cityName;
                        if (null != cityStrB && cityStrB.length() > 0 && cityStrB.endsWith("\u5e02")) {
                            cityStrB = cityStrB.substring(0, cityStrB.length() - 1);
                        }
                        // An exact match with the located city wins at once and overrides any
                        // default chosen earlier in the loop.
                        if (null != cityStr && null != cityStrB && !"".equals(cityStr) && cityStr.equals(cityStrB)) {
                            cityName = cityItem.cityName;
                            cityId = cityItem.cityId;
                            break;
                        } else if (cityItem.cityId == city.defCityId) {
                            cityName = cityItem.cityName;
                            cityId = cityItem.cityId;
                            isDefCity = true;
                        }
                    }
                }

                // No located match and no default entry, so the city is cleared. A null cityList
                // leaves the previous city untouched.
                if (i == cityList.size() && !isDefCity) {//定位城市不在最新查到的城市列表里
                    cityName = "";
                    cityId = noId;
                }
            }
        } else {
            // A null reply or a code other than 0 clears the city.
            cityName = "";
            cityId = noId;
        }

        // Items are requested in every case, and with noId no city is sent.
        loadItemsByCityId(cityId);
    }
}
