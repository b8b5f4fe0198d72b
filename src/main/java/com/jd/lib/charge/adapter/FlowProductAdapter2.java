/*
 * Shows flow products as RecyclerView rows, each with a radio button, face amount, price and up to
 * three detail lines, and checks the row whose product equals selectedProduct. setProducts
 * replaces the list and refreshes, but setSelectedProduct only stores the value, so the selection
 * appears only after a later refresh. Each bind attaches a FlowProductClickListener2. That
 * listener toggles selectedProduct through the package-private fields, calls the
 * FlowProductListener and refreshes every row, so the radio buttons follow the one shared
 * selection.
 */
package com.jd.lib.charge.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.FlowProduct;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public final class FlowProductAdapter2 extends RecyclerView.Adapter<FlowProductAdapter2.FlowProductViewHolder> {
    private Context context;
    private List<FlowProduct> products;
    /**
     * Shared with FlowProductClickListener2, which toggles it; null means no row is checked.
     */
    FlowProduct selectedProduct;
    FlowProductListener listener;

    public FlowProductAdapter2(Context context) {
        this.context = context;
    }

    public final void setProducts(List<FlowProduct> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public final void setListener(FlowProductListener listener) {
        this.listener = listener;
    }

    public final void setSelectedProduct(FlowProduct selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the RecyclerView can lay out before setProducts is
        // called.
        return products == null ? 0 : products.size();
    }

    @Override
    public final FlowProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lib_phone_charge_special_flow_item, null);
        return new FlowProductViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(FlowProductViewHolder holder, int position) {
        FlowProduct product = products.get(position);
        if (product != null) {
            // Both branches set the radio button explicitly, because holders are recycled and
            // would otherwise keep another row's state.
            if (product.equals(selectedProduct)) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }

            // For faceAmount 500 the amount reads "500M". A null price blanks the money text
            // instead of printing "null" through string concatenation.
            holder.amountText.setText(product.faceAmount + "M");
            if (product.price != null) {
                holder.moneyText.setText("¥ " + product.price);
            } else {
                holder.moneyText.setText("");
            }

            // center
            if (!TextUtils.isEmpty(product.salesDesc)) {
                holder.centerText1.setText(product.salesDesc);
                holder.centerText1.setVisibility(View.VISIBLE);
            } else {
                holder.centerText1.setText("");
                holder.centerText1.setVisibility(View.GONE);
            }

            // Unlike centerText1, this line keeps its old text when hidden; only its visibility
            // changes.
            if (!TextUtils.isEmpty(product.validDate)) {
                holder.centerText2.setText(product.validDate);
                holder.centerText2.setVisibility(View.VISIBLE);
            } else {
                holder.centerText2.setVisibility(View.GONE);
            }

            // Builds the third line from an area label (areaUsed 0 or 1), then the effect date and
            // available card, each prefixed by a full-width comma. Example: areaUsed 1 with only
            // effectDate set gives the label, the comma, then the date. Any other areaUsed with
            // only effectDate set gives a line that starts with the comma.
            StringBuilder sb = new StringBuilder();
            if (product.areaUsed == 0) {
                sb.append("全国通用");
            } else if (product.areaUsed == 1) {
                sb.append("省内适用");
            }
            if (!TextUtils.isEmpty(product.effectDate)) {
                sb.append("，").append(product.effectDate);
            }
            if (!TextUtils.isEmpty(product.availableCard)) {
                sb.append("，").append(product.availableCard);
            }

            // An empty builder means none of the three parts applied, so the line is hidden.
            if (!TextUtils.isEmpty(sb.toString())) {
                holder.centerText3.setText(sb.toString());
                holder.centerText3.setVisibility(View.VISIBLE);
            } else {
                holder.centerText3.setVisibility(View.GONE);
            }

            // Discounted products get a badge chosen by salesSign 1 to 4, and any other value
            // falls back to a general badge.
            if (product.havDiscount) {
                Drawable drawable;
                if (product.salesSign == 1) {
                    drawable = context.getResources().getDrawable(R.drawable.lib_phone_charge_cu_bj);
                } else if (product.salesSign == 2) {
                    drawable = context.getResources().getDrawable(R.drawable.lib_phone_charge_jian_bj);
                } else if (product.salesSign == 3) {
                    drawable = context.getResources().getDrawable(R.drawable.lib_phone_charge_new_bj);
                } else if (product.salesSign == 4) {
                    drawable = context.getResources().getDrawable(R.drawable.lib_phone_charge_re_bj);
                } else {
                    drawable = context.getResources().getDrawable(R.drawable.lib_phone_charge_youhui_bj);
                }

                // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
                // first set to its own minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.centerText1.setCompoundDrawables(drawable, null, null, null);
                holder.centerText1.setCompoundDrawablePadding(DPIUtil.dip2px(5.0f));
                // Makes the first line visible even when salesDesc was empty, so the badge can
                // show on its own.
                holder.centerText1.setVisibility(View.VISIBLE);
            } else {
                // Removes any badge a recycled holder still carries from a discounted product.
                holder.centerText1.setCompoundDrawables(null, null, null, null);
                holder.centerText1.setCompoundDrawablePadding(0);
            }

            // root
            holder.rootView.setOnClickListener(new FlowProductClickListener2(this, product, position));
        }
    }

    /**
     * Looks up the row's child views once per inflated row, so each bind reuses them.
     */
    public static final class FlowProductViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        LinearLayout leftLayout;
        TextView amountText;
        TextView moneyText;
        RadioButton radioButton;
        LinearLayout centerLayout;
        TextView centerText1;
        TextView centerText2;
        TextView centerText3;

        public FlowProductViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.root_view);

            leftLayout = (LinearLayout) itemView.findViewById(R.id.special_flow_item_left);
            amountText = (TextView) itemView.findViewById(R.id.special_flow_amount);
            moneyText = (TextView) itemView.findViewById(R.id.special_flow_money);
            radioButton = (RadioButton) itemView.findViewById(R.id.special_flow_item_right);

            centerLayout = (LinearLayout) itemView.findViewById(R.id.special_flow_item_center);
            centerText1 = (TextView) itemView.findViewById(R.id.special_flow_item_center_tv1);
            centerText2 = (TextView) itemView.findViewById(R.id.special_flow_item_center_tv2);
            centerText3 = (TextView) itemView.findViewById(R.id.special_flow_item_center_tv3);
        }
    }
}
