/*
 * Feeds a ListView with living-payment items, each row showing an icon and a title. Items with
 * status 0 appear active and may show the masked name and bill key of a saved record. Other
 * statuses appear grey, with the item's title text as a message. setItems and setCityId only store
 * their values, so the caller must call notifyDataSetChanged to refresh.
 */
package com.jd.lib.charge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.living.ChargeItem.ItemBean;
import com.jd.lib.charge.entity.living.RecordInfo.Record;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public final class LivingChargeItemAdapter extends BaseAdapter {

  private Context context;
  private List<ItemBean> items;
  /**
   * -1 until setCityId is called; a record is shown only when its cityId equals this value.
   */
  private long selectedCityId;

  public LivingChargeItemAdapter( Context context ) {
    this.context = context;
    items = null;
    selectedCityId = -1;
  }

  public void setCityId( long cityId ) {
    selectedCityId = cityId;
  }

  public void setItems( List<ItemBean> items ) {
    this.items = items;
  }

  @Override
  public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public Object getItem( int position ) {
    return getItemBean(position);
  }

  private ItemBean getItemBean( int position ) {
    return items == null ? null : items.get(position);
  }

  @Override
  public long getItemId( int position ) {
    // The row id is simply the position.
    return position;
  }

  @Override
  public View getView( int position, View convertView, ViewGroup parent ) {
    LivingItemViewHolder holder;
    // A recycled view is reused only if its tag is this adapter's holder; otherwise a fresh row is
    // inflated and gets a holder as its tag.
    if ( convertView == null || !(convertView.getTag() instanceof LivingItemViewHolder) ) {
      convertView = LinearLayout.inflate(context, R.layout.lib_charge_living_item, null);
      holder = new LivingItemViewHolder();
      holder.titleText = (TextView) convertView.findViewById(R.id.item_txt);
      holder.messageText = (TextView) convertView.findViewById(R.id.item_message);
      holder.image = (SimpleDraweeView) convertView.findViewById(R.id.item_img);
      holder.arrow = (ImageView) convertView.findViewById(R.id.arrow_1);
      holder.nameText = (TextView) convertView.findViewById(R.id.fullName);
      holder.keyText = (TextView) convertView.findViewById(R.id.billKey);
      holder.divider = convertView.findViewById(R.id.log_line);
      convertView.setTag(holder);
    } else {
      holder = (LivingItemViewHolder) convertView.getTag();
    }

    ItemBean item = getItemBean(position);
    if ( item != null ) {
      holder.titleText.setText(item.itemName);
      // An itemId of -1 means imgUrl holds a drawable resource id as decimal text. A parse failure
      // or a missing resource is swallowed, and the image keeps its previous content.
      if ( item.itemId != -1 ) {
        JDImageUtils.displayImage(item.imgUrl, holder.image);
      } else {
        try {
          int id = Integer.parseInt(item.imgUrl);
          holder.image.setImageDrawable(context.getResources().getDrawable(id));
        } catch (Exception ignored) {
        }
      }

      // Active rows first hide every optional view, then reveal only the record parts that apply.
      if ( item.status == 0 ) { 
        holder.titleText.setTextColor(Color.parseColor("#232326"));
        holder.arrow.setVisibility(View.VISIBLE);
        holder.messageText.setVisibility(View.GONE);
        holder.nameText.setVisibility(View.GONE);
        holder.keyText.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
        Record record = item.record;
        // The record counts only if it belongs to this item and to the selected city.
        if ( record != null && record.itemId == item.itemId && record.cityId == selectedCityId ) {
          if ( TextUtils.isEmpty(record.fullName) ) {
            holder.nameText.setVisibility(View.GONE);
          } else {
            holder.nameText.setVisibility(View.VISIBLE);
            // Names longer than one character keep only their first character plus "**", so "ABC"
            // becomes "A**"; a single character shows unchanged.
            if ( record.fullName.length() > 1 ) {
              holder.nameText.setText(record.getFullName().substring(0, 1) + "**");
            } else {
              holder.nameText.setText(record.getFullName());
            }
          }

          if ( TextUtils.isEmpty(record.getBillKey()) ) {
            holder.keyText.setVisibility(View.GONE);
          } else {
            holder.keyText.setVisibility(View.VISIBLE);
            holder.keyText.setText(getAsterisk(record.getBillKey()));
          }

          // The divider appears only when both the name and the key are shown.
          if ( !TextUtils.isEmpty(record.fullName) && !TextUtils.isEmpty(record.getBillKey()) ) {
            holder.divider.setVisibility(View.VISIBLE);
          }
        } else {
          holder.keyText.setVisibility(View.GONE);
          holder.nameText.setVisibility(View.GONE);
        }
      } else {
        // Inactive rows grey out, drop the arrow and record fields, and show the item's title as
        // the message.
        holder.titleText.setTextColor(Color.parseColor("#bfbfbf"));
        holder.messageText.setTextColor(Color.parseColor("#bfbfbf"));
        holder.arrow.setVisibility(View.GONE);
        holder.nameText.setVisibility(View.GONE);
        holder.keyText.setVisibility(View.GONE);
        holder.messageText.setVisibility(View.VISIBLE);
        holder.messageText.setText(item.title);
        holder.divider.setVisibility(View.GONE);
      }
    }

    return convertView;
  }

  // Masks characters 4 to 7 of the bill key with asterisks.
  private static String getAsterisk( String billKey ) {
    // Keys of three characters or fewer come back unchanged. "12345" becomes "123****", which is
    // longer than the input, and "1234567890" becomes "123****890".
    if ( !TextUtils.isEmpty(billKey) && billKey.length() > 3 ) {
      if ( billKey.length() <= 7 ) {
        billKey = billKey.substring(0, 3) + "****";
      } else {
        billKey = billKey.substring(0, 3) + "****" + billKey.substring(7, billKey.length());
      }
    }
    return billKey;
  }

  /**
   * Stored as the row view's tag so getView can reuse its view lookups.
   */
  static final class LivingItemViewHolder {

    TextView titleText;
    TextView messageText;
    SimpleDraweeView image;
    ImageView arrow;
    TextView nameText;
    TextView keyText;
    View divider;
  }
}
