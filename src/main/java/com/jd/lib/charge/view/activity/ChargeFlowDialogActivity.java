/*
 * Runs a dialog-style screen for choosing a mobile data package, applying a coupon or bean
 * deduction, and paying for it. onCreate reads the phone, area, amount and product extras from the
 * intent and hands the phone to the presenter. It then builds one of two lists: plain products
 * when flowType is 4, or typed bottom items when flowType is 5. It asks the presenter to load
 * products and refills the list when showFlowProducts is called. A selection, whether by tapping
 * or by the automatic pick of the first row, goes to the presenter as the product and sku,
 * followed by a price refresh. The remaining view methods redraw the coupon and bean rows, the
 * total price and the password or confirmation dialogs, while the checkbox listeners keep coupon
 * and bean mutually exclusive.
 */
package com.jd.lib.charge.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.entity.FlowBottomItem;
import com.jd.lib.charge.entity.FlowProduct;
import com.jd.lib.charge.mvp.ChargeConfig;
import com.jd.lib.charge.mvp.ChargeFlowPresenter;
import com.jd.lib.charge.adapter.FlowProductAdapter2;
import com.jd.lib.charge.adapter.FlowProductListener;
import com.jd.lib.charge.mvp.adapter.FlowBottomAdapter;
import com.jd.lib.charge.mvp.adapter.OnFlowBottomItemClickListener;
import com.jd.lib.charge.navigator.ChargeNavigator;
import com.jd.lib.charge.mvp.view.IChargeFlowView;
import com.jd.lib.charge.other.ChargeMaiDianUtil;
import com.jd.lib.charge.view.widget.LinearDividerDecoration;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.ArrayList;
import java.util.List;

public class ChargeFlowDialogActivity extends MvpBaseActivity<ChargeFlowPresenter, ChargeNavigator>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, FlowProductListener,
        OnFlowBottomItemClickListener, IChargeFlowView {

    /**
     * Tag for every Log.d call in this class.
     */
    private static final String TAG = "Charge-ChargeFlowDialogActivity";
    /**
     * Filled in by setSafetyState together with beanInfoMessage and beanValue.
     */
    public boolean safetyActive = false;
    public String beanInfoMessage;
    JDDialog shortPwdDialog; //用户虚拟资产时,取短密码输入框
    JDDialog pwdDialog; //用户虚拟资产时,长密码输入框或开启密码提示框
    EditText passwordEdit; //长密码输入框
    LinearLayout submitOrderLayout; // 提交支付布局
    private String phoneNumber;
    private String phoneName;
    private RelativeLayout couponLayout;
    private RelativeLayout beanLayout;
    private RelativeLayout mainView;
    /**
     * Bean amount last passed to setSafetyState; onResume sends it back to queryBean when the
     * shared refresh flag is set.
     */
    private long beanValue;
    private View moreView;
    /**
     * Read from the intent, with -1 when absent. A value of 4 builds the FlowProductAdapter2 list
     * and 5 builds the FlowBottomAdapter list; any other value builds neither list.
     */
    private int flowType;
    /**
     * areaCode, mutCode and faceAmount are the arguments to loadProducts, both at creation and on
     * retry. faceAmount also sets the title and filters which loaded products are added in
     * showFlowProducts.
     */
    private int areaCode; // 地区编号
    private int mutCode;
    private int faceAmount;
    /**
     * Product passed in as already chosen; it is sent to the presenter before the products load.
     */
    private FlowProduct flowProduct;
    /**
     * Appended as the single type 1 item after the intent products in initFlowList.
     */
    private FlowProduct specialProduct;
    private RecyclerView recyclerView;
    private List<FlowProduct> flowProducts;
    private List<FlowBottomItem> bottomItems;
    private FlowProductAdapter2 flowProductAdapter;
    private FlowBottomAdapter bottomAdapter;
    private View errorView;
    private View couponArrayView;
    private TextView couponContentView;
    private TextView beanContentView;
    private CheckBox beanCheckBox;
    private CheckBox couponCheckBox;
    private RelativeLayout couponBeanLayout;
    private View chargeView;
    private TextView totalPriceView;
    private TextView messageView;
    /**
     * Position last reported from onFlowBottomItemClick; -1 means nothing has been reported, so
     * the first click always reports.
     */
    private int bottomSelectedIndex = -1;
    /**
     * Same as bottomSelectedIndex, for onFlowProductSelected.
     */
    private int productSelectedIndex = -1;

    @Override
    protected BaseNavigator createNavigator() {
        return new ChargeNavigator(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ChargeFlowPresenter(this);
    }

    @Override
    protected int createLayout() {
        return R.layout.acticity_charge_flow_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the entry transition; onPause does the same for the exit.
        overridePendingTransition(0, 0);
        setPageId("DiscountPackage_Main");
        // The presenter must have this view attached before the bindPhone and load calls further
        // down.
        getPresenter().attachUI(this);

        UnStatusBarTintUtil.setBackgroundColor(this, Color.TRANSPARENT);
        UnStatusBarTintUtil.setStatusBarDarkMode(this);
        if (getIntent() != null) {
            // Integer extras fall back to -1 and faceAmount to 0, so a missing amount gives the
            // generic title in initFlowList.
            flowType = getIntent().getIntExtra("flowType", -1);
            areaCode = getIntent().getIntExtra("areaCode", -1);
            mutCode = getIntent().getIntExtra("mutCode", -1);
            faceAmount = getIntent().getIntExtra("faceAmount", 0);
            flowProduct = getIntent().getParcelableExtra("flowProduct");
            specialProduct = getIntent().getParcelableExtra("specialProduct");
            flowProducts = getIntent().getParcelableArrayListExtra("flowProducts");
            phoneNumber = getIntent().getStringExtra("phoneNumber");
            phoneName = getIntent().getStringExtra("phoneName");
        }
        // Binds the phone before any product or price request is made.
        getPresenter().bindPhone(phoneNumber, phoneName);
        mainView = (RelativeLayout) findViewById(R.id.main_view);
        mainView.setOnClickListener(new MainViewClickListener(this));
        int lid = R.layout.activity_charge_flow_dialog_more;
        // Moves from one full own height below its place up to its rest position, over 200 ms, and
        // stays there afterwards.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setFillAfter(true);
        animation.setDuration(200);
        // Inflated with no parent, so the layout params are set explicitly: full width and 78% of
        // the height DPIUtil reports. For a height of 2000 px that gives 1560 px.
        moreView = getLayoutInflater().inflate(lid, null);
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (DPIUtil.getHeight() * 0.78));
        moreView.setLayoutParams(mParams);
        moreView.setBackgroundResource(R.color.lib_game_charge_white);
        mainView.addView(moreView);
        // 优惠券布局
        couponBeanLayout = (RelativeLayout) findViewById(R.id.coupon_bean_layout);
        chargeView = findViewById(R.id.charge_view);
        couponLayout = (RelativeLayout) findViewById(R.id.charge_coupon_layout);
        couponLayout.setOnClickListener(this);
        beanLayout = (RelativeLayout) findViewById(R.id.charge_bean_layout);
        beanLayout.setOnClickListener(this);
        couponArrayView = findViewById(R.id.phone_charge_coupon_array);
        couponArrayView.setOnClickListener(this);
        couponContentView = (TextView) findViewById(R.id.phone_charge_coupon_content);
        couponContentView.setOnClickListener(this);
        beanContentView = (TextView) findViewById(R.id.phone_charge_bean_content);
        beanContentView.setOnClickListener(this);
        // Each checkbox has two listeners. The checked-change listener keeps the pair exclusive
        // and informs the presenter, while the click listener only sends an analytics event.
        beanCheckBox = (CheckBox) findViewById(R.id.phone_charge_bean_cb);
        beanCheckBox.setOnCheckedChangeListener(this);
        beanCheckBox.setOnClickListener(this);
        couponCheckBox = (CheckBox) findViewById(R.id.phone_charge_coupon_cb);
        couponCheckBox.setOnCheckedChangeListener(this);
        couponCheckBox.setOnClickListener(this);

        // Both rows start unchecked and disabled until the presenter sends coupon or bean info.
        resetCouponsAndBeanUI();

        // 提交支付
        totalPriceView = (TextView) findViewById(R.id.tv_total_price);
        submitOrderLayout = (LinearLayout) findViewById(R.id.submit_order);
        submitOrderLayout.setOnClickListener(this);
        // The price reads zero and the submit row stays disabled until setTotalPrice and
        // postSubmitEnabled update them.
        totalPriceView.setText("¥0.00");
        FontsUtil.changeTextFont(totalPriceView, 4099);
        submitOrderLayout.setEnabled(false);

        View cancel = findViewById(R.id.title);
        cancel.setOnClickListener(this);
        SimpleDraweeView titleRight = (SimpleDraweeView) findViewById(R.id.titleRight);
        titleRight.setOnClickListener(this);

        getPresenter().loadFlowList(flowType);

        // Mode 4 needs only the product adapter and the retry button; it shows no intent-supplied
        // rows.
        if (flowType == 4) {
            TextView title = (TextView) findViewById(R.id.titleText);
            title.setText("更多流量包");
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new LinearDividerDecoration(this, R.drawable.charge_special_flow_divider));
            flowProductAdapter = new FlowProductAdapter2(this);
            flowProductAdapter.setListener(this);
            recyclerView.setAdapter(flowProductAdapter);
            errorView = findViewById(R.id.error_view);
            Button retry = (Button) findViewById(R.id.btn_retry);
            retry.setOnClickListener(this);
            // Clears the reported position so the first automatic selection is reported.
            productSelectedIndex = -1;
        } else if (flowType == 5) {
            initFlowList();
        }
        // Pushes the preselected product before loading. loadProducts is the same call the retry
        // button makes.
        getPresenter().selectProduct(flowProduct);
        getPresenter().loadProducts(areaCode, mutCode, faceAmount);
        bottomSelectedIndex = -1;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isRetain() {
        return false;
    }

    /**
     * Builds the list for mode 5 from the intent products. Each product becomes a type 0 item,
     * flagged double when there are two or more. specialProduct is added as a non-double type 1
     * item at the end. For example, 3 products plus a special product give 4 items, the first
     * three flagged double. When flowProducts is null or empty, the adapter gets no items here at
     * all, not even the special product.
     */
    private void initFlowList() {
        TextView title = (TextView) findViewById(R.id.titleText);
        // A positive amount is formatted into the title; 0 or -1 gives the generic title.
        if (faceAmount > 0) {
            title.setText(ChargeUtil.formatDataSize(faceAmount) + "流量包");
        } else {
            title.setText("流量包");
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bottomAdapter = new FlowBottomAdapter(this);
        bottomAdapter.setOnBottomItemClickListener(this);
        recyclerView.setAdapter(bottomAdapter);
        bottomItems = new ArrayList<FlowBottomItem>();
        if (flowProducts != null && flowProducts.size() > 0) {
            for (int i = 0; i < flowProducts.size(); i++) {
                FlowBottomItem item = new FlowBottomItem();
                item.setType(0);
                if (flowProducts.size() >= 2) {
                    item.setDouble(true);
                }
                item.setFlowProduct(flowProducts.get(i));
                bottomItems.add(item);
            }
            if (specialProduct != null) {
                FlowBottomItem more = new FlowBottomItem();
                more.setDouble(false);
                more.setType(1);
                more.setFlowProduct(specialProduct);
                bottomItems.add(more);
            }
            bottomAdapter.setItems(bottomItems);
        }
        errorView = findViewById(R.id.error_view);
        Button retry = (Button) findViewById(R.id.btn_retry);
        retry.setOnClickListener(this);
    }

    /**
     * Dispatches on the view id. Tapping the bean row or its text goes through performClick, which
     * toggles the checkbox and so fires both of its listeners. A tap on the whole coupon row does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titleRight)  {
            getPresenter().onCloseClick();
            // finish also sends the close event, so closing from here reports once through finish.
            finish();
        } else if (v.getId() == R.id.btn_retry) {
            getPresenter().loadProducts(areaCode, mutCode, faceAmount);
        } else if (v.getId() == R.id.charge_bean_layout) {
            beanCheckBox.performClick();
        } else if (v.getId() == R.id.phone_charge_bean_content) {
            beanCheckBox.performClick();
        } else if (v.getId() == R.id.charge_coupon_layout) {
            // 优惠券整行点击不做处理
        } else if (v.getId() == R.id.phone_charge_coupon_content) {
            couponCheckBox.performClick();
        } else if (v.getId() == R.id.phone_charge_bean_cb) {
            // CompoundButton toggles before it calls the click listener, so isChecked is already
            // the new state. A checked box with row text T sends "1_T".
            JDMtaUtils.onClickWithPageId(this, "ChargeMain_DataChargeUseJDBean",
                    "PhoneFlowChargeFragment", (beanCheckBox.isChecked() ? "1" : "0") + "_" + beanContentView.getText().toString(), "Charge_HomeMain");
        } else if (v.getId() == R.id.phone_charge_coupon_cb) {
            JDMtaUtils.onClickWithPageId(this, "ChargeMain_DataChargeUseCoupon",
                    "PhoneFlowChargeFragment", (couponCheckBox.isChecked() ? "1" : "0") + "_" + couponContentView.getText().toString(),
                    "Charge_HomeMain");
        } else if (v.getId() == R.id.phone_charge_coupon_array) {
            // Opens coupon selection with the presenter's current coupon ids, bean amount, payable
            // amount and selected sku.
            getNavigator().openCoupons(this, getPresenter().getCouponIds(), getPresenter().getBeanAmount(),
                    getPresenter().getPayAmount(), getPresenter().getSelectedSku());
        } else if (v.getId() == R.id.submit_order) {
            getPresenter().submitOrder(null, -1, false, false);
        }
    }

    @Override
    public final void showFlowProducts(List<FlowProduct> flowProducts) {
        if (flowType == 4) {
            flowProductAdapter.setProducts(flowProducts);
            if (flowProducts != null && flowProducts.size() > 0) {
                flowProductAdapter.setSelectedProduct(flowProducts.get(0));
                onFlowProductSelected(flowProducts.get(0), 0, true);
            }
        } else {
            if (flowProducts != null && flowProducts.size() > 0) {
                List<FlowBottomItem> addToBottomItems = new ArrayList<FlowBottomItem>();
                FlowBottomItem title = new FlowBottomItem();
                title.setDouble(false);
                title.setType(3);
                addToBottomItems.add(title);
                for (int i = 0; i < flowProducts.size(); i++) {
                    if (flowProducts.get(i).faceAmount == faceAmount) {
                        FlowBottomItem item = new FlowBottomItem();
                        item.setDouble(false);
                        item.setType(2);
                        item.setFlowProduct(flowProducts.get(i));
                        addToBottomItems.add(item);
                    }
                }
                if (bottomItems == null) {
                    bottomItems = new ArrayList<FlowBottomItem>();
                }
                if (addToBottomItems.size() > 1) {
                    bottomItems.addAll(addToBottomItems);
                    bottomAdapter.setItems(bottomItems);
                }
            }
            // Clicks the first laid-out row to select it, when a row is laid out.
            View itemView = recyclerView.getChildAt(0);
            if (itemView != null) {
                RecyclerView.ViewHolder eachHolder = recyclerView.getChildViewHolder(itemView);
                View map = ((FlowBottomAdapter.ViewHolder) eachHolder).itemLayout;
                map.performClick();
            }
        }
    }

    @Override
    public final void showErrorView(boolean error) {
        // Shows exactly one of the error view or the list.
        errorView.setVisibility(error ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(error ? View.GONE : View.VISIBLE);
    }

    /**
     * 重置优惠券、京豆信息
     */
    @Override
    public final void resetCouponsAndBeanUI() {
        // Calling setChecked(false) on a box that is checked fires onCheckedChanged, which sends
        // the new state to the presenter.
        Log.d(TAG, "resetCouponsAndBeanUI()...");
        beanCheckBox.setChecked(false);
        beanCheckBox.setEnabled(false);
        beanLayout.setEnabled(false);
        beanContentView.setEnabled(false);
        couponCheckBox.setChecked(false);
        couponCheckBox.setEnabled(false);
        couponLayout.setEnabled(false);
        couponContentView.setEnabled(false);
        couponArrayView.setEnabled(false);
        couponContentView.setTextColor(Color.parseColor("#bfbfbf"));
        couponContentView.setText("优惠券");
        beanContentView.setTextColor(Color.parseColor("#bfbfbf"));
        beanContentView.setText("京豆");
        couponArrayView.setVisibility(View.GONE);
    }

    @Override
    public final void updateCouponUI(String tips, boolean tipsEnable, boolean couponChecked, boolean couponEnable) {
        // The exact text meaning "no coupons available" hides the arrow; any other text shows it,
        // enabled according to tipsEnable.
        if ("暂无可用优惠券".equals(tips)) {
            couponArrayView.setVisibility(View.GONE);
        } else {
            couponArrayView.setVisibility(View.VISIBLE);
            couponArrayView.setEnabled(tipsEnable);
        }
        // couponChecked controls whether the box and its text are enabled. The box is only checked
        // when couponEnable is also true, and checking it also clears the bean box.
        couponCheckBox.setEnabled(couponChecked);
        couponLayout.setEnabled(tipsEnable);
        couponContentView.setEnabled(couponChecked);
        if (couponChecked && couponEnable) {
            //优惠券可选
            couponCheckBox.setChecked(true);
            beanCheckBox.setChecked(false);
        } else {
            //优惠券不可选
            couponCheckBox.setChecked(false);
        }

        // Picks the text colour. It is dark when the coupon can be selected, and also dark when
        // the row can be tapped but not selected or when the text ends with the "N available"
        // suffix. It is grey when the row cannot be tapped. In any other case the colour stays as
        // it was.
        if (couponChecked && couponEnable) {
            //优惠券可选---不变色
            this.couponContentView.setTextColor(Color.parseColor("#2E2D2D"));
        } else if ((tipsEnable && !couponEnable) || tips.endsWith("张可用")) {
            //优惠券可点,展示已有优惠券个数,但是不可选
            this.couponContentView.setTextColor(Color.parseColor("#2E2D2D"));
        } else if (!tipsEnable) {
            //优惠券不可点,文字变成灰色
            this.couponContentView.setTextColor(Color.parseColor("#C0C0C0"));
        }
        // The tips are parsed as HTML, so markup in them is shown styled, not as raw tags.
        this.couponContentView.setText(Html.fromHtml(tips));
        FontsUtil.changeTextFont(this.couponContentView, 4099);
    }

    @Override
    public final void updateJdBeanInfo(String info, boolean valid) {
        Log.d(TAG, "updateJdBeanInfo()...msg=" + info + ", enabled=" + valid);
        if (valid) {
            beanContentView.setTextColor(Color.parseColor("#2E2D2D"));
        } else {
            beanContentView.setTextColor(Color.parseColor("#C0C0C0"));
        }
        beanContentView.setText(Html.fromHtml(info));
        FontsUtil.changeTextFont(beanContentView, 4099);
        beanCheckBox.setEnabled(valid);
        beanLayout.setEnabled(valid);
        beanContentView.setEnabled(valid);
    }

    @Override
    public final void setSafetyState(boolean safetyActive, String phoneMsg, long beanSelectedValue) {
        this.safetyActive = safetyActive;
        this.beanInfoMessage = phoneMsg;
        this.beanValue = beanSelectedValue;
    }

    @Override
    public final void showTip(String info) {
        // Shows the agreement dialog, passing the bean checkbox along with the text.
        ChargeUtil.showAgreementDialog(this, info, beanCheckBox);
    }

    @Override
    public final void onFlowProductSelected(FlowProduct product, int position, boolean resort) {
        Log.d(TAG, "onFlowProductClick()...+product " + (product == null ? "null" : product.toString()));
        if (resort) {
            getPresenter().selectProduct(product);
            if (product != null) {
                getPresenter().selectSku(product.skuId);
                getPresenter().refreshPrice();
            }
        }
        if (productSelectedIndex != position) {
            StringBuilder sb = new StringBuilder("");
            sb.append(product.skuId).append("_").append(product.faceAmount).append("_").append(product.price);
            sb.append("_").append(product.havDiscount ? 1 : 0);
            ChargeMaiDianUtil.reportMaiDian(this, "ChargeMain_DataDrawer_SpecialPackage", "ChargeFlowDialogActivity",
                    sb.toString(), "Charge_HomeMain");
            productSelectedIndex = position;
        }
    }

    @Override
    public final void onFlowBottomItemClick(FlowBottomItem item, int position, boolean resort) {
        if (item == null || item.getFlowProduct() == null) {
            return;
        }
        FlowProduct product = item.getFlowProduct();
        if (resort) {
            getPresenter().selectProduct(product);
            getPresenter().selectSku(product.skuId);
            getPresenter().refreshPrice();
        }
        if (bottomSelectedIndex != position) {
            StringBuilder sb = new StringBuilder("");
            sb.append(product.skuId).append("_").append(product.faceAmount).append("_").append(product.price);
            if (item.getType() == 0) {
                ChargeMaiDianUtil.reportMaiDian(this, "ChargeMain_DataDrawer_StandardPackage", "ChargeFlowDialogActivity",
                        sb.toString(), "Charge_HomeMain");
            } else if (item.getType() == 1) {
                ChargeMaiDianUtil.reportMaiDian(this, "ChargeMain_DataDrawer_DiscountPackage", "ChargeFlowDialogActivity",
                        sb.toString(), "Charge_HomeMain");
            } else if (item.getType() == 2) {
                sb.append("_").append(product.havDiscount ? 1 : 0);
                ChargeMaiDianUtil.reportMaiDian(this, "ChargeMain_DataDrawer_SpecialPackage", "ChargeFlowDialogActivity",
                        sb.toString(), "Charge_HomeMain");
            }
            bottomSelectedIndex = position;
        }
    }

    @Override
    public void finish() {
        // Runs on every exit path, so the close event is sent however the screen ends.
        super.finish();
        JDMtaUtils.onClickWithPageId(this, "ChargeMain_DataDrawer_Close", "ChargeFlowDialogActivity","Charge_HomeMain");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Suppresses the exit transition, matching onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The coupon and bean area appears only for a logged-in user. When beans are not
        // supported, the bean row and the charge view are hidden.
        if (couponBeanLayout != null) {
            if (LoginUserBase.hasLogin()) {
                couponBeanLayout.setVisibility(View.VISIBLE);
                if (getPresenter().isBeanSupported()) {
                    beanLayout.setVisibility(View.VISIBLE);
                } else {
                    beanLayout.setVisibility(View.GONE);
                    chargeView.setVisibility(View.GONE);
                }
            } else {
                couponBeanLayout.setVisibility(View.GONE);
            }
        }

        // needRefresh is a static flag shared across screens. It is cleared right after the bean
        // query, so one request to refresh gives one query.
        if (ChargeUtil.needRefresh) {
            getPresenter().queryBean(beanValue);
            ChargeUtil.needRefresh = false;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d(TAG, "onCheckedChanged()...isChecked = " + isChecked);
        // This is read before any change made here. The listener runs after the box has changed,
        // so when the coupon box fired, it already holds the new state.
        boolean wasCouponChecked = couponCheckBox.isChecked();
        if (buttonView.getId() == R.id.phone_charge_bean_cb) {
            if (isChecked) {
                // Unchecking the other box starts a nested onCheckedChanged before the presenter
                // call below runs. For example, with the coupon box checked, checking the bean box
                // gives an inner call of (true, false, false) and then an outer call of (true,
                // false, true).
                couponCheckBox.setChecked(false);
            }
            beanContentView.setTextColor(Color.parseColor("#2E2D2D"));
        }
        if (buttonView.getId() == R.id.phone_charge_coupon_cb) {
            if (isChecked) {
                beanCheckBox.setChecked(false);
            }
            couponContentView.setTextColor(Color.parseColor("#2E2D2D"));
        }

        getPresenter().onCouponBeanChanged(beanCheckBox.isChecked(), couponCheckBox.isChecked(), wasCouponChecked);
    }


    /******************************************** UI & Dialogs****************************************/

    @Override
    public final void setTotalPrice(CharSequence price) {
        // Styles the characters from index 5 up to three before the end. For a 12-character price,
        // that is indexes 5 to 8. A price shorter than 8 characters makes the end come before the
        // start, so setSpan throws, and the text is shown without the style.
        SpannableString sp = new SpannableString(price);
        try {
            sp.setSpan(new TextAppearanceSpan(this, R.style.price_style1), 5, price.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.totalPriceView.setText(sp, TextView.BufferType.SPANNABLE);
        FontsUtil.changeTextFont(this.totalPriceView, 4099);
    }

    @Override
    public final void postSubmitEnabled(boolean enabled) {
        // The submit state is handed to post inside a SubmitEnabledRunnable, not set directly.
        post(new SubmitEnabledRunnable(this, enabled));
    }

    @Override
    public final void showPayHint(final String text) {
        // Only acts once showSafetyDialog has kept a messageView. Non-empty text is shown in red
        // as an error; otherwise the configured long-password text is restored. In both cases the
        // password field is cleared when there is one.
        if (this.messageView != null && !TextUtils.isEmpty(text)) {
            this.messageView.setText(text);
            this.messageView.setTextColor(this.getResources().getColor(com.weltetia.common.R.color.c_FF0000));
        } else if (this.messageView != null && ChargeConfig.config != null && !TextUtils.isEmpty(ChargeConfig.config.longPwdPayText)) {
            this.messageView.setText(ChargeConfig.config.longPwdPayText);
        }

        if (this.passwordEdit != null) {
            this.passwordEdit.setText("");
        }
    }

    @Override
    public final void showSafetyDialog(final boolean shortPwdActive, final boolean longPwdActive, final String findPasswordUrl, final String openUrl, String message) {
        Log.d(TAG, "showSafetyDialog()...虚拟资产使用密码输入框" + "===>shortPwdActive = " + shortPwdActive + ", LongPwdActive = " + longPwdActive + ", findPasswordUrl = " + findPasswordUrl + ", openUrl = " + openUrl);
        if (shortPwdActive) {
            Log.d(TAG, "showShortSafetyDialog()...短密码输入框, findPasswordUrl = " + findPasswordUrl + ", msg = " + message);
            String oldMsg = message;
            // An empty message falls back to the default text. A custom message is shown in red,
            // and only the default text can be replaced by the configured short-password text.
            if (TextUtils.isEmpty(message)) {
                oldMsg = "您使用了虚拟资产，请进行安全验证";
            }
            shortPwdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle11(ChargeFlowDialogActivity.this,
                    "请输入支付密码", oldMsg, "忘记密码", new ShortPwdInputListener(this));
            if (!"您使用了虚拟资产，请进行安全验证".equals(oldMsg)) {
                shortPwdDialog.messageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
            } else if (ChargeConfig.config != null && !TextUtils.isEmpty(ChargeConfig.config.shortPwdPayText)) {
                shortPwdDialog.messageView.setText(ChargeConfig.config.shortPwdPayText);
            }
            shortPwdDialog.tipLayout.setOnClickListener(new ShortPwdForgetClickListener(this, findPasswordUrl));
            shortPwdDialog.setOnDismissListener(new ShortPwdDismissListener(this));
            shortPwdDialog.show();
        } else if (longPwdActive) {
            pwdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle7(this,
                    "安全验证", "您使用了虚拟资产，为保障您的安全请进行安全验证", "请输入支付密码",
                    "忘记支付密码", "取消", "确定");
            // This dialog cannot be closed by tapping outside. Its edit text and message view are
            // kept so that showPayHint can update them later.
            pwdDialog.setCanceledOnTouchOutside(false);
            pwdDialog.show();
            passwordEdit = pwdDialog.editText;
            messageView = pwdDialog.messageView;
            if (!TextUtils.isEmpty(message)) {
                messageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
                messageView.setText(message);
            } else if (ChargeConfig.config != null && !TextUtils.isEmpty(ChargeConfig.config.longPwdPayText)) {
                messageView.setText(ChargeConfig.config.longPwdPayText);
            }
            TextView tip = pwdDialog.tipTextView;
            tip.setText(getResources().getString(R.string.lib_game_charge_password_find));
            tip.setOnClickListener(new LongPwdForgetClickListener(this, findPasswordUrl));
            pwdDialog.setOnLeftButtonClickListener(new LongPwdCancelClickListener(this));
            pwdDialog.setOnRightButtonClickListener(new LongPwdConfirmClickListener(this, longPwdActive));
            pwdDialog.setOnDismissListener(new LongPwdDismissListener(this));
            // The confirm button starts disabled, and the text watcher on the password field
            // receives that button.
            Button submit = pwdDialog.negButton;
            submit.setEnabled(false);
            passwordEdit.addTextChangedListener(new LongPwdTextWatcher(this, submit));
        } else {
            // The default button labels are replaced by configured labels when those are
            // non-empty.
            String leftText = "暂不开启";
            String rightText = "去开启";
            if (ChargeConfig.config != null && !TextUtils.isEmpty(ChargeConfig.config.pwdPayTemNotText)) {
                leftText = ChargeConfig.config.pwdPayTemNotText;
            }
            if (ChargeConfig.config != null && !TextUtils.isEmpty(ChargeConfig.config.pwdPayTemYesText)) {
                rightText = ChargeConfig.config.pwdPayTemYesText;
            }
            pwdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(this,
                    "安全验证", "您使用了虚拟资产，为保障您的安全请进行安全验证", leftText, rightText);
            pwdDialog.setCanceledOnTouchOutside(false);
            pwdDialog.show();
            messageView = pwdDialog.messageView;
            if (ChargeConfig.config != null && !TextUtils.isEmpty(ChargeConfig.config.nopenPwdPayText)) {
                messageView.setText(ChargeConfig.config.nopenPwdPayText);
            }
            pwdDialog.setOnLeftButtonClickListener(new OpenPwdLaterClickListener(this));
            pwdDialog.setOnRightButtonClickListener(new OpenPwdClickListener(this, openUrl));
        }
    }

    @Override
    public final void showStrangeConfirmDialog(String phone) {
        Log.d(TAG, "showStrangeConfirmDialog()... phoneNumber=" + phone);
        // The phone number is formatted into the string resource. Tapping outside closes this
        // dialog.
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this,
                getResources().getString(R.string.lib_phone_charge_alart, phone),
                "返回修改", "确认充值");
        dialog.setOnLeftButtonClickListener(new StrangeCancelClickListener(this, dialog));
        dialog.setOnRightButtonClickListener(new StrangeConfirmClickListener(this, dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public final void showSimilarConfirmDialog(String msg) {
        Log.d(TAG, "showSimilarConfirmToast() similarNumber=" + msg);
        // msg is parsed as HTML before it is shown.
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this,
                Html.fromHtml(msg), "不更换号码", "更换号码");
        dialog.setOnLeftButtonClickListener(new SimilarKeepClickListener(this, dialog));
        dialog.setOnRightButtonClickListener(new SimilarChangeClickListener(this, dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public final void showJingCouponLargeDialog() {
        Log.d(TAG, "showJingCouponLargeDialog()...京券额度超过充值金额确认");
        // Asks the user to confirm paying when the coupon value is larger than the amount due,
        // since no change is given back. The button listeners are attached after show.
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(this,
                "提示", "优惠券金额大于应付金额，系统不找零确认付款吗？", "取消", "确定");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnLeftButtonClickListener(new CouponLargeCancelClickListener(this, dialog));
        dialog.setOnRightButtonClickListener(new CouponLargeConfirmClickListener(this, dialog));
    }
}
