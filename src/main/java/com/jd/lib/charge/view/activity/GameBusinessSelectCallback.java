/*
 * Handles a choice in the game option list. It closes the activity's gameSelectDialog if it is
 * showing and shows the chosen entry's v text in the item view. It records the chosen position
 * under businessNature in the activity's gameSaveInfo JSON. Finally it passes the entry's k to the
 * presenter under the field name given at construction.
 */
package com.jd.lib.charge.view.activity;

import com.jd.lib.charge.entity.game.GameRecgDetail;
import com.jd.lib.charge.presenter.QQGameChargePresenter;
import com.jd.lib.charge.adapter.GameBusinessAdapter;
import com.jd.lib.charge.view.widget.GameServiceItemView;
import com.weltetia.corelib.utils.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class GameBusinessSelectCallback implements GameBusinessAdapter.GameBusinessListener {
    final QQGameChargeAcitivity activity;
    final GameServiceItemView dialog;
    final List list;
    final String name;

    GameBusinessSelectCallback(QQGameChargeAcitivity activity, GameServiceItemView dialog, List list, String name) {
        this.activity = activity;
        this.dialog = dialog;
        this.list = list;
        this.name = name;
    }

    @Override
    public final void onBusinessSelected(String name, int businessPosition, String businessNature) {
        Log.d("Charge-QQGameChargeFragment", "showGameInfoSelectDialog, onBusinessSelected==> name" + name +
                ", position = " + businessPosition +
                ", type = " + businessNature);

        if (activity.gameSelectDialog != null && activity.gameSelectDialog.isShowing()) {
            activity.gameSelectDialog.dismiss();
        }
        // businessPosition indexes list directly, so an index outside the list throws, and each
        // element must be a DataBean or the cast fails.
        dialog.setContentText(((GameRecgDetail.ResultBean.FormsListBean.DataBean) list.get(businessPosition)).v);

        if (activity.gameSaveInfo == null) {
            // gameSaveInfo is created only when absent, so earlier selections stored under other
            // natures are kept.
            activity.gameSaveInfo = new JSONObject();
        }
        try {
            activity.gameSaveInfo.put(businessNature, businessPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((QQGameChargePresenter) activity.getPresenter()).setGameUserInfo(this.name, ((GameRecgDetail.ResultBean.FormsListBean.DataBean) list.get(businessPosition)).k);
    }
}
