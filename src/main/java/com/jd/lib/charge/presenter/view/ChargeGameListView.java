package com.jd.lib.charge.presenter.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * 游戏列表页视图（ChargeGameListActivity）
 */
public interface ChargeGameListView extends IBaseUI {
}
