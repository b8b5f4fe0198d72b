/*
 * Shows the coupons that can be applied to a charge order, taking them from a "game.json" string,
 * a "card.json" string or parcelable lists in the launching intent. onCreate parses the usable and
 * unusable lists and matches the preselected ids in couponIds against the usable ones to total
 * discountTotal and usedCount. It then moves the recommended coupon to the front, appends the
 * unusable coupons after the usable ones, and passes the combined list with the usable count to
 * CouponAdapter. The adapter greys out rows at or past that count and ticks rows whose id appears
 * in couponIds. The static helpers build the use-tip dialog and an HTML summary from the
 * activity's payMoney, usedCount and discountTotal.
 */
package com.jd.lib.charge.directbuy;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.jd.lib.charge.R;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.entity.Coupons;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameChargeCouponActivity extends BaseActivity {

	private ListView couponListView;
	private LinearLayout emptyLayout;
	// 列表布局
	private RelativeLayout listLayout;

	/**
	 * After onCreate this holds the usable coupons followed by the unusable ones, with
	 * enabledCount marking where the unusable part starts.
	 */
	ArrayList<Coupons> coupons = null;
	ArrayList<Coupons> unavailableCoupons = null;

	private TextView tipText1;
	private TextView tipText2;
	private Button confirmButton;
	private Button tipButton;
	private SimpleDraweeView tipImage;
	private TextView useTipView;
	private ImageView backButton;

	long payMoney;
	/**
	 * Comma-separated ids of the selected coupons, such as "a,b"; when it is non-empty, onCreate
	 * ends it with an extra comma, giving "a,b,".
	 */
	String couponIds = "";
	private String placeholder = "";
	ArrayList<Coupons> selectedCoupons = null;

	private CouponAdapter adapter = null;

	/**
	 * Sum of discount * 100 over the preselected usable coupons, so a single coupon with discount
	 * 5 gives 500; the summary passes it to centToYuan.
	 */
	int discountTotal = 0;// 优惠金额
	int usedCount = 0;
	/**
	 * Set to "4" when a matched coupon has couponType 1 and to "3" otherwise; each later match
	 * overwrites it, so the last match decides.
	 */
	String couponTypeCode = "";
	
	boolean fromGameJson = false;
	boolean fromCardJson = false;
	boolean singleSelect = false;
	
	private String pendingText = "";

	// number of usable coupons; list items from this position on are shown disabled
	private int enabledCount = 0;

	/**
	 * Server-supplied text from DirectBuyPresenter.couponPageText is preferred. The built-in text is
	 * used only when that text is absent or empty, and singleSelect chooses between the phone and card variants.
	 */
	static void showUseTipDialog(GameChargeCouponActivity activity) {
		String message;
		if (activity.singleSelect && DirectBuyPresenter.couponPageText != null
				&& !TextUtils.isEmpty(DirectBuyPresenter.couponPageText.phoneCouponUseDesc)) {
			message = DirectBuyPresenter.couponPageText.phoneCouponUseDesc;
		} else if (!activity.singleSelect && DirectBuyPresenter.couponPageText != null
				&& !TextUtils.isEmpty(DirectBuyPresenter.couponPageText.qqCardCouponUseDesc)) {
			message = DirectBuyPresenter.couponPageText.qqCardCouponUseDesc;
		} else if (activity.singleSelect) {
			message = "1.列表只展示业务相关优惠券\n\n"
					+ "2.一个订单只能使用一张优惠券\n\n"
					+ "3.京券金额大于订单应付金额，差额不予退回";
		} else {
			message = "1.列表只展示业务相关优惠券\n\n"
					+ "2.京券可以叠加，东券不能叠加，移动专享京券（东券）和普通京券（东券）不可同时使用\n\n"
					+ "3.京券金额大于订单应付金额，差额不予退回";
		}
		// The dialog can also be dismissed by touching outside it.
		JDDialog dialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle5(activity, "使用说明", message, "我知道了");
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Both amounts go through ChargeUtil.centToYuan and are wrapped in colored font tags;
	 * usedCount is inserted as a plain count.
	 */
	static String buildCouponSummaryHtml(GameChargeCouponActivity activity) {
		return "订单金额<font color='#d63f4a'>" + ChargeUtil.centToYuan(String.valueOf(activity.payMoney))
				+ "</font>元，已使用<font color='#d63f4a'>" + activity.usedCount
				+ "</font>张优惠券抵扣<font color='#d63f4a'>"
				+ ChargeUtil.centToYuan(String.valueOf(activity.discountTotal))
				+ "</font>元，超过部分不找零";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_phone_charge_coupon);
		backButton = (ImageView) findViewById(R.id.title_back);
		backButton.setOnClickListener(new CouponCloseListener(this));

		useTipView = (TextView) findViewById(R.id.use_tip);
		useTipView.setOnClickListener(new CouponResetListener(this));

		String couponCanUseList = "";
		String couponCanNotUseList = "";
		// game.json takes precedence: card.json is read only when game.json is absent, and the
		// parcelable extras only when both are absent.
		if (getIntent() != null) {
			String gameJson = getIntent().getStringExtra("game.json");
			String cardJson = getIntent().getStringExtra("card.json");

			// Starts as an empty list, so selectedCoupons is non-null even when the JSON has no
			// selectDxq entry.
			selectedCoupons = new ArrayList<Coupons>();

			Log.d("PhoneChargeCouponActivity", " json =" + gameJson);
			// true when the coupon lists came as parcelables, false when they must be parsed from JSON
			boolean structParsedByIntent = false;
			if(gameJson != null){
				try{
					JSONObject json = new JSONObject(gameJson);
					couponCanUseList = json.optString("dxqInfos");
					couponCanNotUseList = json.optString("unavalibdxq");
					{
						String selectedCoupon = json.optString("selectDxq");
						// optString yields an empty string for a missing key, and parseCouponList
						// then returns null, which leaves couponIds unchanged.
						ArrayList<Coupons> selectedCouponList = parseCouponList(selectedCoupon);
						
						if(selectedCouponList != null)
						{
							selectedCoupons  = selectedCouponList;
							// Joins the ids with commas and no comma after the last one; ids a, b
							// and c give "a,b,c".
							for(int i=0;i<selectedCouponList.size();i++)
							{
								if(i == selectedCouponList.size()-1)
									couponIds +=  selectedCouponList.get(i).id ;
								else
									couponIds +=  selectedCouponList.get(i).id + ",";
							}
						}
					}
					// Defaults to 0 when payMoney is missing.
					payMoney = json.optLong("payMoney",0);
					fromGameJson = true;
					
					Log.d("PhoneChargeCouponActivity", " couponCanUseList =" + couponCanUseList + " payMoney =" + payMoney + " result =" + couponIds);
				}catch(Exception e){
					e.printStackTrace();
				}
			} else if(cardJson != null) {

				// The card path starts an asynchronous queryCzText request before parsing; its
				// listener receives this activity.
				HttpSetting httpSetting = new HttpSetting();
				httpSetting.setUseFastJsonParser(true);
				httpSetting.setHost(Configuration.getVirtualHost());
				httpSetting.setFunctionId("queryCzText");
				httpSetting.setNotifyUser(false);
				httpSetting.setListener(new CouponPageRequestListener(this));
				getHttpGroupaAsynPool().add(httpSetting);


				try{
					JSONObject json = new JSONObject(cardJson);

					couponCanUseList = json.optString("dxqInfos");
					couponCanNotUseList = json.optString("unavalibdxq");

					String isSingleSelect = json.optString("isSingleSelect");
					// Only the exact string "true" turns on single-select mode.
					if("true".equals(isSingleSelect))
						singleSelect = true;
					else
						singleSelect = false;

					{
						String selectedCoupon = json.optString("selectDxq");
						ArrayList<Coupons> selectedCouponList = parseCouponList(selectedCoupon);
						Log.d("PhoneChargeCouponActivity", " selectlist size =" + (selectedCouponList == null ? 0 : selectedCouponList.size()));
						if(selectedCouponList != null)
						{
							selectedCoupons  = selectedCouponList;
							for(int i=0;i<selectedCouponList.size();i++)
							{
								if(i == selectedCouponList.size()-1)
									couponIds +=  selectedCouponList.get(i).id ;
								else
									couponIds +=  selectedCouponList.get(i).id + ",";
							}
						}
					}
					payMoney = json.optLong("payMoney",0);
					fromCardJson = true;

					Log.d("PhoneChargeCouponActivity", " couponCanUseList =" + couponCanUseList + " payMoney =" + payMoney + " result =" + couponIds);
				}catch(Exception e){
					e.printStackTrace();
				}
			} else {
				// Parcelable path: the lists, the id string and the amount are taken as they are,
				// and structParsedByIntent makes the JSON parsing steps below skip.
				coupons = getIntent().getParcelableArrayListExtra("dxqInfos");
				unavailableCoupons = getIntent().getParcelableArrayListExtra("unavalibdxq");

				couponIds = getIntent().getStringExtra("couponids");
				payMoney = getIntent().getLongExtra("payMoney", 0);
				fromGameJson = false;
				fromCardJson = false;
				structParsedByIntent = true;
			}

			if(!structParsedByIntent)
				coupons = parseCouponList(couponCanUseList);

			// Every usable coupon is compared with every selected id; with ids ["a"] and coupon
			// "a" at discount 5, discountTotal becomes 500 and usedCount becomes 1.
			String[] ids = couponIds.split(",");
			if(coupons != null)
			{
				for(int i=0;i<coupons.size();i++)
				{
					for(int j=0;j<ids.length;j++)
					{
						String dxqId = ids[j];
						if(dxqId.equals(coupons.get(i).id)){
							discountTotal += coupons.get(i).discount * 100;
							usedCount += 1;
							if(coupons.get(i).couponType == 1)
								couponTypeCode = "4";
							else
								couponTypeCode = "3";
						}
					}
				}
			}
			// The unusable list is parsed only after the totals loop, so unusable coupons never
			// add to discountTotal or usedCount.
			if(!structParsedByIntent)
				unavailableCoupons = parseCouponList(couponCanNotUseList);

			// The trailing comma is added after the totals loop has split the ids.
			if(!"".equals(couponIds))
				couponIds = couponIds + ",";
		}

		// The recommended coupon is chosen from payMoney converted by fenToYuan; its entry is
		// moved to index 0 and flagged isRecomm, which is the only position where the adapter
		// shows the recommendation tag.
		Coupons recomCoup = ChargeUtil.pickBestCoupon(coupons, ChargeUtil.fenToYuan(payMoney));
		if(coupons != null && coupons.size() > 0 && recomCoup != null) {
			for (int i = 0; i < coupons.size(); i++) {
				if(recomCoup.equals(coupons.get(i))) {
					coupons.remove(i);

					recomCoup.isRecomm = true;
					coupons.add(0, recomCoup);
				}
			}
		}

		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		listLayout = (RelativeLayout) findViewById(R.id.list_layout);

		couponListView = (ListView) findViewById(R.id.coupon_can_use_lv);

		// tip navigation buttons
		tipButton = (Button) findViewById(com.weltetia.common.R.id.jd_tip_button);

		// The tip views belong to the empty-state layout; the button stays hidden there.
		tipButton.setVisibility(Button.GONE);

		tipImage = (SimpleDraweeView) findViewById(com.weltetia.common.R.id.jd_tip_image);
		tipImage.setImageResource(com.weltetia.common.R.drawable.y_07);

		tipText1 = (TextView) findViewById(com.weltetia.common.R.id.jd_tip_tv1);
		tipText1.setText("很遗憾");

		tipText2 = (TextView) findViewById(com.weltetia.common.R.id.jd_tip_tv2);


		confirmButton = (Button) findViewById(R.id.phone_charge_coupon_confirm);
		confirmButton.setOnClickListener(new CouponConfirmListener(this));


		if(coupons != null) {
			// Taken before the unusable coupons are appended: with 3 usable and 2 unusable
			// coupons, enabledCount is 3 and rows 3 and 4 are disabled.
			enabledCount = coupons.size();
		}
		if (coupons != null && unavailableCoupons != null) {
			coupons.addAll(unavailableCoupons);
		}
		if (coupons != null && coupons.size() > 0) {
			// The adapter is built once; if it already exists, the combined list is swapped in and
			// a redraw is requested.
			if (adapter == null) {
				adapter = new CouponAdapter(this, coupons, enabledCount);
			}
			else {
				adapter.setCoupons(coupons);
				adapter.notifyDataSetChanged();
			}

			couponListView.setAdapter(adapter);
		}

		// Runs after the lists are merged, so it decides on the combined size.
		updateEmptyState();

		if((coupons == null || coupons.size() == 0)){
			if(unavailableCoupons != null && unavailableCoupons.size()>0)
				updateEmptyState();
		}
	}

	/**
	 * Shows the list and the confirm button when there is at least one coupon, and otherwise shows
	 * the empty layout with its message.
	 */
	private void updateEmptyState() {
		if(coupons != null && coupons.size() > 0){
			emptyLayout.setVisibility(RelativeLayout.GONE);

			listLayout.setVisibility(RelativeLayout.VISIBLE);
			couponListView.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(Button.VISIBLE);
		} else {
			emptyLayout.setVisibility(RelativeLayout.VISIBLE);
			listLayout.setVisibility(RelativeLayout.GONE);

			tipText2.setText("您暂无充值优惠券");
		}
	}


	/**
	 * Returns null for null or empty input. Null array entries are skipped, and isShowTopTitle is
	 * set to 1 on the first coupon and wherever couponType changes from the previous one, so types
	 * 0, 0, 1 mark the first and third entries. On a JSONException it returns whatever was parsed
	 * before the error.
	 */
	private static ArrayList<Coupons> parseCouponList(String json){

		if(!(json == null) && !("".equals(json))){
			ArrayList<Coupons> coupons = new ArrayList<Coupons>();

			try {
				JSONArrayPoxy couponsJSONArray = new JSONArrayPoxy(new JSONArray(json));

				for (int k = 0; k < couponsJSONArray.length(); k++) {// 优惠券数组
					if(couponsJSONArray.getJSONObjectOrNull(k) != null){

						Coupons coupon = parseCoupon(couponsJSONArray.getJSONObjectOrNull(k));

						if (coupons.isEmpty()) {
							coupon.isShowTopTitle = 1;
						}

						if (!coupons.isEmpty() && coupon.couponType != coupons.get(coupons.size() - 1).couponType) {
							coupon.isShowTopTitle = 1;
						}

						coupons.add(coupon);
					}
				}
			} catch (JSONException e) {
			}

			return coupons;
		} else {
			return null;
		}

	}

	/**
	 * Turns the JSONObject back into text and maps it onto Coupons with the framework JSON parser;
	 * returns null if mapping throws.
	 */
	private static Coupons parseCoupon(JSONObject json){
		Coupons coupon = null;
		try {
			coupon = JDJSON.parseObject(json.toString(), Coupons.class);
		}catch (Exception e){
			e.printStackTrace();
		}

		return coupon;
	}

	/**
	 * Renders one row per coupon; rows at index enabledLimit or later are drawn disabled.
	 */
	public final class CouponAdapter extends BaseAdapter {
		final GameChargeCouponActivity owner = GameChargeCouponActivity.this;

		private Context context;
		private ArrayList<Coupons> coupons;
		private int anchor;
		private int enabledLimit;

		@Override
		public final Object getItem(int position) {
			return getCoupon(position);
		}

		public CouponAdapter(Context context, ArrayList<Coupons> coupons, int limit) {
			this.context = context;
			this.coupons = coupons;
			this.anchor = 0;
			this.enabledLimit = limit;
		}

		public final void setCoupons(ArrayList<Coupons> coupons) {
			this.coupons = coupons;
		}

		@Override
		public final int getCount() {
			// A null list counts as zero rows.
			return this.coupons == null ? 0 : coupons.size();
		}

		private Coupons getCoupon(int position) {
			// Returns a blank Coupons when the list is null, so getView still has an object to
			// read.
			return this.coupons == null ? new Coupons() : this.coupons.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		ViewHolder holder = null;

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated on every call, so every view lookup and listener is set up
			// again each time.
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.phone_charge_coupon_item, null);

			holder = new ViewHolder();
			holder.tagView = (TextView) convertView.findViewById(R.id.tjcoupon);
			holder.topLine = convertView.findViewById(R.id.line);
			holder.bottomLine = convertView.findViewById(R.id.line1);
			holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.img_main);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.moneyContent = (TextView) convertView.findViewById(R.id.money_content);
			holder.couponType = (TextView) convertView.findViewById(R.id.coupon_type);
			holder.detail = (TextView) convertView.findViewById(R.id.coupon_detail);
			holder.date = (TextView) convertView.findViewById(R.id.coupon_date);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.coupon_item_cb);

			convertView.setTag(holder);

			// Row 0 shows the top divider; every other row shows the bottom divider.
			if (position == 0){
				holder.topLine.setVisibility(View.VISIBLE);
				holder.bottomLine.setVisibility(View.GONE);
			} else {
				holder.topLine.setVisibility(View.GONE);
				holder.bottomLine.setVisibility(View.VISIBLE);
			}

			final CheckBox checkBox = holder.checkBox;
			// A click anywhere on the row is handed to a delegate together with that row's
			// checkbox.
			convertView.setOnClickListener(new CouponCheckBoxClickDelegate(this, checkBox));

			final Coupons coupon = getCoupon(position);

			if (position == 0 && coupon.isRecomm) {
				holder.tagView.setVisibility(View.VISIBLE);
			} else {
				holder.tagView.setVisibility(View.GONE);
			}

			// The discount is truncated to an int, so 5.8 shows as "¥5"; the currency sign and the
			// digits get separate text appearances.
			SpannableString moneyStyle = new SpannableString("¥" + (int)coupon.discount);

			moneyStyle.setSpan(new TextAppearanceSpan(this.context, R.style.coupon_size_0), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			moneyStyle.setSpan(new TextAppearanceSpan(this.context, R.style.coupon_size_1), 1, moneyStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			holder.money.setText(moneyStyle, TextView.BufferType.SPANNABLE);

			// Type 0 and type 1 coupons get different backgrounds and labels, and only type 1
			// shows its minimum-spend line built from quota; other types keep the layout defaults.
			if (coupon.couponType == 0) {
				holder.mainLayout.setBackgroundResource(R.drawable.fill_order_jing);
				holder.moneyContent.setVisibility(View.GONE);
				holder.couponType.setBackgroundResource(R.drawable.fill_order_red);
				holder.couponType.setText("京券");
			} else if (coupon.couponType == 1) {
				holder.mainLayout.setBackgroundResource(R.drawable.fill_order_dong);
				holder.moneyContent.setVisibility(View.VISIBLE);
				int cost = (int)coupon.quota;
				holder.moneyContent.setText("满" + cost + "元可用");
				holder.couponType.setBackgroundResource(R.drawable.fill_order_blue);
				holder.couponType.setText("东券");
			}

			// The limit text is indented with tabs and parsed as HTML, so markup in
			// couponLimitInfo is rendered.
			final String discription = "\t\t\t\t\t\t" + coupon.couponLimitInfo;
			holder.detail.setText(Html.fromHtml(discription));

			final String format = "yyyy.MM.dd";
			// beginTime and endTime are treated as epoch milliseconds and shown as yyyy.MM.dd.
			SimpleDateFormat mFormat = new SimpleDateFormat(format);
			final String fooDate = mFormat.format(new Date(coupon.beginTime));
			final String barDate = mFormat.format(new Date(coupon.endTime));

			holder.date.setText(fooDate + " - " + barDate);


			// This runs after the type styling so that the grey backgrounds replace it on disabled
			// rows; their checkboxes are unchecked and cannot be tapped.
			if(position >= this.enabledLimit){
				convertView.setEnabled(false);
				holder.checkBox.setChecked(false);
				holder.checkBox.setEnabled(false);

				holder.mainLayout.setBackgroundResource(R.drawable.fill_order_copon_gray);
				holder.couponType.setBackgroundResource(R.drawable.fill_order_gray);

				holder.detail.setTextColor(Color.parseColor("#c2c2c2"));
				holder.date.setTextColor(Color.parseColor("#c2c2c2"));

			} else {
				convertView.setEnabled(true);
				holder.checkBox.setEnabled(true);

				holder.detail.setTextColor(Color.parseColor("#686868"));
				holder.date.setTextColor(Color.parseColor("#a5a5a5"));
			}

			// The checkbox listener receives the coupon bound to this row.
			holder.checkBox.setOnClickListener(new CouponCheckClickListener(this, coupon));

			// The box is reset first and then ticked only if the coupon's id appears in the
			// activity's current couponIds; the field is read on every bind, so later changes show
			// on the next redraw.
			holder.checkBox.setChecked(false);

			if(!"".equals(couponIds)) {
				String[] ids = couponIds.split(",");
				for (int i = 0; i < ids.length; i++) {
					String dxqId = ids[i];
					if (dxqId.equals(coupon.id)) {
						holder.checkBox.setChecked(true);
					}
				}
			}

			return convertView;
		}

		/**
		 * Holds the row's views; it is stored as the row tag and kept in the adapter's holder
		 * field.
		 */
		final class ViewHolder {
			TextView tagView;
			View topLine;
			View bottomLine;
			LinearLayout mainLayout;
			TextView money;
			TextView moneyContent;
			TextView couponType;
			TextView detail;
			TextView date;
			CheckBox checkBox;
		}
	}
}
