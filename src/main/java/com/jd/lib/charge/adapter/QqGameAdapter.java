/*
 * Supplies rows for an AdapterView from a list of QqGameItem.AccessConfig entries, each with a
 * business image and name plus an optional promotion image and text. setAccessConfigs only swaps
 * the list, so the caller must call notifyDataSetChanged before the new list appears. getView
 * reuses a recycled row when its tag holds a QqGameViewHolder; otherwise it inflates a new row and
 * stores the holder as the row's tag.
 */
package com.jd.lib.charge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.QqGameItem;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public final class QqGameAdapter extends BaseAdapter {
    private Context context;
    private List<QqGameItem.AccessConfig> accessConfigs;

    public QqGameAdapter(Context context) {
        this.context = context;
        this.accessConfigs = null;
    }

    public final void setAccessConfigs(List<QqGameItem.AccessConfig> accessConfigs) {
        this.accessConfigs = accessConfigs;
    }

    @Override
    public final int getCount() {
        // A null list reports zero rows, so getView is never asked for a position.
        return accessConfigs == null ? 0 : accessConfigs.size();
    }

    @Override
    public final Object getItem(int position) {
        return getAccessConfig(position);
    }

    private QqGameItem.AccessConfig getAccessConfig(int position) {
        // Returns null for a null list, but a position past the end still throws from List.get.
        return accessConfigs == null ? null : accessConfigs.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they do not stay the same when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        QqGameViewHolder viewHolder;
        View view;

        // The instanceof check also rejects a convertView whose tag was set by other code, and a
        // fresh row is inflated instead.
        if ((convertView != null) && (convertView.getTag() instanceof QqGameViewHolder)) {
            viewHolder = (QqGameViewHolder) convertView.getTag();
            view = convertView;
        } else {
            view = LinearLayout.inflate(context, R.layout.lib_charge_qq_game_item, null);
            viewHolder = new QqGameViewHolder();
            viewHolder.image = (SimpleDraweeView) view.findViewById(R.id.item_img);
            viewHolder.title = (TextView) view.findViewById(R.id.item_txt);
            viewHolder.promotionImage = (SimpleDraweeView) view.findViewById(R.id.item_img_c);
            viewHolder.promotionText = (TextView) view.findViewById(R.id.item_txt_c);

            view.setTag(viewHolder);
        }

        QqGameItem.AccessConfig accessConfig = getAccessConfig(position);
        // A null entry leaves a recycled row showing whatever it held before.
        if (accessConfig != null) {
            if (!TextUtils.isEmpty(accessConfig.busImgUrl)) {
                JDImageUtils.displayImage(accessConfig.busImgUrl, viewHolder.image);
            } else {
                JDImageUtils.displayImage("aa", viewHolder.image);
            }
            if (!TextUtils.isEmpty(accessConfig.busName)) {
                viewHolder.title.setText(accessConfig.busName);
            } else {
                // An empty name clears the title, so a recycled row does not show another entry's
                // name.
                viewHolder.title.setText("");
            }
            if (!TextUtils.isEmpty(accessConfig.promotionImgUrl)) {
                JDImageUtils.displayImage(accessConfig.promotionImgUrl, viewHolder.promotionImage);
                viewHolder.promotionImage.setVisibility(View.VISIBLE);
            } else {
                // Promotion views are hidden rather than cleared, which keeps a reused row from
                // showing stale promotion content.
                viewHolder.promotionImage.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(accessConfig.promotionText)) {
                viewHolder.promotionText.setText(accessConfig.promotionText);
                viewHolder.promotionText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.promotionText.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Holds the four views looked up once when a row is inflated.
     */
    static final class QqGameViewHolder {
        SimpleDraweeView image;
        TextView title;
        SimpleDraweeView promotionImage;
        TextView promotionText;
    }
}
