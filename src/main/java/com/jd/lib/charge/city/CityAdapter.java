/*
 * Adapts a flat list of CityBean rows into two row kinds: entries with an empty cityName render as
 * letter headers showing cityPinyinOne, the rest as clickable city names. setCities replaces the
 * list and redraws everything. Each bound city row gets a CityItemClickListener, which maps the
 * row back to its bean and calls the CityClickListener. The list and listener fields are
 * package-visible for that listener.
 */
package com.jd.lib.charge.city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.City;

import java.util.List;

public final class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
     CityClickListener listener;
     /**
      * Held as given, not copied; null until setCities, and getItemCount is 0 while it is null.
      */
     List<City.CityBean> cities;

    public final void setOnCityClickListener(CityClickListener cityClickListener) {
        listener = cityClickListener;
    }

    public CityAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the header layout, 1 the city layout.
        if (viewType == 0) {
            return new TipViewHolder(inflater.inflate(R.layout.charge_city_item_tip, parent, false));
        } else {
            return viewType == 1 ? new CityViewHolder(inflater.inflate(R.layout.charge_city_item, parent, false)) : null;
        }
    }

    public final void setCities(List<City.CityBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    /**
     * Headers only get text. City rows get a fresh click listener on each bind; it reads the
     * position at click time, so a row that moved since binding still reports the right city.
     */
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ((TipViewHolder) holder).textView.setText(cities.get(position).cityPinyinOne);
        } else {
            CityViewHolder viewHolder = (CityViewHolder) holder;
            viewHolder.textView.setText(cities.get(position).cityName);
            viewHolder.textView.setOnClickListener(new CityItemClickListener(this, holder));
        }
    }

    // 0: 字母标题, 1: 城市
    public final int getItemViewType(int position) {
        return cities != null && cities.size() >= position ? (TextUtils.isEmpty(cities.get(position).cityName) ? 0 : 1) : -1;
    }

    @Override
    public final int getItemCount() {
        return cities != null ? cities.size() : 0;
    }

    /**
     * Receives the bean of the tapped city row.
     */
    public interface CityClickListener {
        void onCityClick(City.CityBean city);
    }

    public static final class CityViewHolder extends RecyclerView.ViewHolder {
         TextView textView;

        public CityViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    public static final class TipViewHolder extends RecyclerView.ViewHolder {
         TextView textView;

        public TipViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
