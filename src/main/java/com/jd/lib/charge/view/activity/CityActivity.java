/*
 * Activity that fills the MVP base class's factory hooks and the CityView contract with fixed
 * values: a zero layout id, no presenter, no navigator, no-op progress callbacks and a false
 * retain flag.
 */
package com.jd.lib.charge.view.activity;

import com.jd.lib.charge.mvp.view.CityView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;

public class CityActivity extends MvpBaseActivity<Object, Object> implements CityView{

    @Override
    protected int createLayout() {
        // The layout id handed to the base class is 0.
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this activity creates no presenter.
        return null;
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isRetain() {
        // Always reports false for isRetain.
        return false;
    }
}
