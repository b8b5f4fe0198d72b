/*
 * Lists string items as buttons, highlights the one at selectedPosition and reports taps through
 * GameItemClickListener. That listener writes selectedPosition and calls GameBusinessListener with
 * the item, its index and the businessType given at construction. setItems redraws the list;
 * setSelectedPosition does not, so a new selection shows on the next bind, such as after a
 * following setItems.
 */
package com.jd.lib.charge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jd.lib.charge.R;

import java.util.List;

public final class GameBusinessAdapter extends RecyclerView.Adapter<GameBusinessAdapter.GameViewHolder> {
    /**
     * -1 means nothing is highlighted; a tap also leaves this value when the holder has no adapter
     * position.
     */
    int selectedPosition = -1;
    String businessType;
    List<String> items;
    GameBusinessListener listener;
    private Context context;

    static final class GameViewHolder extends RecyclerView.ViewHolder {
        public GameViewHolder(View itemView) {
            super(itemView);
            button = (Button) itemView.findViewById(R.id.lib_game_charge_dialog_item_tv);
        }

        Button button;
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, int position) {
        // An empty or null string gives a blank, disabled button, so that slot cannot be tapped.
        // items is non-null here because getItemCount returns 0 when it is null.
        if (!TextUtils.isEmpty(items.get(position))) {
            holder.button.setText(items.get(position));
            holder.button.setEnabled(true);
        } else {
            holder.button.setText("");
            holder.button.setEnabled(false);
        }

        if (selectedPosition == position) {
            holder.button.setSelected(true);
        } else {
            holder.button.setSelected(false);
        }
        // The listener holds the holder rather than the position, so the index is read at tap
        // time.
        holder.button.setOnClickListener(new GameItemClickListener(this, holder));
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.charge_qq_game_business_item, parent, false);
        return new GameViewHolder(view);
    }

    public GameBusinessAdapter(Context context, String businessType) {
        this.context = context;
        this.businessType = businessType;
    }

    public void setListener(GameBusinessListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface GameBusinessListener {
        void onBusinessSelected(String business, int position, String businessType);
    }

}
