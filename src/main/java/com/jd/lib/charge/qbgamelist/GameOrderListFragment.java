/*
 * List tab of the game charge order screen. It builds a pull-to-refresh list and hands paging to a
 * GameOrderPageLoader that requests getGameCardOrderList and holds an empty-state message for when
 * there are no orders. The host activity, captured in onAttach, serves as the loader's context and
 * for posting tasks. A pull reloads the list and sets needsRefresh, which refreshList later
 * consumes to post the refresh-complete task. On resume, a preference flag triggers one reload.
 */
package com.jd.lib.charge.qbgamelist;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.helper.PreferenceStore;
import com.jd.lib.charge.qbgamelist.entity.GameOrder;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class GameOrderListFragment extends Fragment {

    private GameOrderPageLoader loader;
    private ListView listView;
    private LinearLayout footerView;

    private QBGameOrderListActivity activity = null;
    PullToRefreshListView pullToRefreshView;
    /**
     * Set by PullRefreshListener after a pull-triggered reload and cleared by refreshList, so
     * completion is posted once per pull.
     */
    boolean needsRefresh = false;
    private boolean firstLoad = true;
    private ArrayList<GameOrder> orders = null;
    private boolean firstShow = true; // 第一次显示

    private boolean pendingLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lib_game_charge_record_fragment, container, false);
        pullToRefreshView = (PullToRefreshListView) view
                .findViewById(R.id.listview_real_order);
        listView = pullToRefreshView.getRefreshableView();
        pullToRefreshView.setOnRefreshListener(new PullRefreshListener(this));

        footerView = (LinearLayout) ImageUtil.inflate(
                R.layout.order_list_load_more_footerview, null);

        // Relies on onAttach, which the fragment lifecycle runs before onCreateView, having stored
        // a QBGameOrderListActivity host.
        JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "GameOrderList_RecentTab",
                "QBGameOrderListActivity", "QQGameTool_OrderListMain");
        loadOrders();

        firstShow = false;
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host of another type is only logged, which leaves activity null.
            this.activity = (QBGameOrderListActivity) activity;
        } catch (ClassCastException e) {
            Log.d("ChargeRecordFragment", "ChargeRecordFragment --> ClassCastException");
        }
    }

    final void loadOrders() {
        JSONObject functionParams = new JSONObject();
        // Each call builds a new loader that replaces the previous one, with empty function
        // params; page number and size go under the keys page and pagesize before
        // showPageOne(true) is called.
        loader = new GameOrderPageLoader(
                activity, listView, footerView,
                "getGameCardOrderList", functionParams,
                "您没有QQ、游戏充值订单");
        loader.setPageNumParamKey("page");
        loader.setPageSizeParamKey("pagesize");
        loader.setHost(Configuration.getVirtualHost());
        loader.showPageOne(true);
    }

    public final void refreshList() {
        if (pullToRefreshView != null) {
            // Acts only after a pull has set needsRefresh and while a host is attached; clearing
            // the flag after posting keeps a second call from posting again.
            if (needsRefresh && activity != null) {
                activity.post(new RefreshCompleteTask(this));

                // 清理needsRefresh
                needsRefresh = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferenceStore store = PreferenceStore.getInstance(getActivity(), PreferenceStore.orderPrefName);
        boolean qbOrderCancle = store.getBoolean("game_charge_cancle");
        // The flag causes one reload and is then reset to false, so later resumes do not reload
        // until it is set true again.
        if (qbOrderCancle) {
            loadOrders();
            store.putBoolean("game_charge_cancle",false);
        }
    }
}
