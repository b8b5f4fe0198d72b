/*
 * Feeds a list of saved account strings to a list view, drawing the part of each row that matches
 * the typed prefix darker than the rest. getView reuses row views through ViewHolder tags and
 * binds a delete listener to each row's icon. updateData swaps the list and the prefix that later
 * getView calls read.
 */
package com.jd.lib.charge.directbuy;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.charge.R;

import java.util.ArrayList;

public final class AccountAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports zero rows.
     */
    private ArrayList<String> items;
    OnAccountDeleteListener deleteListener;
    private Context context;
    private String filterPrefix="";

    private String getItemText(int position) {
        return items==null?"":items.get(position);
    }

    public AccountAdapter(Context context, ArrayList<String> items,
                   OnAccountDeleteListener listener, String filterPrefix) {
        this.context = context;
        this.items = items;
        deleteListener = listener;
        this.filterPrefix = filterPrefix;
    }

    /**
     * Only replaces the fields; nothing here calls notifyDataSetChanged.
     */
    public final void updateData(ArrayList<String> items,String filterPrefix) {
        this.items = items;
        this.filterPrefix = filterPrefix;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lib_game_charge_account_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.account_item_tv);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.account_item_cancle);
            convertView.setTag(holder);
        } else {
            holder = (AccountAdapter.ViewHolder) convertView.getTag();
        }
        final String item = getItemText(position);
        String text = item;
        // Example: prefix "138" and item "13800" give a #252525 span "138" followed by a #666666
        // span "00". An empty prefix matches every non-empty item, which leaves the first span
        // empty.
        if(!TextUtils.isEmpty(item)&&item.startsWith(filterPrefix)){
            text="<font color='#252525'>"+filterPrefix+"</font>";
            text+="<font color= '#666666'>"+item.substring(filterPrefix.length())+"</font>";
        }
        holder.textView.setText(Html.fromHtml(text));
        // A new listener is bound on every call, so a recycled row's icon refers to the item that
        // row now shows.
        holder.deleteIcon.setOnClickListener(new ItemClickListener(this, item));
        return convertView;
    }

    static final class ViewHolder {

        TextView textView;
        ImageView deleteIcon;
    }
}
