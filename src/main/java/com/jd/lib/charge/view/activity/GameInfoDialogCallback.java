package com.jd.lib.charge.view.activity;

import com.jd.lib.charge.entity.game.GameRecgDetail;
import com.jd.lib.charge.navigator.GameNavigator;
import com.jd.lib.charge.view.widget.GameServiceItemView;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * Reacts to the two taps on a game service item. The more tap opens the activity's options dialog
 * for the list, position and form name, with the item view to update. The arrow tap opens the game
 * service page for the form bean and index.
 */
final class GameInfoDialogCallback implements GameServiceItemView.GameServiceListener {
    final QQGameChargeAcitivity activity;
    final List list;
    final int position;
    final GameRecgDetail.ResultBean.FormsListBean bean;
    final GameServiceItemView dialog;
    final int index;

    GameInfoDialogCallback(QQGameChargeAcitivity activity, List list, int position, GameRecgDetail.ResultBean.FormsListBean bean,
                           GameServiceItemView dialog, int index) {
        this.activity = activity;
        this.list = list;
        this.position = position;
        this.bean = bean;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onMoreClick() {
        Log.d("Charge-QQGameChargeFragment", "pop");
        activity.showOptionsDialog(list, position, bean.name, dialog);
    }

    @Override
    public final void onArrowClick() {
        Log.d("Charge-QQGameChargeFragment", "more");
        // The getNavigator result is discarded; openGameService is called statically and takes the
        // activity directly.
        activity.getNavigator();
        GameNavigator.openGameService(activity, bean, index);
    }
}
