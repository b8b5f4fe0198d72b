/*
 * Makes sure the standalone channel page has the page config. init queries queryPczConfig only
 * when ChargeConfig holds none, and the answer, delivered as a ChargeEvent on the main thread, is
 * saved in ChargeConfig with its allBusiEntries shown as bottom tabs. When a config is already
 * cached, nothing is requested and no tabs are shown from here.
 */
package com.jd.lib.charge.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.interactor.ChargeInteractor;
import com.jd.lib.charge.mvp.ui.ChannelView;
import com.jd.lib.charge.mvp.ui.EmptyChannelView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.frame.IMyActivity;

/**
 * 独立频道：底部入口和帮助地址都来自页面配置；首页没有加载过时（从外部直接打开频道）在这里查询。
 */
public final class ChannelPresenter extends BasePresenter<ChannelView> {

    private final Activity activity;
    private final ChargeInteractor model = new ChargeInteractor();
    private boolean waiting;

    public ChannelPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected IBaseUI createNullObject() {
        return new EmptyChannelView();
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

    @Override
    public void onEventMainThread(BaseEvent event) {
        // waiting filters out config answers that other pages asked for; it is cleared first so a
        // duplicate event is ignored.
        if (event instanceof ChargeEvent && "type_query_pcz_config_success".equals(event.getType()) && waiting) {
            waiting = false;
            Bundle data = event.getBundle();
            PczConfig config = data == null ? null : (PczConfig) data.getParcelable("type_query_pcz_config_success");
            // A null config is dropped without a message, so ChargeConfig stays empty and the next
            // init asks again.
            if (config != null) {
                ChargeConfig.getInstance().setPczConfig(config);
                if (config.getAllBusiEntries() != null) {
                    getUI().showBottomTabs(config.getAllBusiEntries());
                }
            }
        }
    }

    /**
     * The request goes through this argument, not the constructor's activity; it must implement
     * IMyActivity or the cast throws ClassCastException.
     */
    public void init(Activity activity) {
        if (ChargeConfig.getInstance().getPczConfig() == null) {
            waiting = true;
            model.requestPczConfig((IMyActivity) activity, "queryPczConfig");
        }
    }
}
