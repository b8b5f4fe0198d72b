/*
 * Screen showing one phone recharge order. onCreate binds its views, hides the cancel, delete and
 * notice widgets, and queries the order named by the orderId intent extra, going through the login
 * flow first when no user is signed in. The static cancel and delete helpers key their requests on
 * the text in orderIdText, so they act only once that view holds an id. Their replies go to
 * OrderQueryCallback and DetailDeleteHttpListener. A recommendation view can be appended below the
 * details, and scrolling hides the back-to-top image.
 */
package com.jd.lib.charge.phonelist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.view.widget.ChargeScrollView;
import com.jd.lib.charge.view.widget.MarqueeText;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.recommend.RecommendProductPageView;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PhoneChargeOrderdetailActivity extends BaseActivity implements ChargeScrollView.OnScrollListener {

    private ImageView backButton;
    ImageView completeImage;
    ImageView topImage;
    
    TextView conpayText;
    TextView statusText;
    TextView orderIdText;

    TextView orderTotalText;
    TextView phoneTotalText;
    
    TextView redPayLabelText;
    TextView redPayText;
    TextView remainingPayText;
    TextView jdValueText;

    TextView phoneNumberText;
    TextView addressText;
    /**
     * Shown in the call confirmation dialog's prompt.
     */
    String phoneNumber;
    
    TextView chargeNumberText;
    TextView chargeTimeText;
    TextView phoneTypeText;
    TextView conpayValueText;

    Button cancelButton;
    Button deleteButton;
    Button chargeButton;
    
    RelativeLayout headerLayout;
    
    LinearLayout noticeLayout;
    MarqueeText noticeText;
    View noticeLine;
    
    RecommendProductPageView recommendView;
    
    ChargeScrollView scrollView;
    LinearLayout parentLayout;
    /**
     * Display height in pixels minus 108dp, computed once in onCreate.
     */
    private int screenCutoffHeight;

	static void addRecommendView(PhoneChargeOrderdetailActivity activity) {
		activity.recommendView = new OrderRecommendPageView(activity, activity);
		if (activity.scrollView != null && activity.recommendView != null && activity.parentLayout != null) {
			// init and addView run only when scrollView and parentLayout are already bound.
			activity.recommendView.init(activity, activity.scrollView, 17, null, true);
			activity.parentLayout.addView(activity.recommendView);
		}
		// The listener is attached even when the init branch was skipped.
		activity.recommendView.setOnScrollChangeListener(new RecommendScrollChangeListener(activity));
	}

	// Formats the amount and drops a trailing ".00" or a single trailing zero
	static String formatAmountShort(String amount) {
		String text = formatAmount(amount) + ")";
		// Worked cases: "1000" gives "10.00)" and then "10"; "1050" gives "10.50)" and then
		// "10.5"; "1055" has neither pattern and gives "10.55".
		return text.contains(".00)") ? text.replace(".00)", "")
				: text.contains("0)") ? text.replace("0)", "") : text.replace(")", "");
	}

	static void cancelOrder(PhoneChargeOrderdetailActivity activity) {
		String orderId = activity.orderIdText.getText().toString();
		// A blank or whitespace-only id sends no request; the trimmed id is sent, while the
		// untrimmed one goes to the callback.
		if (!TextUtils.isEmpty(orderId.trim())) {
			HttpSetting httpSetting = new HttpSetting();
			httpSetting.setUseFastJsonParser(true);
			httpSetting.setHost(Configuration.getVirtualHost());
			httpSetting.setFunctionId("cancelPczOrder");
			httpSetting.putJsonParam("orderId", orderId.trim());
			// The connect timeout is 120000 ms, that is two minutes; the same value is used by the
			// other requests in this class.
			httpSetting.setConnectTimeout(120000);
			httpSetting.setEffect(1);
			httpSetting.setListener(new OrderQueryCallback(activity, orderId));
			activity.getHttpGroupaAsynPool().add(httpSetting);
		}
	}

	/**
	 * This uses the same guard as cancelOrder, and the response is handled by
	 * DetailDeleteHttpListener.
	 */
	static void deleteOrder(PhoneChargeOrderdetailActivity activity) {
		String orderId = activity.orderIdText.getText().toString();
		if (!TextUtils.isEmpty(orderId.trim())) {
			HttpSetting httpSetting = new HttpSetting();
			httpSetting.setUseFastJsonParser(true);
			httpSetting.setHost(Configuration.getVirtualHost());
			httpSetting.setFunctionId("deleteCzOrder");
			httpSetting.putJsonParam("orderId", orderId.trim());
			httpSetting.setConnectTimeout(120000);
			httpSetting.setEffect(1);
			// The untrimmed id from the view is passed to the listener.
			httpSetting.setListener(new DetailDeleteHttpListener(activity, orderId));
			activity.getHttpGroupaAsynPool().add(httpSetting);
		}
	}

	static void showCallDialog(PhoneChargeOrderdetailActivity activity) {
		JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity,
				"确定拨打" + activity.phoneNumber + "电话吗？", "取消", "确定");
		dialog.setOnLeftButtonClickListener(new CallDialogCancelListener(activity, dialog));
		dialog.setOnRightButtonClickListener(new CallDialogConfirmListener(activity, dialog));
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageId("PhoneCharge_OrderDetailMain");
		setContentView(R.layout.lib_phone_charge_orderdetail);
		// 标题
		backButton = (ImageView) findViewById(R.id.title_back);
		completeImage = (ImageView) findViewById(R.id.complete);
		
		conpayText = (TextView) findViewById(R.id.phone_conpay);
		statusText = (TextView) findViewById(R.id.phone_status_value);
		orderIdText = (TextView) findViewById(R.id.phone_order_value);
		
		orderTotalText = (TextView) findViewById(R.id.order_allpay_value);
		phoneTotalText = (TextView) findViewById(R.id.phone_allpay_value);
		redPayLabelText = (TextView) findViewById(R.id.phone_payred);
		redPayText = (TextView) findViewById(R.id.phone_payred_value);
		remainingPayText = (TextView) findViewById(R.id.phone_paylef_value);
		jdValueText = (TextView) findViewById(R.id.phone_jd_value);
		
		//充值信息
		phoneNumberText = (TextView) findViewById(R.id.phone_number_value);
		chargeNumberText = (TextView) findViewById(R.id.charge_number_value);
		chargeTimeText = (TextView) findViewById(R.id.charge_time_value);
		phoneTypeText = (TextView) findViewById(R.id.phone_type_value);
		conpayValueText = (TextView) findViewById(R.id.phone_conpay_value);
		addressText = (TextView) findViewById(R.id.phone_adress_value);
		
		// 底部按钮 	
        cancelButton = (Button) findViewById(R.id.charge_btn_cancle);
        // Both buttons start hidden; onResume logs exposure only for buttons that are visible at
        // that time.
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new OrderCancelClickListener(this));
        deleteButton = (Button) findViewById(R.id.charge_btn_delete);
        deleteButton.setVisibility(View.GONE);
        deleteButton.setOnClickListener(new DeleteOrderClickListener2(this));
        chargeButton = (Button) findViewById(R.id.charge_btn);
        
        headerLayout = (RelativeLayout) findViewById(R.id.lay3);
        
        // This is null when the intent has no such extra.
        final String orderId = getIntent().getStringExtra("orderId");
        
        boolean hasLogin = LoginUserBase.hasLogin();
		if (!hasLogin) {
			// With no logged-in user, the id is handed to the login helper inside a
			// StringPostRunnable instead of being queried now.
			LoginUserHelper.getInstance().executeLoginRunnable(this,
					new StringPostRunnable(this, orderId));
		} else {
			// The query is sent before the scroll, top and notice views below are looked up.
			queryOrder(orderId);
		}
        
        // 返回
        backButton.setOnClickListener(new CloseClickListener(this));
        
        //scrollView
        scrollView = (ChargeScrollView) findViewById(R.id.scrollView);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setOnScrollListener(this);
        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
        // Example: a 1920px display at density 3 gives 1920 - 324 = 1596px.
        screenCutoffHeight = getWindowManager().getDefaultDisplay().getHeight() - DPIUtil.dip2px(108);
        
        topImage = (ImageView) findViewById(R.id.top);
        topImage.setOnClickListener(new ScrollToTopClickListener(this));
        
        noticeLayout = (LinearLayout) findViewById(R.id.notice_lay);
        noticeLayout.setVisibility(View.GONE);
        
        noticeText = (MarqueeText) findViewById(R.id.notice_txt);
        
        noticeLine = (View) findViewById(R.id.notice_line);
        noticeLine.setVisibility(View.GONE);
        
        noticeLayout.setOnClickListener(new NoticeBarClickListener(this));
	}

	final void queryOrder(final String orderId) {
		// Only the empty string is skipped; the id is not trimmed, unlike in cancelOrder.
		if (!"".equals(orderId)) {
			HttpSetting httpSetting = new HttpSetting();
			httpSetting.setUseFastJsonParser(true);
			httpSetting.setHost(Configuration.getVirtualHost());
			httpSetting.setFunctionId("queryPczOrderInfo");
			httpSetting.putJsonParam("orderId", orderId);
			httpSetting.setConnectTimeout(120000);
			// The reply is handled by DetailCancelHttpListener; this method also runs again after
			// a successful cancel.
			httpSetting.setListener(new DetailCancelHttpListener(this));
			this.getHttpGroupaAsynPool().add(httpSetting);
		}
	}

	static String formatAmount(String amount){
		// Treats amount as a whole number of cents: "1234" becomes "12.34", "56" becomes "0.56",
		// "7" becomes "0.07" and "" becomes "0.00"; amount must be non-null.
		if(amount.length() >= 3){
			return amount.substring(0, amount.length() - 2) + "." + amount.substring(amount.length() - 2, amount.length());
		}else if(amount.length() == 2){
			return "0."+amount;
		}else if(amount.length() == 1){
			return "0.0"+amount;
		}else{
			return "0.00";
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//取消按钮MTA
        if(cancelButton != null && cancelButton.getVisibility() == View.VISIBLE && orderIdText != null){
        	JDMtaUtils.onClickWithPageId(this, "PhoneChargeOrder_CancelOrderExpo", "PhoneChargeOrderdetailActivity", orderIdText.getText().toString(), "PhoneCharge_OrderDetailMain");
        }
        
        //删除订单MTA
        if(deleteButton != null && deleteButton.getVisibility() == View.VISIBLE && orderIdText != null && statusText != null){
        	// The delete exposure label joins the order id and the status text with "_".
        	JDMtaUtils.onClickWithPageId(this, "PhoneChargeOrder_DeleteOrderExpo", "PhoneChargeOrderdetailActivity", orderIdText.getText().toString()+"_"+statusText.getText().toString(), "PhoneCharge_OrderDetailMain");
        }
        
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		if (recommendView != null) {
			// Sent only if addRecommendView has created the view.
			recommendView.sendExposureMta();
		}
	}
	
	 @Override
	    public final void onScrolled(int scrollY) {
	        // This method only hides the image: with the 1596px cutoff, a scrollY of 500 hides it,
	        // and larger values leave it unchanged.
	        if (scrollY < screenCutoffHeight) {
	            topImage.setVisibility(View.GONE);
	        }
	    }
}
