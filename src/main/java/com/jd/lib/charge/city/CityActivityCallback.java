package com.jd.lib.charge.city;

import com.jd.lib.charge.entity.City;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * 城市选择界面（CityActivity）的视图接口
 */
public interface CityActivityCallback extends IBaseUI {

    /**
     * 显示城市列表（含字母标题行），不可为 null
     */
    void showCities(List<City.CityBean> cities);

    /**
     * flag 为 true 时显示错误页（isNetworkIssue 区分网络异常与无数据），false 时显示列表；两者都结束下拉刷新
     */
    void showErrorView(boolean flag, boolean isNetworkIssue);
}
