/*
 * Binds one GameOrder to each row of the order list that GameOrderPageLoader creates. getView lets
 * MySimpleAdapter supply the row view, then fills the name, logo, order id, status, price, time
 * and action button by hand. It attaches new listeners on every bind: a pay or buy-again listener
 * on the button, and a detail listener on the whole row.
 */
package com.jd.lib.charge.qbgamelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.qbgamelist.entity.GameOrder;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

final class ChargeRecordAdapter
  extends MySimpleAdapter
{
  /**
   * The listeners read the hosting activity through this loader.
   */
  final GameOrderPageLoader loader;
  /**
   * Owner activity used by OrderDetailClickListener to start the detail screen.
   */
  final IMyActivity activity;
  
  /**
   * The first IMyActivity goes to the superclass, while ownerActivity is kept separately.
   * GameOrderPageLoader.createAdapter passes the same object for both.
   */
  ChargeRecordAdapter(GameOrderPageLoader pageLoader, IMyActivity myActivity, List list, int layoutId, String[] from, int[] to, IMyActivity ownerActivity)
  {
    super(myActivity, list, layoutId, from, to);
    loader = pageLoader;
    activity = ownerActivity;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // Rows may be recycled, so every view below is reset on each call. If getItem returns null,
    // the row is returned as the superclass left it, with no listeners replaced.
    View itemView = super.getView(position, convertView, parent);
    TextView priceText = (TextView)itemView.findViewById(R.id.lib_game_charge_item_real_price);
    TextView timeText = (TextView)itemView.findViewById(R.id.lib_game_charge_item_time);
    TextView statusText = (TextView)itemView.findViewById(R.id.lib_game_charge_order_status);
    ImageView completeIcon = (ImageView)itemView.findViewById(R.id.complete);
    TextView orderIdText = (TextView)itemView.findViewById(R.id.lib_game_charge_confirm_game);
    TextView chargeButton = (TextView)itemView.findViewById(R.id.charge_btn);
    ImageView logoImage = (ImageView)itemView.findViewById(R.id.lib_game_charge_item_img);
    TextView nameText = (TextView)itemView.findViewById(R.id.lib_game_charge_item_name);
    GameOrder order = (GameOrder)getItem(position);
    if (order != null)
    {
      nameText.setText(order.title);
      JDImageUtils.displayImage(order.logo, logoImage);
      orderIdText.setText(String.valueOf(order.orderId));
      statusText.setText(order.orderStatusStr);
      // The status string decides between the status label and the complete icon. Exactly one of
      // the two is visible after this branch.
      if ("".equals(order.orderStatusStr))
      {
        statusText.setVisibility(View.GONE);
        completeIcon.setVisibility(View.VISIBLE);
      }
      else
      {
        statusText.setVisibility(View.VISIBLE);
        completeIcon.setVisibility(View.GONE);
      }
      // The total fee is turned into text with String.valueOf, then formatted by
      // ChargeUtil.formatPriceText.
      priceText.setText("" + ChargeUtil.formatPriceText(String.valueOf(order.orderTotalFee)));
      timeText.setText(ChargeUtil.formatTimestamp(order.created));
      chargeButton.setText(GameChargeDetailActivity.getActionText(order.orderStatus));
      chargeButton.setVisibility(View.VISIBLE);
      // The button's text, just set from getActionText, decides whether a tap pays or buys again.
      // Replacing the listener on every bind keeps a recycled row from acting on a previous order.
      if (chargeButton.getText().equals("")) {
        chargeButton.setOnClickListener(new PayClickListener(this, order));
      } else {
        chargeButton.setOnClickListener(new BuyAgainClickListener(this, order));
      }
      itemView.setOnClickListener(new OrderDetailClickListener(this, order));
    }
    return itemView;
  }
}
