/*
 * Forwards each change of a game form text field to the presenter as that form's value. The value
 * is keyed by the form bean's name given at construction, so the presenter holds the latest text.
 */
package com.jd.lib.charge.view.activity;

import com.jd.lib.charge.entity.game.GameRecgDetail;
import com.jd.lib.charge.presenter.QQGameChargePresenter;
import com.jd.lib.charge.view.widget.ChargeEditLayout;

final class GameFormSelectCallback implements ChargeEditLayout.ChargeInputListener {

    final QQGameChargeAcitivity activity;
    final GameRecgDetail.ResultBean.FormsListBean bean;

    GameFormSelectCallback(QQGameChargeAcitivity activity, GameRecgDetail.ResultBean.FormsListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onInputChanged(String str) {
        ((QQGameChargePresenter) activity.getPresenter()).setGameUserInfo(bean.name, str);
    }
}
