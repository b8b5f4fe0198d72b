/*
 * Shows coupons in a RecyclerView and tracks which ones are chosen. The host passes the list and
 * any preselected coupons through setCouponsWithExtra, and sets the discount cap with setMaxAmount
 * and the callbacks with setListener. onBindViewHolder draws each row and attaches a
 * CouponClickListener2, which edits selectedCoupons and singleMode on this adapter directly and
 * then asks it to redraw. Rows from index unavailableFrom onward are drawn disabled.
 * clearSelection empties the shared selection list and resets the single-choice flag.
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

public final class CouponAdapter2 extends RecyclerView.Adapter<CouponAdapter2.CouponViewHolder> implements CouponAdapterListener {

    private List<Coupons> coupons;
    private int selectMode = -1;
    /**
     * Selection shared with CouponClickListener2, which creates, clears and fills it. After
     * setCouponsWithExtra it is the caller's own list object, so taps change that list too.
     */
    ArrayList<Coupons> selectedCoupons = new ArrayList<>();
    /**
     * Cap on the summed discount of the coupons already selected; the click listener checks it
     * before adding another multi-select coupon.
     */
    double maxAmount;
    /**
     * 1 while the selection holds a single couponType 1 coupon, 0 otherwise. It decides whether
     * tapping another type of coupon adds to the selection or replaces it.
     */
    int singleMode;
    CouponListener listener;
    private Context context;
    /**
     * Index of the first row drawn disabled; every later row is disabled too, so the list is
     * expected to hold usable coupons first.
     */
    private int unavailableFrom;

    @Override
    public void setCouponsWithExtra(List<Coupons> coupons, ArrayList<Coupons> useList) {
        this.coupons = coupons;
        this.selectedCoupons = useList;
        if (useList != null) {
            if (useList.size() == 1 && useList.get(0).couponType == 1) {
                singleMode = 1;        //  东券只能单选
            }
        }
        notifyDataSetChanged();
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public CouponAdapter2(Context context, int unavailableFrom) {
        this.context = context;
        this.unavailableFrom = unavailableFrom;
    }


    @Override
    public void setCoupons(List<Coupons> coupons, Coupons chosenCoupon) {
    }

    @Override
    public void setListener(CouponListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearSelection() {
        this.selectMode = 0;
        // Clears in place rather than replacing the list, so a caller still holding the list it
        // passed to setCouponsWithExtra sees it emptied.
        if (selectedCoupons != null) {
            selectedCoupons.clear();
        }
        singleMode = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row before coupons
        // is set.
        return coupons == null ? 0 : coupons.size();
    }

    static final class CouponViewHolder extends RecyclerView.ViewHolder {
        public CouponViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            recommendTag = (TextView) itemView.findViewById(R.id.tjcoupon);
            line1 = itemView.findViewById(R.id.line);
            line2 = itemView.findViewById(R.id.line1);
            background = (LinearLayout) itemView.findViewById(R.id.img_main);
            moneyText = (TextView) itemView.findViewById(R.id.money);
            contentText = (TextView) itemView.findViewById(R.id.money_content);
            typeText = (TextView) itemView.findViewById(R.id.coupon_type);
            detailText = (TextView) itemView.findViewById(R.id.coupon_detail);
            dateText = (TextView) itemView.findViewById(R.id.coupon_date);
            checkBox = (CheckBox) itemView.findViewById(R.id.coupon_item_cb);
        }

        View rootView;
        TextView recommendTag;        //    推荐
        View line1, line2;
        LinearLayout background;
        TextView moneyText;
        TextView contentText;
        TextView typeText;       //   京券／东券
        TextView detailText;
        TextView dateText;
        CheckBox checkBox;
    }


    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.phone_charge_coupon_item, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {

        // A null entry keeps its slot but is made invisible in the else branch, so positions still
        // line up with unavailableFrom.
        final Coupons coupon = coupons.get(position);
        if (coupon != null) {
            holder.rootView.setVisibility(View.VISIBLE);
            // Only the first row can carry the recommended tag, and only when its coupon is
            // flagged isRecomm.
            if (position == 0) {
                if (coupon.isRecomm) {
                    holder.recommendTag.setVisibility(View.VISIBLE);    //  推荐
                } else {
                    holder.recommendTag.setVisibility(View.GONE);    //  不推荐
                }
            } else {
                holder.recommendTag.setVisibility(View.GONE);    //  不推荐
            }
            if (position == 0) {
                holder.line1.setVisibility(View.VISIBLE);     //    第一项分隔线
                holder.line2.setVisibility(View.GONE);      //    其它项分隔线
            } else {
                holder.line1.setVisibility(View.GONE);     //    第一项分隔线
                holder.line2.setVisibility(View.VISIBLE);      //    其它项分隔线
            }
            // The discount is cast to int, dropping any fraction, so 5.9 shows as ¥5. The first
            // character, the currency sign, gets one text style and the digits get another.
            SpannableString ss = new SpannableString("¥" + (int) coupon.discount);
            ss.setSpan(new TextAppearanceSpan(context, R.style.coupon_size_0), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //  使用style
            ss.setSpan(new TextAppearanceSpan(context, R.style.coupon_size_1), 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //  使用style
            holder.moneyText.setText(ss, TextView.BufferType.SPANNABLE);

            // couponType 0 hides the quota line. Type 1 shows it with the quota truncated to int,
            // so a quota of 99.5 reads as 99.
            if (coupon.couponType == 0) {
                //   京券
                holder.background.setBackgroundResource(R.drawable.fill_order_jing);   //   背景
                holder.contentText.setVisibility(View.GONE);
                holder.typeText.setBackgroundResource(R.drawable.fill_order_red);   //   背景
                holder.typeText.setText("京券");
            } else if (coupon.couponType == 1) {
                //   东券
                holder.background.setBackgroundResource(R.drawable.fill_order_dong);  //   背景
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText("满" + (int) coupon.quota + "元可用");
                holder.typeText.setBackgroundResource(R.drawable.fill_order_blue);   //   背景
                holder.typeText.setText("东券");
            }
            // Limit info is parsed as HTML, so markup in couponLimitInfo is rendered, indented by
            // the leading tab characters.
            holder.detailText.setText(Html.fromHtml("\t\t\t\t\t\t" + coupon.couponLimitInfo));
            // beginTime and endTime are epoch milliseconds, formatted in the device's default time
            // zone; a new formatter is built on each bind.
            String beginDate = new SimpleDateFormat("yyyy.MM.dd").format(new Date(coupon.beginTime));
            String endDate = new SimpleDateFormat("yyyy.MM.dd").format(new Date(coupon.endTime));
            holder.dateText.setText(beginDate + " - " + endDate);

            //  本单不可用之后的都是灰色
            if (position >= unavailableFrom) {
                holder.rootView.setEnabled(false);
                holder.checkBox.setChecked(false);
                holder.checkBox.setEnabled(false);
                holder.background.setBackgroundResource(R.drawable.fill_order_copon_gray);
                holder.typeText.setBackgroundResource(R.drawable.fill_order_gray);
                holder.detailText.setTextColor(Color.parseColor("#c2c2c2"));
                holder.dateText.setTextColor(Color.parseColor("#c2c2c2"));
            } else {
                holder.rootView.setEnabled(true);
                holder.checkBox.setEnabled(true);
                holder.detailText.setTextColor(Color.parseColor("#686868"));
                holder.dateText.setTextColor(Color.parseColor("#a5a5a5"));
            }
            // The checkbox only mirrors state, and taps go to rootView. This selection check runs
            // after the enable branch, so it sets the final checked state of every row, using
            // equals of Coupons.
            holder.checkBox.setClickable(false);
            if (selectedCoupons != null && selectedCoupons.contains(coupon)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // A new listener on each bind captures this row's coupon, so a recycled view always
            // acts on the coupon it currently shows.
            holder.rootView.setOnClickListener(new CouponClickListener2(this, coupon));
        } else {
            holder.rootView.setVisibility(View.INVISIBLE);
        }
    }
}
