/*
 * Binds flow products to selectable RecyclerView cells, each showing the price, an optional
 * promotion badge, a region label and a tip line. One cell is highlighted by selectedIndex.
 * setProducts resets it to 0, and FlowProductClickListener sets it to the tapped position before
 * notifying the listener and rebinding. Null entries in the list get a blanked cell.
 */
package com.jd.lib.charge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.FlowProduct;
import com.jd.lib.charge.helper.ChargeUtil;

import java.util.List;

public final class FlowProductAdapter
    extends RecyclerView.Adapter<FlowProductAdapter.FlowProductViewHolder> {

  private Context context;
  /**
   * Starts at 0, so the first product is highlighted until the user taps another.
   */
  int selectedIndex = 0;
  private List<FlowProduct> products;

  FlowProductListener listener;

	@Override public FlowProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.charge_flow_product_item, parent, false);
    return new FlowProductViewHolder(view);
  }

	@Override public void onBindViewHolder(FlowProductViewHolder vh, int position) {
    // getItemCount returns 0 for a null list, so in practice this guard only matters for null
    // entries.
    final FlowProduct product = products == null ? null : products.get(position);
    if (product == null) {
      vh.valueText.setVisibility(View.GONE);
      vh.discountBackground.setVisibility(View.GONE);
      vh.discountMessage.setVisibility(View.GONE);
      vh.chargeTip.setVisibility(View.GONE);
      vh.statusText.setVisibility(View.GONE);
    } else {
      // price is a yuan string, shown with two decimals.
      vh.valueText.setText(ChargeUtil.formatAmountString(product.price));
      vh.valueText.setVisibility(View.VISIBLE);
      vh.statusText.setVisibility(View.VISIBLE);
      // Both texts get the selected state so the cell renders as one highlighted unit.
      if (selectedIndex == position) {
        vh.valueText.setSelected(true);
        vh.statusText.setSelected(true);
      } else {
        vh.valueText.setSelected(false);
        vh.statusText.setSelected(false);
      }
      if (product.havDiscount) {
        vh.discountBackground.setVisibility(View.VISIBLE);
        // salesSign values 1 to 4 pick their own badge background; any other value uses the
        // generic discount background.
        if (product.salesSign == 1) {
          vh.discountBackground.setBackgroundResource(R.drawable.lib_phone_charge_cu_bj);
        } else if (product.salesSign == 2) {
          vh.discountBackground.setBackgroundResource(R.drawable.lib_phone_charge_jian_bj);
        } else if (product.salesSign == 3) {
          vh.discountBackground.setBackgroundResource(R.drawable.lib_phone_charge_new_bj);
        } else if (product.salesSign == 4) {
          vh.discountBackground.setBackgroundResource(R.drawable.lib_phone_charge_re_bj);
        } else {
          vh.discountBackground.setBackgroundResource(R.drawable.lib_phone_charge_youhui_bj);
        }
        vh.discountMessage.setVisibility(View.VISIBLE);
        vh.discountMessage.setText(product.salesDesc);
      } else {
        vh.discountBackground.setVisibility(View.GONE);
        vh.discountMessage.setVisibility(View.GONE);
      }
      // The part order depends on faceAmount. With faceAmount >= 0 and areaUsed 0 the tip is
      // "全国通用，effectDate，validDate，availableCard"; otherwise it is
      // "validDate，全国通用，effectDate，availableCard". An areaUsed other than 0 or 1 adds no region
      // text.
      StringBuilder message = new StringBuilder();
      if (product.faceAmount >= 0) {
        if (product.areaUsed == 0) {//全国通用
          message.append("全国通用");
        } else if (product.areaUsed == 1) {
          message.append("省内适用");
        }
        message.append("，")
               .append(product.effectDate)
               .append("，")
               .append(product.validDate)
               .append("，")
               .append(product.availableCard);
      } else {
        message.append(product.validDate).append("，");
        if (product.areaUsed == 0) {
          message.append("全国通用");
        } else if (product.areaUsed == 1) {
          message.append("省内适用");
        }
        message.append("，").append(product.effectDate).append("，").append(product.availableCard);
      }

      // For an areaUsed other than 0 or 1, the status text is not set and keeps whatever the
      // reused holder last showed.
      if (product.areaUsed == 0) {//全国
        vh.statusText.setText("全国");
      } else if (product.areaUsed == 1) {
        vh.statusText.setText("省内");
      }
      vh.chargeTip.setText(message.toString());
      vh.chargeTip.setVisibility(View.VISIBLE);
      // The new listener captures the position and product from this bind.
      vh.rootView.setOnClickListener(new FlowProductClickListener(this, position, product));
    }
  }

	@Override public int getItemCount() {
    return products == null ? 0 : products.size();
  }

	public FlowProductAdapter(Context context) {
    this.context = context;
  }

  public void setListener(FlowProductListener listener) {
    this.listener = listener;
  }

  /**
   * Holds the given list by reference, moves the highlight back to the first item and rebinds.
   */
  public void setProducts(List<FlowProduct> flowProducts) {
    products = flowProducts;
    selectedIndex = 0;
    notifyDataSetChanged();
  }

  static final class FlowProductViewHolder extends RecyclerView.ViewHolder {

    View rootView;
    TextView valueText;
    TextView discountBackground;
    TextView discountMessage;
    TextView chargeTip;
    TextView statusText;

    public FlowProductViewHolder(View itemView) {
      super(itemView);
      rootView = itemView.findViewById(R.id.root_view);
      valueText = (TextView) itemView.findViewById(R.id.flow_value);
      discountBackground = (TextView) itemView.findViewById(R.id.hui_bj);
      discountMessage = (TextView) itemView.findViewById(R.id.hui_message);
      chargeTip = (TextView) itemView.findViewById(R.id.flow_charge_tip);
      statusText = (TextView) itemView.findViewById(R.id.flow_status);//省内、全国提示
    }
  }
}
