/*
 * Game list screen built on the MVP base activity. createPresenter and createNavigator each return
 * a new ChargeGameListPresenter and ChargeGameListNavigator, and createLayout supplies
 * activity_charge_game_list. The progress callbacks do nothing, and isRetain always returns false.
 */
package com.jd.lib.charge.view.activity;

import com.jd.lib.charge.R;
import com.jd.lib.charge.presenter.ChargeGameListPresenter;
import com.jd.lib.charge.presenter.navigator.ChargeGameListNavigator;
import com.jd.lib.charge.presenter.view.ChargeGameListView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;

public class ChargeGameListActivity extends MvpBaseActivity<ChargeGameListPresenter, ChargeGameListNavigator> implements ChargeGameListView {

    @Override
    protected BaseNavigator createNavigator() {
        return new ChargeGameListNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ChargeGameListPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_charge_game_list;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isRetain() {
        return false;
    }
}
