/*
 * Presenter for the game list page in which every hook is empty: attaching, detaching, suspending
 * and events change nothing, no request is sent, and createNullObject supplies null as its
 * placeholder UI.
 */
package com.jd.lib.charge.presenter;

import com.jd.lib.charge.presenter.view.ChargeGameListView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * 游戏列表页业务逻辑（ChargeGameListActivity 只显示布局，这里没有请求）
 */
public class ChargeGameListPresenter extends BasePresenter<ChargeGameListView> {

    public ChargeGameListPresenter() {
    }

    @Override
    protected IBaseUI createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(IBaseUI ui) {
    }

    @Override
    protected void onDetach(IBaseUI ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }
}
