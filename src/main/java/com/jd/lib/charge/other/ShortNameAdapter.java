/*
 * Supplies the vertical column of short names, one string per row. When hosted by
 * GameListSelectActivity it shrinks each row so the whole column fits inside the container's
 * current height. Rows are recycled through a ShortNameViewHolder kept in the view tag. The
 * container is only read for its height while binding.
 */
package com.jd.lib.charge.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public final class ShortNameAdapter extends BaseAdapter {
    /**
     * Its getHeight value caps the column's total height, and getHeight returns 0 until the
     * container has been laid out.
     */
    private LinearLayout container;

    private Context context;
    private ArrayList<String> names;

    static final class ShortNameViewHolder {
        TextView nameText;
    }

    public ShortNameAdapter(Context context, ArrayList<String> names, LinearLayout container) {
        this.context = context;
        this.names = names;
        this.container = container;
    }

    @Override
    public final int getCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public final Object getItem(int position) {
        return getName(position);
    }

    private String getName(int position) {
        return names == null ? null : names.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShortNameViewHolder holder;

        // A recycled view is reused only when its tag is a ShortNameViewHolder; any other view is
        // replaced by a fresh inflation.
        if (convertView == null || !(convertView.getTag() instanceof ShortNameViewHolder)) {
            convertView = LinearLayout.inflate(context, R.layout.lib_game_charge_game_shortname_item, (ViewGroup) null);
            holder = new ShortNameViewHolder();
            holder.nameText = ((TextView) (convertView.findViewById(R.id.shortname_txt)));
            convertView.setTag(holder);
        } else {
            holder = (ShortNameViewHolder) convertView.getTag();
        }

        String name = getName(position);
        holder.nameText.setText(name);

        if (context instanceof GameListSelectActivity) {
            // Shrink the items so the whole index fits into the container
            int availableHeight = this.container.getHeight() - DPIUtil.dip2px(50f) - 10;

            // Each row is budgeted at 24dp; with 20 names at density 2 that is 960px, which
            // exceeds 890, so each row is shrunk.
            if (DPIUtil.dip2px(names.size() * 24) > availableHeight) {
                ViewGroup.LayoutParams layoutParams = holder.nameText.getLayoutParams();

                // Integer division gives 890 / 20 = 44px per row, so a few pixels may stay unused.
                layoutParams.height = availableHeight / names.size();
                holder.nameText.setLayoutParams(layoutParams);
            }
        }

        return convertView;
    }
}
