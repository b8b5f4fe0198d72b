/*
 * Holds the game card access channels for the charge screen and turns them into view actions.
 * loadAccessConfig sends the request, and the reply comes back as a ChargeEvent on the main
 * thread. That reply caches the list, pushes it to the QqGameView and refreshes the shared
 * ChargePresenter. onEntryClick and buildBusNameSummary read the cached list, so both return early
 * until a reply with a list has arrived.
 */
package com.jd.lib.charge.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.helper.ChargeMathUtils;
import com.jd.lib.charge.entity.QqGameItem;
import com.jd.lib.charge.interactor.GameCardInteractor;
import com.jd.lib.charge.view.EmptyQqGameView;
import com.jd.lib.charge.view.QqGameView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * QQ游戏界面 业务逻辑控制
 */

public final class GameAccessConfigPresenter extends BasePresenter<QqGameView> {

    private Activity activity;
    private GameCardInteractor api;//查询游戏接入渠道

    /**
     * Last list received. It stays null until the first reply and keeps its old value when a reply
     * carries no payload.
     */
    private List<QqGameItem.AccessConfig> accessConfigs;

    public GameAccessConfigPresenter(Activity activity) {
        this.activity = activity;
        api = new GameCardInteractor();
    }


    @Override
    protected void onAttach(IBaseUI ui) {
    }

    @Override
    protected void onDetach(IBaseUI ui) {

    }

    @Override
    protected IBaseUI createNullObject() {
        return new EmptyQqGameView();
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof ChargeEvent) {
            Bundle bundle = event.getBundle();
            switch (event.getType()) {
                case "get_game_card_access_config":
                    QqGameItem accessConfig = bundle.getParcelable("get_game_card_access_config");
                    // The view is still called below, with whatever list was cached before.
                    if (accessConfig != null) {
                        accessConfigs = accessConfig.result;
                    }
                    ((QqGameView) getUI()).showAccessConfigs(accessConfigs);
                    ChargePresenter.getInstance().refreshUi();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onSuspend() {

    }


    /**
     * 更多充值渠道横向图标列表，点击事件
     */

    public void onEntryClick(int position) {

        //点击更多渠道中的图标时，先判断图标类型
        if (accessConfigs == null || accessConfigs.size() <= position) {
            // Guards the get below against a missing list or a position past its end.
            return;
        }
        QqGameItem.AccessConfig accessConfig = accessConfigs.get(position);
        if (accessConfig != null) {
            if (accessConfig.entryBusiId == 1 || accessConfig.entryBusiId == 2) {
                //类型为1或2时，按类型交给界面处理
                ((QqGameView) getUI()).showAccessConfig(accessConfig.entryBusiId, accessConfig.busName);
            } else if (!TextUtils.isEmpty(accessConfig.busLink)) {
                //其他类型，有链接时交给界面处理
                ((QqGameView) getUI()).showAccountText(accessConfig.busLink);
            }
            // Tracked for every non-null entry, including ones with neither a handled type nor a
            // link.
            JDMtaUtils.onClickWithPageId(activity,"Recharge_GameChargeEntrance" , "ChargeActivity", accessConfig.busName , "Charge_HomeMain");
        }
    }

    /**
     * 查询接入渠道配置信息
     */
    public void loadAccessConfig() {
        // Sent with empty parameters.
        JSONObject params = new JSONObject();
            api.requestGameCardConfig((IMyActivity) activity, params, "getGameCardAccessConfig");
    }

    /**
     * 根据接入渠道 构造 「更多充值渠道」展示文案
     */
    public String buildBusNameSummary(int index, int dotWidth) {
        // Stays empty when index or dotWidth is not positive or no channels are cached.
        String busNameSummary = "";
        if (index > 0 && dotWidth > 0 && accessConfigs != null && accessConfigs.size() > 0) {
            // Names are kept up to and including this index. Example: with entries A, B, C and a
            // result of 1 the summary is A-B; a result at or past the last index keeps all names.
            int maxShowIndex = (int) Math.floor(index
                    / (dotWidth / ChargeMathUtils.computeRatio(accessConfigs.size())));

            for (int i = 0; i < accessConfigs.size(); i++) {
                // Null entries add nothing but still count toward the index, so [A, null, C] with
                // a limit of 2 gives A-C.
                if (accessConfigs.get(i) != null) {
                    busNameSummary += accessConfigs.get(i).busName + "-";
                }
                if (i == maxShowIndex) {
                    break;
                }
            }

            //去除最后一个字符的“-”
            if (busNameSummary.length() > 0) {
                // Drops the separator left after the last appended name.
                busNameSummary = busNameSummary.substring(0, busNameSummary.length() - 1);
            }

        }
        return busNameSummary;
    }

}
