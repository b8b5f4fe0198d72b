/*
 * Binds category tabs to cells inflated from tab_item, each showing a name, an icon and a red dot
 * when redDotType is set. setData swaps the whole list and redraws every cell. Each bind attaches
 * a new CategoryItemClickListener. That listener forwards the tab and position to the
 * OnCategoryClickListener given to setOnItemClickListener. The listener field is package-private
 * so that class can read it.
 */
package com.jd.lib.charge.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.helper.ChargeUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * 分类格子：图标 + 名称（+红点）。全部分类页面和独立频道的底部入口共用。
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    private final Context context;
    /**
     * Null until setData is called; getItemCount then reports 0 and nothing is bound.
     */
    private List<PczConfig.TabListBean> tabs;
    /**
     * May stay null; taps are then ignored, not failed.
     */
    OnCategoryClickListener listener;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public final void setOnItemClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public final void setData(List<PczConfig.TabListBean> tabs) {
        this.tabs = tabs;
        // There is no diffing, so every visible cell is rebound after a swap.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        PczConfig.TabListBean tab = tabs.get(position);
        holder.label.setText(tab.name);
        // The built-in icon of the category shows until (or unless) its image loads.
        holder.icon.setImageResource(ChargeUtil.getIconResource(tab.id, true));
        // Because the built-in icon is set first on every bind, a recycled cell shows that icon
        // rather than the previous tab's picture while the new image loads.
        JDImageUtils.displayImage(tab.tabImage, holder.icon);
        holder.redDot.setVisibility(tab.redDotType ? View.VISIBLE : View.GONE);
        // The layout's indicator view is hidden in every cell of this grid.
        holder.indicator.setVisibility(View.GONE);
        // The listener keeps the tab and position from this bind; a later setData rebinds and
        // replaces it.
        holder.itemView.setOnClickListener(new CategoryItemClickListener(this, tab, position));
    }

    public static final class CategoryHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;
        final TextView label;
        final ImageView redDot;
        final View indicator;

        CategoryHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.tab_icon);
            label = (TextView) itemView.findViewById(R.id.tab);
            redDot = (ImageView) itemView.findViewById(R.id.tab_spot);
            indicator = itemView.findViewById(R.id.view_indicator);
        }
    }
}
