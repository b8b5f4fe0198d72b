/*
 * Requests the city list for a payment item. When the answer arrives as a ChargeEvent on the main
 * thread, it groups the cities by letter and hands them to the bound view, or shows an error page.
 * The grouped rows are kept, so the letter index looks up positions in the same list the view
 * shows. loadCities starts a query, and the events that follow drive the view.
 */
package com.jd.lib.charge.city;

import android.app.Activity;
import android.os.Bundle;

import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.City;
import com.jd.lib.charge.helper.ChargeHttpClient;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.frame.IMyActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 城市选择逻辑：查询城市列表（可按缴费项目过滤），按首字母分组后交给界面
 */
public final class CityPresenter extends BasePresenter<CityActivityCallback> {

    /**
     * Cast to IMyActivity each time a request is sent, so the activity passed in must implement
     * it.
     */
    Activity activity;
    /**
     * One model instance, shared by every CityListListener this presenter creates.
     */
    private CityRequestCallback model;
    /**
     * 界面显示的列表（含字母标题行），字母索引按它的位置滚动
     */
    private List<City.CityBean> cities = null;

    public CityPresenter(Activity activity) {
        this.activity = activity;
        this.model = new CityRequestCallback();
    }

    @Override
    protected void onAttach(IBaseUI ui) {

    }

    @Override
    protected void onDetach(IBaseUI ui) {

    }

    @Override
    protected IBaseUI createNullObject() {
        // Supplies an empty view whose methods do nothing.
        return new EmptyCityActivityCallback();
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof ChargeEvent) {
            Bundle bundle = event.getBundle();
            switch (event.getType()) {
                case "type_find_citylist_by_itemid":
                    // The payload sits in the bundle under the same key as the event type.
                    City city = bundle.getParcelable("type_find_citylist_by_itemid");
                    // Success needs code "0" and at least one city. Any other answer leaves the
                    // previous cities as they were and shows the no-data page.
                    if (city != null && "0".equals(city.code) && city.cityList != null && !city.cityList.isEmpty()) {
                        cities = CityLetterIndex.withHeaders(city.cityList);
                        ((CityActivityCallback) getUI()).showCities(cities);
                        ((CityActivityCallback) getUI()).showErrorView(false, false);
                    } else {
                        //无数据
                        ((CityActivityCallback) getUI()).showErrorView(true, false);
                    }
                    break;
                // A failed request shows the network variant of the error page and keeps the last
                // loaded list.
                case "type_find_citylist_by_itemid_network_error":
                    ((CityActivityCallback) getUI()).showErrorView(true, true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onSuspend() {

    }

    /**
     * 查询城市列表；itemId 为 -1 时查询全部城市。showEffect 为 false 时（下拉刷新）不显示加载效果
     */
    public void loadCities(long itemId, boolean showEffect) {
        JSONObject params = new JSONObject();
        // With -1, no itemId key is added, and the parameter object goes out empty.
        if (itemId != -1) {
            // If put fails, the stack trace is printed and the request still goes out without
            // itemId.
            try {
                params.put("itemId", itemId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ChargeHttpClient.request((IMyActivity) activity, "findCityListByItemId", params, showEffect, new CityListListener(model));
    }

    /**
     * Null until the first successful answer. Afterwards it is the same list instance the view was
     * given.
     */
    public List<City.CityBean> getCities() {
        return cities;
    }
}
