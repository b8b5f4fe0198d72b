/*
 * Shows one game or QQ charge order. onCreate binds the detail layout, reads the order id from the
 * launching intent and either runs a login flow first or, when online, requests the order detail,
 * whose reply goes to DetailHttpListener. The static helpers work on an activity passed in: one
 * adds a recommendation view under the parent layout, one fills card number and password rows, and
 * one posts a cancel request built from the displayed order id, answered through
 * DetailHttpCallback. Two static lookups map status codes to status text and action labels.
 */
package com.jd.lib.charge.qbgamelist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.qbgamelist.entity.CardInfo;
import com.jd.lib.charge.qbgamelist.entity.GameOrder;
import com.jd.lib.charge.view.widget.ChargeScrollView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.recommend.RecommendProductPageView;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.ArrayList;

public class GameChargeDetailActivity extends BaseActivity implements View.OnClickListener,
        ChargeScrollView.OnScrollListener {

    /**
     * Set to this in onCreate and used as the card view context and to reach the HTTP pool, so it
     * is null before onCreate runs.
     */
    GameChargeDetailActivity self = null;
    GameOrder order;
    /**
     * Set in onCreate to display height minus DPIUtil.dip2px(108); for example a 1920-pixel
     * display with dip2px returning 324 gives 1596.
     */
    private int scrollThreshold; // 滚动多少隐藏回顶部布局
    /**
     * Replaced in onCreate by the intent extra and overwritten by cancelOrder; loadOrderDetail
     * sends whatever value it holds at that moment.
     */
    String orderId = ""; // 订单ID

    // UI CONTROLS
    TextView orderIdText; // 订单号
    TextView skuIdText; // 商品编号
    TextView orderNameText; // 订单名称
    TextView quNameText;
    TextView quValueText;
    TextView numberText; // 数量
    TextView confirmAccountText; // 确认账号
    TextView orderPriceText; // 订单金额
    TextView orderSubPriceText;
    TextView couponPriceText; // 优惠券
    TextView payPriceText; // 实付款
    TextView payTypeText; // 支付方式
    TextView orderTimeText; // 下单时间
    TextView orderStatusText; // 订单状态
    Button cancelButton;
    Button chargeButton;
    ImageView completeIcon; // 完成状态图标
    ImageView topButton; // 回顶部按钮
    RelativeLayout lay3Layout;
    TextView noHttpText;
    TextView phonePayText;
    View line4View;

    RelativeLayout confirmTypeLayout;
    RelativeLayout confirmAccountLayout;
    RelativeLayout orderSubPriceLayout;
    RelativeLayout couponPriceLayout;

    LinearLayout marqueeLayout;
    LinearLayout parentLayout;
    ChargeScrollView chargeScrollView;
    RecommendProductPageView recommendView;

    // 创建推荐商品视图并加入页面
    static void initRecommendView(GameChargeDetailActivity activity) {
        // init and addView run only when the scroll view and parent layout were bound, but the
        // scroll-change listener is set on the view either way.
        activity.recommendView = new RecommendView(activity, activity);
        if (activity.chargeScrollView != null && activity.recommendView != null && activity.parentLayout != null) {
            activity.recommendView.init(activity, activity.chargeScrollView, 17, null, true);
            activity.parentLayout.addView(activity.recommendView);
        }
        activity.recommendView.setOnScrollChangeListener(new ScrollChangeListener(activity));
    }

    // 显示卡号和卡密列表，空值的一栏隐藏
    static void showCardInfos(GameChargeDetailActivity activity, ArrayList list) {
        // The list is raw and each element is cast to CardInfo, so another element type throws
        // ClassCastException. An empty list still makes the container visible but adds no rows.
        // TextUtils.isEmpty is true for null or empty, so a card with an empty number and a set
        // password shows only its password row.
        LinearLayout cardLayout = (LinearLayout) activity.findViewById(R.id.lib_game);
        cardLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            CardInfoView cardInfoView = new CardInfoView(activity.self);
            cardInfoView.setCardNum(((CardInfo) list.get(i)).cardNo);
            cardInfoView.setCardPass(((CardInfo) list.get(i)).cardPass);
            if (TextUtils.isEmpty(((CardInfo) list.get(i)).cardNo)) {
                cardInfoView.hideCardNum();
            }
            if (TextUtils.isEmpty(((CardInfo) list.get(i)).cardPass)) {
                cardInfoView.hideCardPass();
            }
            cardLayout.addView(cardInfoView);
        }
    }

    // 取消订单
    static void cancelOrder(GameChargeDetailActivity activity) {
        // The order id is read from the text shown in orderIdText and trimmed; blank text
        // sends no request but still overwrites orderId.
        String text = activity.orderIdText.getText().toString();
        activity.orderId = text.trim();
        if (!TextUtils.isEmpty(text.trim())) {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setUseFastJsonParser(true);
            httpSetting.setHost(Configuration.getVirtualHost());
            httpSetting.setFunctionId("cancelGameCardOrder");
            httpSetting.putJsonParam("orderId", text.trim());
            httpSetting.setConnectTimeout(120000);
            httpSetting.setEffect(1);
            httpSetting.setListener(new DetailHttpCallback(activity));
            // The request is queued on the activity's async pool, so this method returns at once
            // and the outcome arrives later in DetailHttpCallback.
            activity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageId("QQGameTool_OrderDetailMain");
        // setContentView must run before every findViewById below, since they all resolve against
        // this layout.
        setContentView(R.layout.lib_game_charge_detail);

        self = this;
        Intent intent = getIntent();
        // getStringExtra returns null when the launching intent has no orderId extra, and that
        // null is what loadOrderDetail would send.
        orderId = intent.getStringExtra("orderId");

        ImageView iv = (ImageView) findViewById(com.weltetia.common.R.id.title_back);
        setTitleBack(iv);
        TextView tv = (TextView) findViewById(com.weltetia.common.R.id.titleText);
        tv.setText("充值记录详情");

        marqueeLayout = (LinearLayout) findViewById(R.id.text_maquee);
        orderIdText = (TextView) findViewById(R.id.lib_game_charge_confirm_game);
        orderStatusText = (TextView) findViewById(R.id.lib_game_charge_order_status);
        completeIcon = (ImageView) findViewById(R.id.complete);
        phonePayText = (TextView) findViewById(R.id.phone_conpay);
        skuIdText = (TextView) findViewById(R.id.lib_game_charge_order_id);
        orderNameText = (TextView) findViewById(R.id.lib_game_charge_order_name);
        numberText = (TextView) findViewById(R.id.lib_game_charge_number);
        confirmAccountText = (TextView) findViewById(R.id.lib_game_charge_confirm_account);
        orderPriceText = (TextView) findViewById(R.id.lib_game_charge_order_price);
        orderSubPriceText = (TextView) findViewById(R.id.lib_game_charge_order_sub_price);
        couponPriceText = (TextView) findViewById(R.id.lib_game_charge_order_copun_price);
        payPriceText = (TextView) findViewById(R.id.lib_game_charge_pay_price);
        quNameText = (TextView) findViewById(R.id.qu_name);
        quValueText = (TextView) findViewById(R.id.qu_value);
        payTypeText = (TextView) findViewById(R.id.detail_pay_type_content);
        orderTimeText = (TextView) findViewById(R.id.detail_order_time_content);
        noHttpText = (TextView) findViewById(R.id.no_http);
        chargeButton = (Button) findViewById(R.id.charge_btn);

        confirmTypeLayout = (RelativeLayout) findViewById(R.id.lib_game_charge_confirm_type_ll);
        confirmAccountLayout = (RelativeLayout) findViewById(R.id.lib_game_charge_confirm_account_ll);
        orderSubPriceLayout = (RelativeLayout) findViewById(R.id.lib_game_charge_order_sub_price_ll);
        couponPriceLayout = (RelativeLayout) findViewById(R.id.lib_game_charge_order_copun_price_ll);

        line4View = findViewById(R.id.line4); // line4
        lay3Layout = (RelativeLayout) findViewById(R.id.lay3);
        chargeScrollView = (ChargeScrollView) findViewById(R.id.qb_charge_scrollview);
        chargeScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER); // 去掉安卓view滑动到边缘时的边缘阴影
        // This activity receives the scroll position through onScrolled, which compares it with
        // scrollThreshold.
        chargeScrollView.setOnScrollListener(this);

        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);

        // 滚动多少隐藏回顶部布局
        scrollThreshold = getWindowManager().getDefaultDisplay().getHeight() - DPIUtil.dip2px(108);

        topButton = (ImageView) findViewById(R.id.top);
        topButton.setOnClickListener(new ScrollToTopClickListener(this));

        cancelButton = (Button) findViewById(R.id.charge_btn_cancle);
        // The cancel button starts hidden; onResume logs its exposure only once it has been made
        // visible.
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new CancelOrderClickListener(this));

        // Without login the detail load is handed to NetworkRetryTask through the login helper;
        // when logged in but offline nothing is requested and the page keeps its layout defaults.
        if (LoginUserBase.hasLogin() == false) {
            LoginUserHelper.getInstance().executeLoginRunnable(this,
                    new NetworkRetryTask(this));
        } else {
            if (NetUtils.isNetworkAvailable()) {
                // 拉取网络数据
                loadOrderDetail();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Posts getGPOrderDetail with the current orderId plus fixed appKey and version params, and
     * DetailHttpListener receives the reply. It reaches the pool through self, so it needs
     * onCreate to have run.
     */
    final void loadOrderDetail() {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.setFunctionId("getGPOrderDetail");
        httpSetting.putJsonParam("orderId", orderId);
        httpSetting.putJsonParam("appKey", "android");
        httpSetting.putJsonParam("version", "1.10");
        httpSetting.setEffect(1);
        httpSetting.setListener(new DetailHttpListener(this));
        self.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Several codes share one text: 8 and 16392 both give the completed text, and 256 gives the
     * same awaiting-confirmation text as 1088. Any code not listed, such as 3, returns the empty
     * string, so callers must allow blank text.
     */
    public static String getStatusText(int statusCode) {
        String txt = "";

        switch (statusCode) {
            case 1:
            case 128:
                txt = "等待付款";
                break;

            case 112399:
            case 112398:
            case 1088:
                txt = "等待付款确认";
                break;

            case 2:
            case 4:
            case 64:
                txt = "正在交易";
                break;

            case 8:
            case 16392:
                txt = "交易完成";
                break;

            case 256:
                txt = "等待付款确认";
                break;

            case 512:
                txt = "订单确认中";
                break;

            case 1040:
            case 2064:
            case 4112:
            case 16400:
                txt = "交易失败,退款处理中";
                break;

            default:
                break;
        }

        return txt;
    }

    /**
     * Only 1 and 128, the codes getStatusText shows as awaiting payment, get the pay-now label;
     * every other code, including unknown ones, gets the buy-again label.
     */
    public static String getActionText(int statusCode) {
        String text = "再次购买";

        switch (statusCode) {
            case 1:
            case 128:
                text = "去支付";
                break;

            default:
                break;
        }

        return text;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Exposure stats are sent when the page stops, and only if initRecommendView has already
        // created the view.
        if (recommendView != null) {
            recommendView.sendExposureMta();
        }
    }

    /**
     * 根据滚动位置来改变UI
     */
    @Override
    public final void onScrolled(int scrollPositionTop) {
        // 回顶布局的显示
        if (scrollPositionTop < scrollThreshold) {
            // Below the threshold the top button is hidden; at or above it this method leaves the
            // visibility unchanged, so with a threshold of 1596 a position of 1600 changes
            // nothing.
            topButton.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The cancel-order exposure event is logged only while the cancel button is visible; the
        // order id taken from orderIdText goes with it.
        if (cancelButton != null && cancelButton.getVisibility() == View.VISIBLE) {
            if (orderIdText != null) {
                JDMtaUtils.onClickWithPageId(this, "QQGameChargeOrder_CancelOrderExpo", "GameChargeDetailActivity",
                        orderIdText.getText().toString(), "QQGameTool_OrderDetailMain");
            }
        }
    }
}
