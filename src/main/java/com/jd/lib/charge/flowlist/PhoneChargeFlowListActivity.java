/*
 * Shows a list of flow charge orders through a FlowListPageLoader set up with the named interface
 * method and the virtual host. The list is built in onCreate and rebuilt from scratch in two
 * cases: when a result with request code 1 and RESULT_OK arrives, or on resume when a stored
 * cancel flag is set. Each rebuild replaces the previous loader.
 */
package com.jd.lib.charge.flowlist;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.helper.PreferenceStore;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

public class PhoneChargeFlowListActivity extends BaseActivity {

    private ImageView titleBackView;
    private LinearLayout listLayout;
    private LinearLayout emptyLayout;
    private ListView flowListView;
    private LinearLayout loadMoreFooter;
    private NextPageLoader pageLoader;
    private String interfaceMethod = "getRscFlowOrderListFromJmi";
    private boolean isLoading = false;
    String pendingFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("DataCharge_OrderListMain");
        setContentView(R.layout.lib_phone_charge_flow_list_activity);
        titleBackView = (ImageView) findViewById(R.id.title_back);
        titleBackView.setOnClickListener(new FinishOnClickListener(this));
        listLayout = (LinearLayout) findViewById(R.id.list_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        flowListView = (ListView) findViewById(R.id.flow_listview);
        // The footer is inflated without a parent and handed to the loader rather than added to
        // the list here.
        loadMoreFooter = (LinearLayout) ImageUtil.inflate(
                R.layout.order_list_load_more_footerview, null);
        loadFlowOrders();
    }

    /**
     * Every call builds a new FlowListPageLoader with an empty JSON parameter object, so earlier
     * loader state is dropped. Page number and page size are sent under the keys "page" and
     * "pageSize".
     */
    private void loadFlowOrders() {
        JSONObject json = new JSONObject();
        pageLoader = new FlowListPageLoader(this, this, flowListView, loadMoreFooter,
                interfaceMethod, json);
        pageLoader.setPageNumParamKey("page");
        pageLoader.setPageSizeParamKey("pageSize");
        pageLoader.setHost(Configuration.getVirtualHost());
        pageLoader.showPageOne(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 1 with RESULT_OK reloads; other codes and results leave the list
            // as it is.
            case 1:
                if (resultCode == RESULT_OK) {
                    loadFlowOrders();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload the list once after an order was cancelled elsewhere
        PreferenceStore ps = PreferenceStore.getInstance(this,
                PreferenceStore.orderPrefName);
        boolean isOrderCancel = ps.getBoolean("flow_charge_cancle");
        if (isOrderCancel) {
            loadFlowOrders();
            // The flag is cleared only after the reload, so later resumes do not reload again
            // until it is set once more.
            ps.putBoolean("flow_charge_cancle", false);
        }
        // Sends an MTA event on every resume, under the same page id that onCreate sets.
        JDMtaUtils.onClickWithPageId(this,"DataChargeList_UserABTestPVExo","PhoneChargeFlowListActivity","","DataCharge_OrderListMain");

    }
}
