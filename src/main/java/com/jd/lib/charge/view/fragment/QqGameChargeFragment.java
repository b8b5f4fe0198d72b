/*
 * QQ game charge screen: an MVP fragment that builds its list once, asks GameAccessConfigPresenter
 * for access configs, and shows the list when showAccessConfigs delivers them. Item taps go
 * through QqItemClickListener to the presenter. The presenter answers with showAccountText, which
 * opens a URL through the navigator, or with showAccessConfig, which opens the charge page for a
 * recharge type. The row count measured when the list is sized is later used by getItemTitle.
 */
package com.jd.lib.charge.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.adapter.QqGameAdapter;
import com.jd.lib.charge.entity.QqGameItem;
import com.jd.lib.charge.navigator.QQGameNavigator;
import com.jd.lib.charge.presenter.ChargePresenter;
import com.jd.lib.charge.presenter.GameAccessConfigPresenter;
import com.jd.lib.charge.view.QqGameView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * qq游戏充值视图
 */
public final class QqGameChargeFragment
        extends MvpBaseFragment<GameAccessConfigPresenter, QQGameNavigator>
        implements QqGameView {
    ListView listView;
    private QqGameAdapter adapter;
    /**
     * Value returned by setListViewHeight on the last data load; it stays 0 until
     * showAccessConfigs has run and is passed to buildBusNameSummary.
     */
    private int count;

    @Override
    protected BaseNavigator createNavigator() {
        return new QQGameNavigator();
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return new GameAccessConfigPresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already sees the value during its own
        // creation.
        isUseBasePV = false;
        super.onCreate(savedInstanceState);
        getPresenter().attachUI(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("Charge-QQGameChargeFragment", "onCreateView()...");
        // The root view is kept across view recreations, so inflation, initView and the config
        // request happen only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_qq_game_item, null, false);
            initView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        Log.d("Charge-QQGameChargeFragment", "onResume()...");
        super.onResume();

        // The shared ChargePresenter refreshes its UI on every resume.
        ChargePresenter.getInstance().refreshUi();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 初始化控件
     *
     * @param view 当前视图
     */
    private void initView(View view) {
        Log.d("Charge-QQGameChargeFragment", "initView()...");
        listView = (ListView) view.findViewById(R.id.item_listview);
        adapter = new QqGameAdapter(getActivity());
        listView.setAdapter(adapter);

        //设置list view 全部加载的高度
        ChargeDialogUtils.setListViewHeight(listView);

        listView.setOnItemClickListener(new QqItemClickListener(this));

        // 请求列表数据
        listView.setVisibility(View.GONE);
        // The list stays hidden until this load reaches showAccessConfigs, which recomputes its
        // height and shows it.
        getPresenter().loadAccessConfig();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showAccessConfigs(List<QqGameItem.AccessConfig> accessConfigs) {
        adapter.setAccessConfigs(accessConfigs);
        adapter.notifyDataSetChanged();
        //设置list view 全部加载的高度
        count = ChargeDialogUtils.setListViewHeight(listView);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAccountText(String token) {
        getNavigator().openUrl(getActivity(), token);
    }

    @Override
    public void showAccessConfig(int rechargeType, String account) {
        // Recharge type 1 opens the charge page with argument 2 and type 2 with argument 3; any
        // other type does nothing.
        if (rechargeType == 1) {
            getNavigator().openQQGameCharge(getActivity(), 2, account);
        } else if (rechargeType == 2) {
            getNavigator().openQQGameCharge(getActivity(), 3, account);
        }
    }

    public String getItemTitle(int position) {
        // Returns an empty string before initView has created the list; otherwise the presenter
        // builds the summary from the position and the stored count.
        return listView == null ? "" : getPresenter().buildBusNameSummary(position,
                count);
    }


}
