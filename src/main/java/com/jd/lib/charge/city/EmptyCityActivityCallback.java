/*
 * Empty view: every method returns without effect and isRetain reports false, so presenter calls
 * made with no view attached change nothing.
 */
package com.jd.lib.charge.city;

import com.jd.lib.charge.entity.City;

import java.util.List;

/**
 * 界面未绑定时 CityPresenter 使用的空视图
 */
final class EmptyCityActivityCallback implements CityActivityCallback {

    public void showProgress() {
    }

    public void hideProgress() {
    }

    @Override
    public void showToast(String message) {
    }

    public boolean isRetain() {
        return false;
    }

    @Override
    public void showCities(List<City.CityBean> cities) {
    }

    @Override
    public void showErrorView(boolean flag, boolean isNetworkIssue) {
    }
}
