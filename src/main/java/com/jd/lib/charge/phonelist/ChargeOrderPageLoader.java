/*
 * Loads recharge orders page by page for the list activity. The base loader requests the given url
 * with params and hands each response to toList, which parses it into order entities. It calls
 * createAdapter to build the row adapter, and that adapter is also stored on the activity. Error
 * display and selection are overridden as no-ops, so a failed page shows nothing from this class.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;
import android.widget.AdapterView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.R;
import com.jd.lib.charge.phonelist.entity.ParseJsonToData;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 *         充值订单列表页面数据加载
 */
final class ChargeOrderPageLoader extends NextPageLoader {

    /** 上层界面 */
    final PhoneChargeOrderlistActivity activity;

    ChargeOrderPageLoader(PhoneChargeOrderlistActivity activity, IMyActivity mType,
            AdapterView paramAdapterView, View paramView, String url, JSONObject params) {
        super(mType, paramAdapterView, paramView, url, params);
        this.activity = activity;
    }

    @Override
    protected void showError() {

    }

    @Override
    public void setSelection(int arg0) {

    }

    @Override
    protected ArrayList<?> toList(HttpResponse paramHttpResponse) {

        // The JSONObjectProxy form of the response is preferred. When it is null, the same parser
        // is called on the fastjson form of the body.
        JSONObjectProxy json = paramHttpResponse.getJSONObject();
        if (json != null) {
            return ParseJsonToData.parseJSONtoListChargeOrder(json);
        } else {
            // 没有JSONObjectProxy时改用fastjson解析
            JDJSONObject jsonFast = paramHttpResponse.getFastJsonObject();
            return ParseJsonToData.parseJSONtoListChargeOrder(jsonFast);
        }
    }

    @Override
    protected MySimpleAdapter createAdapter(IMyActivity paramIMyActivity, AdapterView paramAdapterView,
            ArrayList<?> paramArrayList) {
        String[] arrayOfString = new String[]{};
        int[] arrayOfInt = {};
        // ChargeOrderAdapter.getView sets every row view itself, so the base adapter gets empty
        // mapping arrays. Storing the adapter on the activity lets the activity reach the current
        // list data.
        activity.adapter = new ChargeOrderAdapter(ChargeOrderPageLoader.this, paramIMyActivity, paramArrayList,
                R.layout.lib_phone_charge_orderlist_item, arrayOfString, arrayOfInt, paramIMyActivity);
        return activity.adapter;
    }
}
