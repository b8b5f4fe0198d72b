/*
 * Renders configured tabs, each with an icon, label, selection indicator and red dot. Up to four
 * tabs share the width; with more than four, each tab gets about a 4.5th of it. selectedPosition
 * marks the highlighted tab. TabClickListener changes it and calls the TabSelectListener, and
 * setSelectedPosition lets outside code move it; each change is followed by a full refresh. One
 * stored red_spot_tab flag gates every tab's dot, and it is cleared once a red-dot tab is
 * selected.
 */
package com.jd.lib.charge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.helper.PreferenceStore;
import com.jd.lib.charge.entity.PczConfig;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public final class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
    private List<PczConfig.TabListBean> tabs;
    /**
     * Package-private so TabClickListener can compare and update it on a tap.
     */
    int selectedPosition = 0;
    Context context;
    TabSelectListener listener;
    /**
     * Points at the container of the most recently bound row whose tab id is 1, for outside code
     * to reach. It stays null until such a row binds.
     */
    public ViewGroup firstTabContainer;

    public interface TabSelectListener {
        void onTabSelected(int position, PczConfig.TabListBean tab);
    }

    public TabAdapter(Context context) {
        this.context = context;
    }

    public final void setTabs(List<PczConfig.TabListBean> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public final void setListener(TabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public final TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(TabViewHolder holder, int position) {
        PczConfig.TabListBean tab = tabs.get(position);

        ViewGroup.LayoutParams params = holder.tabContainer.getLayoutParams();
        // Example: if DPIUtil.getWidth() gives 1080 and dip2px(5) gives 15, width is 1065. Six
        // tabs then each get 1065 / 4.5 = 236, and three tabs each get (1065 - 15) / 3 = 350.
        int width = DPIUtil.getWidth() - DPIUtil.dip2px(5.0f);
        int count = getItemCount();

        if (count > 4) {
            params.width = ((int) ((double) width / 4.5f));
        } else if (count > 0 && count <= 4) {
            params.width = (width - DPIUtil.dip2px(5.0f)) / count;
        } else {
            Log.d("TabAdapter", "除数不能为0");
        }
        holder.tabContainer.setLayoutParams(params);

        int paddingTop;

        // Tab id 5 uses a smaller text size and its own top padding.
        if (tab.id == 5) {
            paddingTop = context.getResources().getDimensionPixelOffset(R.dimen.tab_text_margin_top2);
            holder.label.setTextSize(10f);
        } else {
            paddingTop = context.getResources().getDimensionPixelOffset(R.dimen.tab_text_margin_top5);
            holder.label.setTextSize(12f);
        }
        holder.label.setPadding(0, paddingTop, 0, 0);
        holder.label.setText(tab.name);

        // The dot needs both the stored flag and the tab's redDotType. Otherwise it is hidden.
        if (PreferenceStore.getInstance(context, PreferenceStore.mainPrefName).getBoolean("red_spot_tab") && tab.redDotType) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.INVISIBLE);
        }

        if (position == selectedPosition) {
            holder.label.setSelected(true);
            holder.indicator.setVisibility(View.VISIBLE);
            // An empty image URL falls back to the bundled icon for the tab id. Otherwise the URL
            // is loaded, with that same icon as the fallback.
            if (TextUtils.isEmpty(tab.selectedImg)) {
                applyTabIcon(holder.icon, tab.id, true);
            } else {
                ChargeUtil.loadImageWithFallback(tab.selectedImg, holder.icon, ChargeUtil.getIconResource(tab.id, true));
            }
            // Selecting a red-dot tab clears the shared flag, so from the next refresh on no tab
            // shows a dot.
            if (tab.redDotType) {
                hideRedDot(holder.redDot);
            }
        } else {
            holder.label.setSelected(false);
            holder.indicator.setVisibility(View.INVISIBLE);
            if (TextUtils.isEmpty(tab.tabImage)) {
                applyTabIcon(holder.icon, tab.id, false);
            } else {
                ChargeUtil.loadImageWithFallback(tab.tabImage, holder.icon, ChargeUtil.getIconResource(tab.id, false));
            }
        }

        if (tab.id == 1) {
            firstTabContainer = holder.tabContainer;
        }
        // The listener receives both the holder, for its current adapter position, and the
        // bind-time position.
        holder.tabContainer.setOnClickListener(new TabClickListener(this, tab, holder, position));
    }

    /**
     * Clears the stored flag and hides this dot at once, because other rows pick up the change
     * only when they are rebound.
     */
    void hideRedDot(ImageView redDot) {
        PreferenceStore.getInstance(context, PreferenceStore.mainPrefName).putBoolean("red_spot_tab", false);
        redDot.setVisibility(View.INVISIBLE);
    }

    private static void applyTabIcon(SimpleDraweeView icon, int type, boolean selected) {
        int resId = ChargeUtil.getIconResource(type, selected);
        // -1 means there is no bundled icon. The icon is then left as it was, which on a recycled
        // row may be another tab's image.
        if (resId != -1) {
            icon.setImageResource(resId);
        }
    }

    static final class TabViewHolder extends RecyclerView.ViewHolder {
        ViewGroup tabContainer;
        SimpleDraweeView icon;
        TextView label;
        ImageView redDot;
        View indicator;

        public TabViewHolder(View itemView) {
            super(itemView);
            tabContainer = (ViewGroup) itemView.findViewById(R.id.tab_root);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.tab_icon);
            label = (TextView) itemView.findViewById(R.id.tab);
            redDot = (ImageView) itemView.findViewById(R.id.tab_spot);
            indicator = itemView.findViewById(R.id.view_indicator);
        }
    }
}
