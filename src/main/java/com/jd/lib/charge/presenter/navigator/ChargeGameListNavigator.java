/*
 * Adds nothing to BaseNavigator, so the game-list page opens no other page through it.
 */
package com.jd.lib.charge.presenter.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * 游戏列表页跳转（ChargeGameListActivity 不跳转到别处）
 */
public class ChargeGameListNavigator extends BaseNavigator {

    public ChargeGameListNavigator() {
    }
}
