/*
 * Loads the order list page by page for QBGameOrderListActivity on top of NextPageLoader. Before
 * each request it writes the current page number into the params and limits the request to a
 * single attempt using the fast JSON parser. toList turns each response into GameOrder rows,
 * records totalCount and payBackUrl, and updates the empty-page counter. Every response, and every
 * error, makes the activity call refreshOrders. createAdapter supplies ChargeRecordAdapter, whose
 * listeners reach back through the activity field.
 */
package com.jd.lib.charge.qbgamelist;

import android.view.View;
import android.widget.AdapterView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.R;
import com.jd.lib.charge.qbgamelist.entity.GameOrder;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameOrderPageLoader
  extends NextPageLoader
{
  private boolean enabled;
  /**
   * This field is package-visible because the adapter and its listeners read it and cast it to
   * QBGameOrderListActivity.
   */
  IMyActivity activity = null;
  /**
   * Holds the page list most recently parsed by toList.
   */
  private ArrayList<GameOrder> orders = null;
  private int totalCount = 0;
  private String payBackUrl;
  private int emptyPageCount = 0;
  
  public GameOrderPageLoader(IMyActivity myActivity, AdapterView adapterView, View loadingView, String functionId, JSONObject params, String pageKey)
  {
    super(myActivity, adapterView, loadingView, functionId, params, pageKey);
    activity = myActivity;
    enabled = true;
  }
  
  protected final void handleParamsBeforeLoading()
  {
    try
    {
      // pageNum and pageNumParamKey come from NextPageLoader, and the number is sent as text; page
      // 3, for example, is sent as "3". A JSONException is logged only when verbose logging is on.
      getParams().put(pageNumParamKey, "" + String.valueOf(pageNum));
    }
    catch (JSONException e)
    {
      if (Log.V) {
        Log.v("NextPageLoader", "JSONException -->> ", e);
      }
    }
  }
  
  public final void setSelection(int position) {}
  
  @Override
  protected final void handleHttpSetttingBeforeLoading(HttpSetting setting)
  {
    super.handleHttpSetttingBeforeLoading(setting);
    // One attempt means a failed page request is not retried at this level.
    setting.setAttempts(1);
    setting.setUseFastJsonParser(true);
  }
  
  protected final ArrayList<?> toList(HttpResponse response)
  {
    if (Log.I) {
      Log.i("MyGoodsOrderListNextPageLoader", "httpResponse-->>string" + response.getString());
    }
    // A response without a JSON body, or without "result", leaves result null, so the fields below
    // keep their previous values.
    JDJSONObject result = response.getFastJsonObject() == null ? null : response.getFastJsonObject().getJSONObject("result");
    if (result != null)
    {
      // If the key is absent, totalCount defaults to 10.
      totalCount = result.optInt("totalCount", 10);
      payBackUrl = result.optString("payBackUrl");
      orders = GameOrder.toList(result.getJSONArray("orderLists"));
    }
    // counts consecutive pages that came back without orders
    if ((orders != null) && (!orders.isEmpty())) {
      emptyPageCount = 0;
    } else {
      emptyPageCount += 1;
    }
    // toList never returns null, because a missing list becomes an empty one.
    if (orders == null) {
      orders = new ArrayList<>();
    }
    ((QBGameOrderListActivity)activity).refreshOrders();
    return orders;
  }
  
  protected final void showError()
  {
    ((QBGameOrderListActivity)activity).refreshOrders();
  }
  
  protected final MySimpleAdapter createAdapter(IMyActivity myActivity, AdapterView adapterView, ArrayList<?> list)
  {
    // The layout is the record item, the from/to arrays are empty, and the same activity is passed
    // both as the adapter's context and as its owner.
    return new ChargeRecordAdapter(this, myActivity, list, R.layout.lib_game_charge_record_item, new String[0], new int[0], myActivity);
  }
}
