package com.jd.lib.charge.mvp.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * 城市选择界面（view.activity.CityActivity，空的第二份）的视图接口；
 * 实际使用的是 city.CityActivityCallback
 */
public interface CityView extends IBaseUI {
}
