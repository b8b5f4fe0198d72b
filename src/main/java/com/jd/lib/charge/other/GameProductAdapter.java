/*
 * Binds a list of GameProduct rows to list item views, showing each row either as a section header
 * or as a plain entry. A row counts as a header when its brandName equals one of two fixed labels
 * or any string in productNames. Header text goes into alphaText and entry text into nameText,
 * with the other view hidden. Item views are recycled through a ProductViewHolder kept in the view
 * tag. setData swaps both lists at once.
 */
package com.jd.lib.charge.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;

import java.util.ArrayList;

public final class GameProductAdapter extends BaseAdapter {
    private Context context;
    /**
     * Strings whose rows are drawn as headers; must be non-null whenever getView binds a product
     * that is not one of the two fixed labels.
     */
    private ArrayList<String> productNames;
    /**
     * Rows backing the adapter; null makes getCount return 0 and getProduct return null.
     */
    private ArrayList<GameProduct> products;

    /**
     * Caches the item's child views so findViewById runs once per inflated view rather than on
     * every bind.
     */
    static final class ProductViewHolder {
        TextView alphaText;
        TextView nameText;
        SimpleDraweeView lastLineImage;
    }

    public GameProductAdapter(Context context, ArrayList<String> productNames, ArrayList<GameProduct> products) {
        this.context = context;
        this.productNames = productNames;
        this.products = products;
    }

    @Override
    public final int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public final Object getItem(int position) {
        return getProduct(position);
    }

    private GameProduct getProduct(int position) {
        // An index outside the list makes get throw; only a null list yields null.
        return products == null ? null : (GameProduct) products.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change after setData.
        return position;
    }

    @Override
    public final View getView(int index, View view, ViewGroup viewGroup) {
        ProductViewHolder holder;

        // A recycled view whose tag is not a ProductViewHolder is inflated fresh instead of being
        // cast.
        if (view == null || !(view.getTag() instanceof ProductViewHolder)) {
            view = LinearLayout.inflate(this.context, R.layout.lib_game_charge_game_item, (ViewGroup) null);
            holder = new ProductViewHolder();
            holder.alphaText = ((TextView) (view.findViewById(R.id.lib_game_charge_game_item_alpha)));
            holder.nameText = ((TextView) (view.findViewById(R.id.lib_game_charge_game_item_tv)));
            holder.lastLineImage = ((SimpleDraweeView) (view.findViewById(R.id.lib_game_charge_game_item_last_line)));
            view.setTag(holder);
        } else {
            holder = (ProductViewHolder) view.getTag();
        }

        GameProduct product = getProduct(index);

        // With a null product the recycled view keeps whatever text and visibility it last showed.
        if (product != null) {
            // Section headers (history, search results or an index name) use the header text view
            boolean isSpecial;

            if ("历史记录".equals(product.brandName)) {
                isSpecial = true;
            } else if ("搜索结果".equals(product.brandName)) {
                isSpecial = true;
            } else {
                isSpecial = false;
                int nameIndex = 0;

                // Linear, case-sensitive scan; with productNames ["A", "B"] a brandName of "B"
                // becomes a header and "b" does not.
                while (nameIndex < this.productNames.size()) {
                    // brandName must be non-null to reach this comparison.
                    if (product.brandName.equals(this.productNames.get(nameIndex))) {
                        isSpecial = true;
                        break;
                    }
                    ++nameIndex;
                }
            }

            // Both branches set both visibilities, because a recycled view may still carry the
            // opposite state.
            if (isSpecial) {
                holder.alphaText.setText(product.brandName);
                holder.alphaText.setVisibility(View.VISIBLE);
                holder.nameText.setVisibility(View.GONE);
            } else {
                holder.nameText.setText(product.brandName);
                holder.alphaText.setVisibility(View.GONE);
                holder.nameText.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    /**
     * Replaces both references and does not notify observers itself.
     */
    public final void setData(ArrayList<String> names, ArrayList<GameProduct> products) {
        this.productNames = names;
        this.products = products;
    }
}
