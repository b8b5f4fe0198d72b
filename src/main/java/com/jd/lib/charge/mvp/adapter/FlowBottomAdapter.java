/*
 * Renders the data-package drawer. A row of type 3 gets a plain header TextView built in code.
 * Every other row inflates special_flow_item and shows amount, price, label with sales text, area,
 * validity and a radio button. The button is checked only for the row at selectedPosition. A tap
 * goes through FlowBottomItemClickListener, which writes selectedPosition, redraws and calls the
 * listener. For that reason items, selectedPosition and listener are package-private.
 */
package com.jd.lib.charge.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.FlowBottomItem;
import com.jd.lib.charge.entity.FlowProduct;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 流量包抽屉的列表：0 标准包，1 优惠包（传入的特惠包），2 同面额的特惠包，3 特惠包的标题行（无产品）。
 * 单选，选中的行以行号记。
 */
public final class FlowBottomAdapter extends RecyclerView.Adapter<FlowBottomAdapter.ViewHolder> {
    /**
     * Used both as the item type that marks a header and as the view type; types 0, 1 and 2 all
     * map to view type 0.
     */
    private static final int TYPE_HEADER = 3;
    private final Context context;
    List<FlowBottomItem> items;
    /**
     * -1 means no row is checked. setItems does not change it, so the same row number stays
     * checked after the list is replaced.
     */
    int selectedPosition = -1;
    OnFlowBottomItemClickListener listener;

    public FlowBottomAdapter(Context context) {
        this.context = context;
    }

    public void setOnBottomItemClickListener(OnFlowBottomItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<FlowBottomItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The three product types share one layout and differ only in the label text set during
        // binding.
        return items.get(position).getType() == TYPE_HEADER ? TYPE_HEADER : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            TextView header = new TextView(context);
            header.setText("特惠流量包");
            // Converts 10 dp to pixels so the header padding matches on every screen density.
            int padding = DPIUtil.dip2px(10);
            header.setPadding(padding, padding, padding, padding);
            // A view built in code has no layout params of its own, so these make the header span
            // the row width.
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(header);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.lib_phone_charge_special_flow_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FlowBottomItem item = items.get(position);
        FlowProduct product = item.getFlowProduct();
        // A header holder has no amountText, because its findViewById lookups return null. It
        // stops here, as does any row without a product.
        if (holder.amountText == null || product == null) {
            return;
        }
        // For example, a faceAmount of 500 shows as "500M".
        holder.amountText.setText(product.faceAmount + "M");
        // For example, a price of "9.5" shows as "¥ 9.5"; a null price leaves the field empty.
        holder.moneyText.setText(product.price == null ? "" : "¥ " + product.price);
        String label;
        if (item.getType() == 1) {
            label = "优惠";
        } else if (item.getType() == 2) {
            label = "特惠";
        } else {
            // A standard-package row shows "标准" only when isDouble is true; otherwise its label is
            // empty.
            label = item.isDouble() ? "标准" : "";
        }
        StringBuilder sb = new StringBuilder(label);
        if (!TextUtils.isEmpty(product.salesDesc)) {
            // The space is added only after a non-empty label. "特惠" with salesDesc "限时" gives "特惠
            // 限时"; an empty label with the same salesDesc gives just "限时".
            sb.append(sb.length() > 0 ? " " : "").append(product.salesDesc);
        }
        holder.descText.setText(sb.toString());
        // Only areaUsed 1 means province-only; any other value, including 0, shows nationwide.
        holder.areaText.setText(product.areaUsed == 1 ? "省内适用" : "全国通用");
        holder.validText.setText(product.validDate == null ? "" : product.validDate);
        // Set on every bind because holders are recycled; without it a reused row could keep
        // another row's check.
        holder.radioButton.setChecked(position == selectedPosition);
        holder.itemLayout.setOnClickListener(new FlowBottomItemClickListener(this, position));
    }

    /**
     * 一行；itemLayout 是整行的点击区域。
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The whole inflated row, or the header TextView itself for header holders.
         */
        public View itemLayout;
        TextView amountText;
        TextView moneyText;
        TextView descText;
        TextView validText;
        TextView areaText;
        RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView;
            amountText = (TextView) itemView.findViewById(R.id.special_flow_amount);
            moneyText = (TextView) itemView.findViewById(R.id.special_flow_money);
            descText = (TextView) itemView.findViewById(R.id.special_flow_item_center_tv1);
            validText = (TextView) itemView.findViewById(R.id.special_flow_item_center_tv2);
            areaText = (TextView) itemView.findViewById(R.id.special_flow_item_center_tv3);
            radioButton = (RadioButton) itemView.findViewById(R.id.special_flow_item_right);
            if (radioButton != null) {
                // The row takes the tap; the button only shows the state.
                radioButton.setClickable(false);
            }
        }
    }
}
