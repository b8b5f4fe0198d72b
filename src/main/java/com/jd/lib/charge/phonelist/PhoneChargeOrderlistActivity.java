/*
 * Screen listing the user's recharge orders, loaded page by page through a ChargeOrderPageLoader
 * that calls findJmiOrderList with orderTypes "37". onResume reloads the list from page one when
 * the order preferences carry a pending flag: a non-empty phone_charge_orderId_delete string or a
 * true phone_charge_cancle value. Each flag is reset after its reload. Static helpers send
 * deleteCzOrder and queryPczOrderInfo requests, whose replies go to DeleteOrderHttpListener and
 * OrderListHttpListener.
 */
package com.jd.lib.charge.phonelist;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.helper.PreferenceStore;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneChargeOrderlistActivity extends BaseActivity {
	private ImageView backButton;

	ListView orderListView;
	MySimpleAdapter adapter;
	private int currentPage;

	/**
	 * Null or empty input gives "0.00"; otherwise the last two digits become cents, so "905" gives
	 * "9.05".
	 */
	static String formatAmount(String amount) {
		if (!TextUtils.isEmpty(amount)) {
			if (amount.length() >= 3) {
				return amount.substring(0, amount.length() - 2) + "." + amount.substring(amount.length() - 2, amount.length());
			}
			if (amount.length() == 2) {
				return "0." + amount;
			}
			if (amount.length() == 1) {
				return "0.0" + amount;
			}
		}
		return "0.00";
	}

	/**
	 * The id is a long, so there is no blank check, and it is sent as a number rather than as
	 * text.
	 */
	static void deleteOrder(PhoneChargeOrderlistActivity activity, long orderId) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUseFastJsonParser(true);
		httpSetting.setHost(Configuration.getVirtualHost());
		httpSetting.setFunctionId("deleteCzOrder");
		httpSetting.putJsonParam("orderId", orderId);
		httpSetting.setConnectTimeout(120000);
		httpSetting.setEffect(1);
		httpSetting.setListener(new DeleteOrderHttpListener(activity));
		activity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Accepts any BaseActivity and skips only an empty id; extraInfo is passed through to the
	 * listener.
	 */
	static void queryOrderDetail(BaseActivity activity, String orderId, String extraInfo) {
		if (!"".equals(orderId)) {
			HttpSetting httpSetting = new HttpSetting();
			httpSetting.setUseFastJsonParser(true);
			httpSetting.setHost(Configuration.getVirtualHost());
			httpSetting.setFunctionId("queryPczOrderInfo");
			httpSetting.putJsonParam("orderId", orderId);
			httpSetting.setConnectTimeout(120000);
			httpSetting.setListener(new OrderListHttpListener(activity, extraInfo));
			activity.getHttpGroupaAsynPool().add(httpSetting);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置MTA
		setPageId("PhoneCharge_OrderListMain");
		setContentView(R.layout.lib_phone_charge_orderlist);
		currentPage = 1;
		// 标题
		backButton = (ImageView) findViewById(R.id.title_back);
		// 列表listview
		orderListView = (ListView) findViewById(R.id.order_list);
		orderListView.setDivider(null);
		backButton.setOnClickListener(new FinishActivityClickListener(this));
		loadOrderList(orderListView);
	}

	/**
	 * Each call builds a new loader and shows page one, sending its paging values under the "page"
	 * and "pagesize" keys.
	 */
	final void loadOrderList(AdapterView listView) {
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("orderTypes", "37");
		} catch (JSONException e) {
		}
		NextPageLoader nextPageLoader = new ChargeOrderPageLoader(this,
				this, listView, new JDProgressBar(this),
				"findJmiOrderList", requestBody);
		nextPageLoader.setPageNumParamKey("page");
		nextPageLoader.setPageSizeParamKey("pagesize");
		nextPageLoader.setHost(Configuration.getVirtualHost());
		nextPageLoader.showPageOne();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PreferenceStore preferenceStoreDefault = PreferenceStore.getInstance(this, PreferenceStore.orderPrefName);
		String orderId_delete = preferenceStoreDefault.getString("phone_charge_orderId_delete", "");
		if (!TextUtils.isEmpty(orderId_delete)) {
			// If both flags are set, the list is loaded twice in one onResume.
			loadOrderList(orderListView);
			preferenceStoreDefault.putString("phone_charge_orderId_delete", "");
		}
		boolean isCancle = preferenceStoreDefault.getBoolean("phone_charge_cancle");
		if(isCancle){
			loadOrderList(orderListView);
			preferenceStoreDefault.putBoolean("phone_charge_cancle", false);
		}
	}

}
