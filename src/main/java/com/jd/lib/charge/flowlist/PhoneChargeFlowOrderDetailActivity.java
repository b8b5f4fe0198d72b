/*
 * Shows one flow order in detail. onCreate reads the orderId extra and binds the views, then loads
 * at once or, with no user logged in, defers loadDetail through the login helper. loadDetail
 * queues the detail request with an OrderDetailHttpListener. setContent takes a FlowOrderDetail,
 * fills the rows, hides empty ones, picks the pay or buy-again action by status and adds the
 * recommendation view once. cancelOrder sends a cancel request for the id shown on screen.
 */
package com.jd.lib.charge.flowlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.flowlist.entity.FlowOrderDetail;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.helper.DesCrypto;
import com.jd.lib.charge.view.widget.ChargeScrollView;
import com.jd.lib.charge.view.widget.MarqueeText;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.recommend.RecommendProductPageView;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.text.DecimalFormat;

public class PhoneChargeFlowOrderDetailActivity extends BaseActivity implements ChargeScrollView.OnScrollListener{
	/**
	 * A value of -1 means no order id; it stays -1 when the intent carries no orderId extra, and
	 * loadDetail still sends it as is.
	 */
	long orderId = -1;
	RelativeLayout validTimeRown;
	RelativeLayout periodRown;
	RelativeLayout rangeRown;
	TextView payRedTxt;
	RelativeLayout orderRown;
	Button btnChargeAgain;
	Button btnCancle;
	TextView payRedTxtContent;
	TextView  rechargeTxtContent;
	TextView allPayTxt;
	TextView phoneTxt;
	TextView payTypeTxtContent;
	TextView orderTimeTxtContent;
	TextView orderIdTxtContent;
	TextView orderMoneyTxtContent;
	TextView priceTxtContent;// 面值
	TextView typeTxtContent;
	TextView validTimeTxtContent;
	TextView periodTxtContent;
	TextView rangeTxtContent;
	TextView phoneConPayLabel;
	ChargeScrollView scrollView;
	LinearLayout parentLayout;
	ImageView topButton;
	View noticeLine;
	LinearLayout noticeLayout;
	MarqueeText noticeText;
	RecommendProductPageView recommendView;
	/**
	 * Scroll offset, in pixels, below which the back-to-top button is hidden; onCreate sets it
	 * from the display height minus 108dp.
	 */
	private int topThreshold;
	private ImageView backButton;

	TextView item_order_status;
	ImageView completeIcon;

	String extraText;

  	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setPageId("DataCharge_OrderDetailMain");
		setContentView(R.layout.lib_phone_charge_flow_detail_activity);
		
		orderId = getIntent().getLongExtra("orderId", -1);
		backButton = (ImageView) findViewById(R.id.title_back);
		backButton.setOnClickListener(new CloseClickListener(this));
		
		item_order_status = (TextView) findViewById(R.id.item_order_status);
        completeIcon = (ImageView)findViewById(R.id.complete);

		orderIdTxtContent = (TextView) findViewById(R.id.item_order_id_content);
		phoneTxt = (TextView) findViewById(R.id.detail_phone_content);
		priceTxtContent = (TextView) findViewById(R.id.detail_face_value_content);
		typeTxtContent = (TextView) findViewById(R.id.detail_type_content);
		validTimeRown = (RelativeLayout) findViewById(R.id.detail_valid_time_lay);
		validTimeTxtContent = (TextView) findViewById(R.id.detail_valid_time_content);
		periodRown = (RelativeLayout) findViewById(R.id.detail_period_lay);
		rangeRown = (RelativeLayout) findViewById(R.id.detail_range_lay);
		periodTxtContent = (TextView) findViewById(R.id.detail_period_content);
		rechargeTxtContent = (TextView) findViewById(R.id.detail_times_content);
		rangeTxtContent = (TextView) findViewById(R.id.detail_range_content);
		orderMoneyTxtContent = (TextView) findViewById(R.id.detail_order_money_content);
		payTypeTxtContent = (TextView) findViewById(R.id.detail_pay_type_content);
		orderTimeTxtContent = (TextView) findViewById(R.id.detail_order_time_content);
		phoneConPayLabel = (TextView) findViewById(R.id.phone_conpay);
		btnChargeAgain = (Button) findViewById(R.id.charge_btn);	
		btnCancle = (Button)findViewById(R.id.charge_btn_cancle);
		// The cancel button starts hidden and is shown only when the loaded detail has cancelFlag
		// set.
		btnCancle.setVisibility(View.GONE);
		btnCancle.setOnClickListener(new CancelOrderClickListener(this));
		allPayTxt = (TextView) findViewById(R.id.phone_allpay_value);
		payRedTxtContent = (TextView) findViewById(R.id.phone_payred_value);
		payRedTxt = (TextView) findViewById(R.id.phone_payred);
		orderRown = (RelativeLayout) findViewById(R.id.lay3);
		
		scrollView = (ChargeScrollView) findViewById(R.id.scrollView);
	
           scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		scrollView.setOnScrollListener(this);
		parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
		// Example: on a display 1920 pixels high at density 3, 108dp is 324px, so topThreshold is
		// 1596.
		topThreshold = getWindowManager().getDefaultDisplay().getHeight() - DPIUtil.dip2px(108.0F);
		topButton = (ImageView) findViewById(R.id.top);
		topButton.setOnClickListener(new ScrollToTopClickListener(this));
		
		noticeLayout = (LinearLayout)findViewById(R.id.notice_lay);
		// The notice row and its divider stay hidden unless setContent finds textFlag set.
		noticeLayout.setVisibility(View.GONE);
		noticeText = (MarqueeText) findViewById(R.id.notice_txt);
		noticeLine  = (View) findViewById(R.id.notice_line);
		noticeLine.setVisibility(View.GONE);
		// Without a logged-in user, the load is wrapped in DetailLoadRunnable and handed to the
		// login helper instead of being sent right away.
		if (!LoginUserBase.hasLogin()) {
			LoginUserHelper.getInstance().executeLoginRunnable(PhoneChargeFlowOrderDetailActivity.this,new DetailLoadRunnable(this));
		}else{
			loadDetail();
		}
	}

	/**
	 * Also called from DetailLoadRunnable. The request joins the pooled asynchronous group, and
	 * its response is handled by OrderDetailHttpListener, not here.
	 */
	public final void loadDetail() {
		HttpSetting setting = new HttpSetting();
		setting.setUseFastJsonParser(true);
		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("getRscFlowOrderDetail");
		setting.putJsonParam("orderId", orderId);		
		setting.setNotifyUser(true);
		setting.setListener(new OrderDetailHttpListener(this));

		getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * Fills the screen from one loaded detail. It needs every view bound in onCreate, and a null
	 * data throws at the first field read.
	 */
	void setContent(FlowOrderDetail data){
		if (data.textFlag) {
			noticeLayout.setVisibility(View.VISIBLE);
			noticeText.setText(data.tipsText);
			noticeLine.setVisibility(View.VISIBLE);
		}
		if (data.cancelFlag) {
			btnCancle.setVisibility(View.VISIBLE);
			// The cancel button's exposure is logged here when it appears, and again in onResume
			// while it stays visible.
			JDMtaUtils.onClickWithPageId(this, "DataChargeOrder_CancelOrderExpo", "PhoneChargeFlowOrderDetailActivity", orderId + "", "DataCharge_OrderDetailMain");
		} else {
			btnCancle.setVisibility(View.GONE);
		}
		orderRown.setOnClickListener(new DongDongClickListener(this, data));
		orderIdTxtContent.setText(String.valueOf(data.orderId));
		item_order_status.setText(data.orderStatusName);
		priceTxtContent.setText(ChargeUtil.formatDataSize(data.faceAmount));
		typeTxtContent.setText(data.areaUsedName);
		validTimeTxtContent.setText(data.effectDate);
		// The validity, period and range rows are hidden when their text is null or empty, and
		// this method never makes them visible again.
		if (TextUtils.isEmpty(data.effectDate)) {
			validTimeRown.setVisibility(View.GONE);
		}
		periodTxtContent.setText(data.validDate);
		if (TextUtils.isEmpty(data.validDate)) {
			periodRown.setVisibility(View.GONE);
		}
		// 99 stands for an unlimited number of uses
		if (data.availableNum != 99) {
			rechargeTxtContent.setText("" + data.availableNum);
		} else {
			rechargeTxtContent.setText("当月无限次");
		}
		rangeTxtContent.setText(data.availableCard);
		if (TextUtils.isEmpty(data.availableCard)) {
			rangeRown.setVisibility(View.GONE);
		}
		DecimalFormat format = new DecimalFormat("0.00");
		orderMoneyTxtContent.setText("¥" + format.format(data.onlinePay));
		payTypeTxtContent.setText(data.payTypeName);
		orderTimeTxtContent.setText(data.created);
		allPayTxt.setText("¥" + format.format(data.orderPrice));
		// The discount row shows orderPrice minus onlinePay, with one label for payType 3 or 5 and
		// another for 2, 4 or 6. For example, orderPrice 30 and onlinePay 28.5 give ¥1.50. Any
		// other payType hides both discount views.
		if (data.payType == 3 || data.payType == 5) {
			payRedTxt.setText("-京豆");
			payRedTxtContent.setText("¥" + format.format(data.orderPrice - data.onlinePay));
		} else if (data.payType == 2 || data.payType == 4 || data.payType == 6) {
			payRedTxt.setText("-商品优惠");
			payRedTxtContent.setText("¥" + format.format(data.orderPrice - data.onlinePay));
		} else {
			payRedTxt.setVisibility(View.GONE);
			payRedTxtContent.setVisibility(View.GONE);
		}

		// The status text is hidden first, and each status branch below then sets its visibility
		// again.
		item_order_status.setVisibility(View.GONE);
		if (data.orderStatus == 1) {
			// A status-1 order with nothing to pay shows an in-progress status text and a
			// buy-again action, while a non-zero amount shows the unformatted decrypted number and
			// a pay action.
			if (data.onlinePay == 0.0) {
				phoneTxt.setText(ChargeDialogUtils.formatPhoneNumber(DesCrypto.decrypt(data.mobile,"YOUR_KEY")));
				item_order_status.setText("正在充值");
				item_order_status.setVisibility(View.VISIBLE);
				btnChargeAgain.setText("再次购买");
				btnChargeAgain.setOnClickListener(new BuyAgainClickHandler(this, data));
			} else {
				phoneTxt.setText(DesCrypto.decrypt(data.mobile,"YOUR_KEY"));
				item_order_status.setVisibility(View.VISIBLE);
				btnChargeAgain.setText("去支付");
				btnChargeAgain.setOnClickListener(new DetailPayClickListener(this, data));
			}
			phoneConPayLabel.setText("需付款：");
		} else if (data.orderStatus == 4) {
			item_order_status.setVisibility(View.GONE);
			completeIcon.setVisibility(View.VISIBLE);
			phoneTxt.setText(ChargeDialogUtils.formatPhoneNumber(DesCrypto.decrypt(data.mobile,"YOUR_KEY")));
			btnChargeAgain.setText("再次购买");
			btnChargeAgain.setOnClickListener(new DetailBuyAgainListener(this, data));
			phoneConPayLabel.setText("实付款：");
		} else {
			phoneTxt.setText(ChargeDialogUtils.formatPhoneNumber(DesCrypto.decrypt(data.mobile,"YOUR_KEY")));
			item_order_status.setVisibility(View.VISIBLE);
			btnChargeAgain.setText("再次购买");
			btnChargeAgain.setOnClickListener(new BuyAgainClickListener(this, data));
			phoneConPayLabel.setText("需付款：");
		}
		// The recommendation view is created and added to parentLayout only on the first
		// setContent, so a second load does not add a second copy.
		if (recommendView == null) {
			recommendView = new RecommendProductView(this, this);
			if (scrollView != null && recommendView != null && parentLayout != null) {
				recommendView.init(this, scrollView, 17, null, true);
				parentLayout.addView(recommendView);
			}
			recommendView.setOnScrollChangeListener(new ScrollVisibilityListener(this));
		}
	}

	/**
	 * Reads the id back from the order id text that setContent filled and trims it; nothing is
	 * sent while that text is blank.
	 */
	void cancelOrder() {
		String id = orderIdTxtContent.getText().toString();
		if (!TextUtils.isEmpty(id.trim())) {
			HttpSetting setting = new HttpSetting();
			setting.setUseFastJsonParser(true);
			setting.setHost(Configuration.getVirtualHost());
			setting.setFunctionId("cancleFlowOrder");
			setting.putJsonParam("orderId", id.trim());
			// Cancelling allows a connect timeout of 120000 ms, which is two minutes; the result
			// goes to CancelOrderHttpListener.
			setting.setConnectTimeout(120000);
			setting.setEffect(1);
			setting.setListener(new CancelOrderHttpListener(this));
			getHttpGroupaAsynPool().add(setting);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        if(btnCancle != null && btnCancle.getVisibility() == View.VISIBLE) {
            JDMtaUtils.onClickWithPageId(this, "DataChargeOrder_CancelOrderExpo", "PhoneChargeFlowOrderDetailActivity", orderId + "", "DataCharge_OrderDetailMain");
        }
    }
	
	@Override
	protected void onStop() {
		super.onStop();
		// The recommendation view's exposure events are sent when the screen stops, once that view
		// exists.
		if(recommendView!=null){
			recommendView.sendExposureMta();
		}
	}

	@Override
	public final void onScrolled(int scrollY) {
		if (scrollY < topThreshold) {
			topButton.setVisibility(View.GONE);
		}
	}
}
