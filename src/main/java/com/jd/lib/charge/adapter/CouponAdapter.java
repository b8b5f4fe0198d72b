/*
 * Binds a list of coupons to RecyclerView rows, each showing the amount, type, limits and validity
 * dates, with a checkbox marking the one selected coupon. Rows at positions from availableCount
 * onward are drawn grey and disabled. Selection lives in selectedCoupon, which CouponClickListener
 * writes directly on a row click before it notifies the listener and rebinds every row. setCoupons
 * supplies the data and the initial selection; until it runs, the list is empty.
 */
package com.jd.lib.charge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.Coupons;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder>
    implements CouponAdapterListener {

  private Context context;
  /**
   * The coupon whose row shows a checked box, matched with equals during binding; null means none
   * is selected. CouponClickListener reads and writes it directly.
   */
  Coupons selectedCoupon;
  /**
   * Positions 0 to availableCount-1 are usable. For example, 2 with five coupons leaves positions
   * 2, 3 and 4 greyed out.
   */
  private int availableCount;

  /**
   * Optional; CouponClickListener reads it at click time and skips the callback when it is null.
   */
  CouponListener listener;

  private int selectedPosition = -1;//默认选中的下标
  /**
   * Replaced by reference in setCoupons and may become null, which getItemCount treats as empty.
   */
  private List<Coupons> coupons = new ArrayList<>();

	@Override public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context)
        .inflate(R.layout.phone_charge_coupon_item, parent, false);
    return new CouponViewHolder(view);
  }

	@Override
  public void onBindViewHolder(CouponViewHolder holder, int i) {
    // A null entry keeps its slot but is made INVISIBLE rather than GONE.
    final Coupons currentCoupon = coupons.get(i);
    if (currentCoupon != null) {
      holder.rootView.setVisibility(View.VISIBLE);
      // The recommend tag shows only on the first row, and only when that coupon is flagged.
      if (i == 0 && currentCoupon.isRecomm) {
        holder.recommendTag.setVisibility(View.VISIBLE);
      } else {
        holder.recommendTag.setVisibility(View.GONE);
      }
      // Position 0 shows the top divider and hides the bottom one; every other row does the
      // reverse.
      if (i == 0) {
        holder.topLine.setVisibility(View.VISIBLE);
        holder.bottomLine.setVisibility(View.GONE);
      } else {
        holder.topLine.setVisibility(View.GONE);
        holder.bottomLine.setVisibility(View.VISIBLE);
      }
      // The discount is cut to an int, so 5.9 shows as "¥5". The first span styles the currency
      // sign and the second styles the digits.
      SpannableString amount = new SpannableString("¥" + (int) currentCoupon.discount);
      amount.setSpan(new TextAppearanceSpan(context, R.style.coupon_size_0), 0, 1,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      amount.setSpan(new TextAppearanceSpan(context, R.style.coupon_size_1), 1, amount.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      holder.amountText.setText(amount, TextView.BufferType.SPANNABLE);

      // Only types 0 and 1 set the background, the description and the label. Any other type
      // leaves these views as an earlier bind of the reused holder left them.
      if (currentCoupon.couponType == 0) {
        holder.background.setBackgroundResource(R.drawable.fill_order_jing);
        holder.amountDescText.setVisibility(View.GONE);
        holder.typeLabel.setBackgroundResource(R.drawable.fill_order_red);
        holder.typeLabel.setText("京券");
      } else if (currentCoupon.couponType == 1) {
        holder.background.setBackgroundResource(R.drawable.fill_order_dong);
        holder.amountDescText.setVisibility(View.VISIBLE);
        // The quota is also cut to an int, so 100.0 gives "满100元可用".
        holder.amountDescText.setText("满" + (int) currentCoupon.quota + "元可用");
        holder.typeLabel.setBackgroundResource(R.drawable.fill_order_blue);
        holder.typeLabel.setText("东券");
      }
      // Six tab characters are put in front of the limit text before it is parsed as HTML.
      holder.detailText.setText(Html.fromHtml("\t\t\t\t\t\t" + currentCoupon.couponLimitInfo));
      // Both times are read as epoch milliseconds and formatted in the device's default time zone
      // as year.month.day.
      String start =
          new SimpleDateFormat("yyyy.MM.dd").format(new Date(currentCoupon.beginTime));
      String end = new SimpleDateFormat("yyyy.MM.dd").format(new Date(currentCoupon.endTime));
      holder.dateText.setText(start + " - " + end);
      // Unusable rows are unchecked and greyed here. The selection check further down still runs
      // for them.
      if (i >= availableCount) {
        holder.rootView.setEnabled(false);
        holder.checkBox.setChecked(false);
        holder.checkBox.setEnabled(false);
        holder.background.setBackgroundResource(R.drawable.fill_order_copon_gray);
        holder.typeLabel.setBackgroundResource(R.drawable.fill_order_gray);
        holder.detailText.setTextColor(Color.parseColor("#c2c2c2"));
        holder.dateText.setTextColor(Color.parseColor("#c2c2c2"));
      } else {
        holder.rootView.setEnabled(true);
        holder.checkBox.setEnabled(true);
        holder.detailText.setTextColor(Color.parseColor("#686868"));
        holder.dateText.setTextColor(Color.parseColor("#a5a5a5"));
      }
      // The checkbox ignores its own taps, so the row's listener alone decides the selection.
      holder.checkBox.setClickable(false);
      // The listener keeps the coupon and position as they are at bind time.
      holder.rootView.setOnClickListener(new CouponClickListener(this, currentCoupon, i));

      if (selectedCoupon != null && selectedCoupon.equals(currentCoupon)) {
        holder.checkBox.setChecked(true);
      } else {
        holder.checkBox.setChecked(false);
      }
    } else {
      holder.rootView.setVisibility(View.INVISIBLE);
    }
  }

  @Override public int getItemCount() {
    return coupons == null ? 0 : coupons.size();
  }

	public CouponAdapter(Context context, int availableCount) {
    this.context = context;
    this.availableCount = availableCount;
  }

  /**
   * Replaces both the list and the selection, then rebinds every row.
   */
  @Override public void setCoupons(List<Coupons> coupons, Coupons select) {
    this.coupons = coupons;
    this.selectedCoupon = select;
    notifyDataSetChanged();
  }

  @Override public void setCouponsWithExtra(List<Coupons> coupons, ArrayList<Coupons> extra) {
  }

  /**
   * Clearing selectedCoupon and rebinding leaves every checkbox unchecked.
   */
  @Override public void clearSelection() {
    selectedPosition = 0;
    selectedCoupon = null;
    notifyDataSetChanged();
  }

  @Override public void setListener(CouponListener listener) {
    this.listener = listener;
  }

	/**
	 * Looks up each child view once per inflated row so binding can reuse them.
	 */
	static final class CouponViewHolder extends RecyclerView.ViewHolder {

    View rootView;
    TextView recommendTag;
    View topLine;
    View bottomLine;
    LinearLayout background;
    TextView amountText;
    TextView amountDescText;
    TextView typeLabel;
    TextView detailText;
    TextView dateText;
    CheckBox checkBox;

    public CouponViewHolder(View itemView) {
      super(itemView);
      rootView = itemView.findViewById(R.id.root_view);
      recommendTag = (TextView) itemView.findViewById(R.id.tjcoupon);
      topLine = itemView.findViewById(R.id.line);
      bottomLine = itemView.findViewById(R.id.line1);
      background = (LinearLayout) itemView.findViewById(R.id.img_main);
      amountText = (TextView) itemView.findViewById(R.id.money);
      amountDescText = (TextView) itemView.findViewById(R.id.money_content);
      typeLabel = (TextView) itemView.findViewById(R.id.coupon_type);
      detailText = (TextView) itemView.findViewById(R.id.coupon_detail);
      dateText = (TextView) itemView.findViewById(R.id.coupon_date);
      checkBox = (CheckBox) itemView.findViewById(R.id.coupon_item_cb);
    }
  }
}
