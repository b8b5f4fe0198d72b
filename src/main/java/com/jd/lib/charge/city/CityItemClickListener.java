/*
 * Click handler for one city row: on click it takes the holder's current adapter position and
 * passes that bean to the adapter's listener. It does nothing when no listener is set or the row
 * has left the adapter (NO_POSITION).
 */
package com.jd.lib.charge.city;

import android.support.v7.widget.RecyclerView;
import android.view.View;

 final class CityItemClickListener implements View.OnClickListener {

     final CityAdapter adapter;

     final RecyclerView.ViewHolder holder;

    CityItemClickListener(CityAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            adapter.listener.onCityClick(adapter.cities.get(holder.getAdapterPosition()));
        }
    }
}
