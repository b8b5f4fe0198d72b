/*
 * Pages through the flow order list. The NextPageLoader base fetches each page, toList turns the
 * response into FlowOrder items and stores the payback string on the list activity, and
 * createAdapter binds the items through FlowOrderAdapter. The activity reference is kept so
 * adapter rows and their listeners can reach it through the loader.
 */
package com.jd.lib.charge.flowlist;

import android.view.View;
import android.widget.AdapterView;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.R;
import com.jd.lib.charge.flowlist.entity.FlowOrder;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class FlowListPageLoader extends NextPageLoader {
    final PhoneChargeFlowListActivity activity;

    FlowListPageLoader(PhoneChargeFlowListActivity activity, IMyActivity activity2, AdapterView listView, View container, String host, JSONObject param) {
        super(activity2, listView, container, host, param);
        this.activity = activity;
    }

    @Override
    protected final ArrayList<?> toList(HttpResponse httpResponse) {
        Log.d("PhoneChargeFlowListActivity", "httpResponse == " + httpResponse.getJSONObject());
        ArrayList<FlowOrder> list = null;
        JSONArray flowOrderListJsonArray = null;
        JSONObject jsonObject = httpResponse.getJSONObject();
        if (jsonObject != null) {
            flowOrderListJsonArray = jsonObject.optJSONArray("orderList");
            // pendingFlow is overwritten by each page's payback value, so the activity keeps the
            // value from the latest page parsed.
            activity.pendingFlow = jsonObject.optString("payback");

            if (flowOrderListJsonArray != null && flowOrderListJsonArray.length() > 0) {
                list = FlowOrder.toList(flowOrderListJsonArray);
            }
        } else if (httpResponse.getFastJsonObject() != null) {
            JDJSONObject jdJsonObject = httpResponse.getFastJsonObject();
            JDJSONArray jdJSONArray = jdJsonObject.optJSONArray("orderList");
            activity.pendingFlow = jdJsonObject.optString("payback");
            if (jdJSONArray != null && jdJSONArray.size() > 0) {
                list = FlowOrder.toList(jdJSONArray);
            }

        }
        // Never returns null: a missing object, a missing orderList, an empty array or a null from
        // FlowOrder.toList all yield an empty list.
        return list == null ? new ArrayList<FlowOrder>() : list;
    }

    protected final void showError() {
    }

    public final void setSelection(int selection) {
    }

    protected final MySimpleAdapter createAdapter(IMyActivity activity, AdapterView listView, ArrayList<?> params) {
        return new FlowOrderAdapter(this, activity, params, R.layout.lib_phone_flow_list_item, new String[0], new int[0]);
    }
}
