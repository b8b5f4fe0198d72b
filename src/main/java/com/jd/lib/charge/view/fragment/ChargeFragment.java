/*
 * Runs the phone top-up screen, where the user tops up a number with call credit (charge type 0)
 * or with mobile data (charge type 1). The layout is inflated once and cached, and every control
 * reports to this fragment as its click, focus or checked-change listener. User actions go to a
 * PhoneFlowChargePresenter, which answers through the RechargeView callbacks (showPhone,
 * showPriceList, showFlowProduct, showCouponState and others) that update the widgets. Edits to
 * the number arrive at onEditableChanged, which clears price state below 11 characters, filters
 * saved contacts at 4 to 10 characters and looks up the carrier once 11 characters start with "1".
 * State shared with other screens lives in ChargePresenter.getInstance() (last number, contact
 * history, tab marker image) and in ChargeUtil.needRefresh, which onResume reads and clears.
 */
package com.jd.lib.charge.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.helper.DesCrypto;
import com.jd.lib.charge.entity.Contact;
import com.jd.lib.charge.entity.FlowProduct;
import com.jd.lib.charge.entity.PczPriceList;
import com.jd.lib.charge.entity.RscFlowProduct;
import com.jd.lib.charge.presenter.ChargePresenter;
import com.jd.lib.charge.presenter.PhoneFlowChargePresenter;
import com.jd.lib.charge.adapter.FlowProductAdapter;
import com.jd.lib.charge.adapter.FlowProductListener;
import com.jd.lib.charge.adapter.PriceAdapter;
import com.jd.lib.charge.adapter.PriceListener;
import com.jd.lib.charge.adapter.SimilarNumberAdapter;
import com.jd.lib.charge.navigator.CouponFlowNavigator;
import com.jd.lib.charge.view.RechargeView;
import com.jd.lib.charge.view.widget.LinearDividerDecoration;
import com.jd.lib.charge.view.widget.SpanHighlighter;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.List;

/**
 * <p>
 * 手机流量 充值主页
 */
public final class ChargeFragment extends MvpBaseFragment<PhoneFlowChargePresenter, CouponFlowNavigator> implements View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, PriceListener, FlowProductListener, SimilarNumberAdapter.SimilarNumberListener, RechargeView, SpanHighlighter.EditableCallback {

    /**
     * beanLayout is the bean row; couponBeanLayout wraps both the coupon and bean rows and is
     * shown only while a user is logged in, as onResume decides.
     */
    private RelativeLayout beanLayout, couponBeanLayout;
    private TextView beanContentText;
    private CheckBox beanCheckBox;
    private TextView couponContentText;
    /**
     * Arrow that opens the coupon picker; resetCouponsAndBeanUI hides and disables it, and
     * showCouponState shows and enables it again.
     */
    private View couponArray;
    private TextView couponNameText;
    /**
     * Shown and hidden together with beanLayout, based on whether the presenter says an order can
     * be submitted for the current charge type.
     */
    private View chargeView;
    private CheckBox couponCheckBox;
    private RelativeLayout couponLayout;
    public RelativeLayout flowTabLayout;
    private LinearLayout couponNameLayout;
    /**
     * Starts true so the first empty-input event shows no toast; onEditableChanged sets it false
     * on that event, so every later clearing of the input shows the "enter a number" toast.
     */
    private boolean showEmptyHint = true;
    /**
     * Set only by showCouponChecked, one flag and one key per charge type, so switching tabs does
     * not overwrite the other tab's coupon choice.
     */
    public boolean phoneChecked = false;
    public boolean flowChecked = false;
    public String phoneCouponKey, flowCouponKey;
    /**
     * Coupon id stored by showCouponChecked for the data tab only; onResume passes it to
     * queryRscFavourable when a refresh is pending.
     */
    private long favourableId;

    /**
     * Cached inflated layout; onCreateView builds it only while this is null.
     */
    private View rootView;
    /**
     * Overlay behind the suggestion list; shown for the list and after taps on the grid, then
     * hidden 500 ms later through HideLogRunnable.
     */
    View maskView;
    private EditText phoneNumberInput;
    private TextView phoneNameText;
    public TextView phoneTabText;
    /**
     * Its tag decides what a tap does: 0 clears the input, 1 opens the number picker (set in
     * updateIconByInputState).
     */
    private SimpleDraweeView deleteIcon;
    private LinearLayout phoneTabLayout, deleteAllLayout;
    SimpleDraweeView flowMarkImage;
    private RecyclerView similarNumberList; // 手机号码 输入时 的 下拉 联想 列表View
    private View similarDivider;
    private SimilarNumberAdapter similarNumberAdapter; // 手机号码 输入时 的 下拉 联想 列表 的 Adapter
    private RecyclerView priceGrid;            // 金额列表的网格
    PriceAdapter priceAdapter;              // 金额列表的网格的适配器
    /**
     * Holds the presenter itself, assigned in onCreate, so it is null until onCreate has run.
     */
    com.jd.lib.charge.presenter.ChargeCallback errorView; // 自定义金额取消时恢复原选中面值
    private RecyclerView flowProductList;
    private FlowProductAdapter flowProductAdapter;

    @Override
    protected BaseNavigator createNavigator() {
        // Navigator for the coupon, special-data and URL screens opened from this fragment.
        return new CouponFlowNavigator();
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // Built with the host activity, so the fragment must be attached when the base class asks
        // for the presenter.
        return new PhoneFlowChargePresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place whenever the base class reads
        // it during creation.
        isUseBasePV = false;
        super.onCreate(savedInstanceState);
        //对presenter绑定UI层
        getPresenter().attachUI(this);
        // Attaching first means later presenter.getUI() calls in onCreateView return this
        // fragment.
        errorView = getPresenter();
    }

    /**
     * 实现部分复杂功能时，此方法可能调用多次
     * 防止initView次数过多，使用rootView缓存已创建View布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view may be requested more than once; later calls return the same cached tree and
        // skip all the wiring below.
        if (rootView == null) {
            // Inflated with no parent and attachToRoot false; the fragment host attaches the
            // returned view.
            rootView = inflater.inflate(R.layout.fragment_phone_flow_charge, null, false);
            View view = rootView;
            ((NestedScrollView) view.findViewById(R.id.nestetscrollview)).setOverScrollMode(View.OVER_SCROLL_NEVER);
            Log.d("Charge-PhoneFlowChargeFragment", "initView");
            // 监听用户发生点击
            view.findViewById(R.id.root_view).setOnTouchListener(new PhoneTouchListener(this));

            // 底部弹出 联系人列表时，出现的透明灰色幕布背景
            maskView = view.findViewById(R.id.view_mask);
            maskView.setOnClickListener(this);
            // 输入框状态通知View
            deleteIcon = (SimpleDraweeView) view.findViewById(R.id.iv_pick_delete_number);
            deleteIcon.setOnClickListener(this);
            // 手机号码输入框
            phoneNumberInput = (EditText) view.findViewById(R.id.et_phone_number);
            phoneNumberInput.setOnClickListener(this);
            phoneNumberInput.setOnFocusChangeListener(this);
            phoneNameText = (TextView) view.findViewById(R.id.tv_phone_number_msg);
            // Run while the carrier text is still empty, so the input starts with the 4 dp bottom
            // margin.
            updatePhoneNameLayout();

            // 中间 话费充值和流量充值切换View
            phoneTabLayout = (LinearLayout) view.findViewById(R.id.tab_phone_charge);
            phoneTabLayout.setOnClickListener(this);
            phoneTabText = (TextView) view.findViewById(R.id.tab_phone_charge_txt);
            flowTabLayout = (RelativeLayout) view.findViewById(R.id.tab_flow_charge);
            flowTabLayout.setOnClickListener(this);
            flowMarkImage = (SimpleDraweeView) view.findViewById(R.id.flow_mark_Img);

            // 手机 历史号码下拉列表，输入过程中出现的下拉联想列表
            similarNumberList = (RecyclerView) view.findViewById(R.id.recyclerview_phone_list);
            similarNumberList.setNestedScrollingEnabled(false);
            similarNumberList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            similarNumberList.setHasFixedSize(true);
            similarNumberList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            similarNumberAdapter = new SimilarNumberAdapter(getContext());
            similarNumberAdapter.setListener(this);
            similarNumberList.setAdapter(similarNumberAdapter);
            similarDivider = view.findViewById(R.id.phone_list_divider);

            deleteAllLayout = (LinearLayout) view.findViewById(R.id.phone_list_delete_all);
            deleteAllLayout.setOnClickListener(this);

            //流量充值 营销标签
            String imgaeUrl = ChargePresenter.getInstance().getMarkImage();

            if (TextUtils.isEmpty(imgaeUrl)) {
                flowMarkImage.setVisibility(View.GONE);
            } else {
                JDImageUtils.displayImage(imgaeUrl, flowMarkImage);
                // 流量充值 营销标签 曝光
                post(new ShowLogRunnable(this), 500);
            }

            // 读取 历史充值记录，将最新号码写入 输入框
            PhoneFlowChargePresenter presenter = getPresenter();
            Log.d("Charge-PhoneFlowChargePresenter", "getChargeRecord()...");
            // The last number used wins; only when there is none is the first saved contact used,
            // and its name is shown in the carrier line. The span watcher is attached only at the
            // end of this block, after this text is written.
            String lastNumber = ChargePresenter.getInstance().getPhoneNumber();
            if (!TextUtils.isEmpty(lastNumber)) {
                ((RechargeView) presenter.getUI()).showPhone(lastNumber);
            } else {
                List<Contact.ContactBean> records = ChargePresenter.getInstance().phoneContacts;
                // An empty or null history leaves the input blank.
                if (records != null && records.size() > 0) {
                    Contact.ContactBean bean = records.get(0);
                    if (bean != null) {
                        String number = bean.number;
                        String name = bean.name;
                        ((RechargeView) presenter.getUI()).showPhone(number);
                        ((RechargeView) presenter.getUI()).showCarrier(name);
                    }
                }
            }
            // 九个面值 按钮列表
            priceGrid = (RecyclerView) view.findViewById(R.id.recycler_view_nine);
            priceGrid.setNestedScrollingEnabled(false);
            priceGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);

            priceGrid.setHasFixedSize(true);
            // 优化整屏高度
            ViewGroup.LayoutParams layoutParams = priceGrid.getLayoutParams();
            // 180 dp is three rows of 60 dp, the same row height showFlowProduct uses, so the nine
            // prices of a 3-column grid fit without their own scrolling.
            layoutParams.height = DPIUtil.dip2px(180) + 1;
            priceGrid.setLayoutParams(layoutParams);

            // Three columns, laid out vertically, giving the three-by-three price grid.
            priceGrid.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
            priceAdapter = new PriceAdapter(getContext());
            priceAdapter.setListener(this);
            priceGrid.setAdapter(priceAdapter);

            // 商家活动信息提示

            couponNameText = (TextView) view.findViewById(R.id.couponName);
            couponNameLayout = (LinearLayout) view.findViewById(R.id.couponName_lay);
            couponNameLayout.setOnClickListener(this);

            flowProductList = (RecyclerView) view.findViewById(R.id.recycler_flow_list);
            flowProductList.setNestedScrollingEnabled(false);

            flowProductList.setHasFixedSize(true);
            flowProductList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            flowProductAdapter = new FlowProductAdapter(getContext());
            flowProductAdapter.setListener(this);
            // Divider decoration between data product rows.
            flowProductList.addItemDecoration(new LinearDividerDecoration(getContext()));
            flowProductList.setAdapter(flowProductAdapter);
            // 优惠券 红包 UI
            couponBeanLayout = (RelativeLayout) view.findViewById(R.id.coupon_bean_layout);
            chargeView = view.findViewById(R.id.charge_view);
            couponLayout = (RelativeLayout) view.findViewById(R.id.charge_coupon_layout);
            couponLayout.setOnClickListener(this);

            beanLayout = (RelativeLayout) view.findViewById(R.id.charge_bean_layout);
            beanLayout.setOnClickListener(this);

            couponArray = view.findViewById(R.id.phone_charge_coupon_array);
            couponArray.setOnClickListener(this);

            couponContentText = (TextView) view.findViewById(R.id.phone_charge_coupon_content);
            couponContentText.setOnClickListener(this);

            beanContentText = (TextView) view.findViewById(R.id.phone_charge_bean_content);
            beanContentText.setOnClickListener(this);

            // Each checkbox has two listeners: the checked-change listener updates colors and the
            // presenter, while the click listener only sends analytics.
            beanCheckBox = (CheckBox) view.findViewById(R.id.phone_charge_bean_cb);
            beanCheckBox.setOnCheckedChangeListener(this);
            beanCheckBox.setOnClickListener(this);

            couponCheckBox = (CheckBox) view.findViewById(R.id.phone_charge_coupon_cb);
            couponCheckBox.setOnCheckedChangeListener(this);
            couponCheckBox.setOnClickListener(this);

            // Coupon and bean controls start disabled with default labels until the presenter
            // reports real data.
            resetCouponsAndBeanUI();

            // 切换回当前 Tab（话费充值 或 流量充值），并刷新 UI
            if (getPresenter().getChargeType() == 0) {
                updatePhoneChargeUI();
            } else {
                updateFlowChargeUI();
            }
            // 手机号码按 3 4 4 分段显示
            SpanHighlighter.addSpanWatcher(phoneNumberInput, new int[]{3, 7}, this);
            FontsUtil.changeTextFont(phoneNumberInput, 4099);
        }
        return rootView;
    }

    /**
     * Simulates a tab tap, so onClick runs in full, including the notice-config request; the null
     * checks cover calls made before onCreateView has run.
     */
    public void selectCurrentTab() {
        // 切换回当前 Tab（话费充值 或 流量充值），并刷新 UI
        switch (getPresenter().getChargeType()) {
            case 0:
                if (phoneTabLayout != null) {
                    phoneTabLayout.performClick();
                }
                break;
            case 1:
                if (flowTabLayout != null) {
                    flowTabLayout.performClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The coupon and bean block appears only for logged-in users, and inside it the bean row
        // appears only when the current tab's order can be submitted.
        if (LoginUserBase.hasLogin()) {
            couponBeanLayout.setVisibility(View.VISIBLE); // 已登录时，显示 优惠券 红包
            if (getPresenter().getChargeType() == 1 ? getPresenter().canSubmitFlowOrder() : getPresenter().canSubmitPhoneOrder()) {
                beanLayout.setVisibility(View.VISIBLE);
                chargeView.setVisibility(View.VISIBLE);
            } else {
                beanLayout.setVisibility(View.GONE);
                chargeView.setVisibility(View.GONE);
            }
        } else {
            couponBeanLayout.setVisibility(View.GONE); // 未登录时，隐藏
        }
        // 更新 对应的 优惠券 和 京豆 相关信息显示
        switch (getPresenter().getChargeType()) {
            case 0:
                JDMtaUtils.onClickWithPageId(thisActivity, "Recharge_PhoneChargeMainPVExpo", "PhoneFlowChargeFragment", "Charge_HomeMain");
                if (ChargeUtil.needRefresh) {
                    getPresenter().queryPczFavourable();
                    ChargeUtil.needRefresh = false;
                }
                break;
            case 1:
                JDMtaUtils.onClickWithPageId(thisActivity, "Recharge_DataChargeMainPVExpo", "PhoneFlowChargeFragment", "Charge_HomeMain");
                if (ChargeUtil.needRefresh) {
                    // Uses the coupon id last stored by showCouponChecked for the data tab.
                    getPresenter().queryRscFavourable(favourableId);
                    ChargeUtil.needRefresh = false;
                }
                break;
        }

        // Runs on every resume, whichever tab is active.
        getPresenter().exposePreDepositGift();
    }

    @Override
    public void onItemSelected(Contact.ContactBean contact) {
        // The suggestion list is hidden before the number is pushed; a null contact only hides the
        // list.
        JDMtaUtils.onClickWithPageId(thisActivity, "Recharge_HistoryNum", "PhoneFlowChargeFragment", "Charge_HomeMain");
        similarNumberList.setVisibility(View.GONE);
        similarDivider.setVisibility(View.GONE);
        deleteAllLayout.setVisibility(View.GONE);
        if (contact != null) {
            // The presenter writes number and name into the input, then the carrier lookup runs
            // for the same number.
            getPresenter().setPhoneNumberAndName2(contact.number, contact.name); // 更新输入框 + 通知Presenter，默认手机号变化
            getPresenter().lookupNameByNumber(contact.number); // 更新归属地查询
        }
    }

    @Override
    public void onDelete(int index) {
        // Removes one saved number both on the server and in the shared list, then redraws the
        // list.
        JDMtaUtils.onClickWithPageId(getActivity(), "ChargeHomeMain_DeletePhoneChargeRecord", "PhoneFlowChargePresenter", "Charge_HomeMain");
        // 后台删除
        if (ChargePresenter.getInstance().phoneContacts.size() > index) {
            // The number is encrypted with DesCrypto before it is sent in the removal request.
            getPresenter().requestRemoveRecord(DesCrypto.encrypt(ChargePresenter.getInstance().phoneContacts.get(index).number, "YOUR_ENCRYPTION_KEY"));
            ChargePresenter.getInstance().phoneContacts.remove(index);
            // Redraws from the shrunken list; if it is now empty, showContacts hides the list and
            // its controls.
            showContacts(ChargePresenter.getInstance().phoneContacts, 0);
        }
    }

    // 不拦截按键事件
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false, so the host carries on with its own handling of every key.
        return false;
    }

    /**
     * 根据输入框状态 切换 输入框旁的按钮，删除字符 或 调出通讯录
     */
    @Override
    public void updateIconByInputState(boolean isFocus, boolean isShowCacel) {
        Log.d("Charge-PhoneFlowChargeFragment", "updateIconByInputState()...hasFocus = " + isFocus + ", length = " + phoneNumberInput.length() + ", flag = " + isShowCacel);
        // Skipped while detached from a context or before the icon view exists.
        if (getContext() == null || deleteIcon == null) {
            return;
        }
        if (isFocus && phoneNumberInput != null && !(phoneNumberInput.length() == 11) && !(phoneNumberInput.length() == 0) || isShowCacel) {
            deleteIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.lib_charge_cancel_normal)); // 已被作为 清除
            deleteIcon.setTag(0);
            return;
        }
        deleteIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.lib_phone_charge_number_btn_flow));
        deleteIcon.setTag(1);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) { // 输入框状态
        Log.d("Charge-PhoneFlowChargeFragment", "onFocusChange()...hasFocus = " + hasFocus);
        if (v.getId() == R.id.et_phone_number) {
            updateIconByInputState(hasFocus, false);
            if (!hasFocus) {
                if (getPresenter() != null) {
                    //点击手机号输入框以外区域，收起软键盘
                    getPresenter().hideKeyboard();
                }
            } else {
                if (TextUtils.isEmpty(phoneNumberInput.getText().toString())) {
                    //没有输入手机号，请求最新有效充值记录
                    getPresenter().updatePczRecord2();
                    // The argument is always true here, because this branch runs only when the
                    // input is empty.
                    getPresenter().updateDefaultGrid(phoneNumberInput.getText().length() <= 0);
                }
            }
        }
    }


    public void showProgress() {

    }

    public void hideProgress() {

    }

    /**
     * Dispatches on the id of the tapped view; views with other ids do nothing here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.et_phone_number) {
            // Tapping an empty input shows the picker icon and reloads the saved records.
            if (phoneNumberInput.getText().length() == 0) {
                updateIconByInputState(false, false);
                getPresenter().updatePczRecord2();
            }
            // 埋点
            JDMtaUtils.onClickWithPageId(getActivity(), "Recharge_Phonenum", "PhoneFlowChargeFragment", "Charge_HomeMain");
        } else if (v.getId() == R.id.iv_pick_delete_number) {
            // A tag that was never set is null, which fails the equals check, so the tap opens the
            // number picker.
            Integer tag = (Integer) deleteIcon.getTag();
            if (Integer.valueOf(0).equals(tag)) {
                getPresenter().clearPhoneInput();
                couponNameLayout.setVisibility(View.GONE);
            } else {
                getPresenter().startNumberPicker(getActivity());
            }
        } else if (v.getId() == R.id.tab_phone_charge) {
            // Spaces from the 3-4-4 grouping are stripped before the number is encrypted; the
            // second argument is 1 for the call-credit tab and 2 for the data tab, the same
            // mapping onEditableChanged uses.
            getPresenter().requestNoticeConfig(DesCrypto.encrypt(phoneNumberInput.getText().toString().replaceAll(" ", ""), "YOUR_ENCRYPTION_KEY"), 1);
            updatePhoneChargeUI();
        } else if (v.getId() == R.id.tab_flow_charge) {
            getPresenter().requestNoticeConfig(DesCrypto.encrypt(phoneNumberInput.getText().toString().replaceAll(" ", ""), "YOUR_ENCRYPTION_KEY"), 2);
            updateFlowChargeUI();
            // Cleared when the data tab opens, so the pre-deposit gift can be exposed again.
            getPresenter().preDepositGiftExposed = false;
        } else if (v.getId() == R.id.phone_charge_coupon_array) {
            // The call-credit tab opens the picker with recommendations; the data tab opens a
            // coupons-only picker with its own lists.
            if (getPresenter().getChargeType() == 0) {
                getNavigator().openCouponsWithRecommend(getActivity(), getPresenter().getAvailablePhoneCoupons(), getPresenter().getUnavailablePhoneCoupons(),
                        getPresenter().getSelectedPhoneCoupon(), getPresenter().getPhoneCouponInUse());
                JDMtaUtils.onClickWithPageId(getContext(), "Recharge_Coupon", "PhoneFlowChargeFragment",
                        couponContentText.getText().toString(), "Charge_HomeMain");
            } else if (getPresenter().getChargeType() == 1) {
                getNavigator().openCouponsOnly(getActivity(), getPresenter().getAvailableRscCoupons(), getPresenter().getUnavailableRscCoupons(),
                        getPresenter().getSelectedRscCoupon(), getPresenter().getRscCouponInUse());
                JDMtaUtils.onClickWithPageId(getContext(), "DataCharge_Coupon", "PhoneFlowChargeFragment",
                        couponContentText.getText().toString(), "Charge_HomeMain");
            }
        } else if (v.getId() == R.id.phone_list_delete_all) {
            JDMtaUtils.onClickWithPageId(getActivity(), "ChargeHomeMain_ClearPhoneChargeHistory", "PhoneFlowChargePresenter", "Charge_HomeMain");
            // 清空 号码列表，更新列表显示、发送 后台删除
            ChargePresenter.getInstance().phoneContacts = null;
            showContacts(ChargePresenter.getInstance().phoneContacts, 0);
            // 通知后台 删除相关 历史号码
            getPresenter().requestRemoveRecord("");
        } else if (v.getId() == R.id.view_mask) {
            // Tapping the overlay hides the suggestions, then the overlay itself hides after the
            // delay.
            showContacts((List<Contact.ContactBean>) null, 0);
            scheduleHideMask();
        } else if (v.getId() == R.id.charge_bean_layout) {
            // Taps on the bean or coupon row, or on its text, go to the checkbox's performClick,
            // so its checked-change and click handlers run as if the box itself was tapped.
            beanCheckBox.performClick();
        } else if (v.getId() == R.id.phone_charge_bean_content) {
            beanCheckBox.performClick();
        } else if (v.getId() == R.id.charge_coupon_layout) {
            couponCheckBox.performClick();
        } else if (v.getId() == R.id.phone_charge_coupon_content) {
            couponCheckBox.performClick();
        } else if (v.getId() == R.id.phone_charge_bean_cb) {
            // The box has already toggled before this handler runs, so "1_" in the logged value
            // means the box is now checked.
            int type = getPresenter().getChargeType();
            if (1 == type) {
                JDMtaUtils.onClickWithPageId(thisActivity, "DataCharge_UseJDBean", "PhoneFlowChargeFragment", (beanCheckBox.isChecked() ? "1_" : "0_") + beanContentText.getText().toString(), "Charge_HomeMain");
            } else if (type == 0) {
                JDMtaUtils.onClickWithPageId(thisActivity, "Recharge_UseJDBean", "PhoneFlowChargeFragment", (beanCheckBox.isChecked() ? "1_" : "0_") + beanContentText.getText().toString(), "Charge_HomeMain");
            }
        } else if (v.getId() == R.id.phone_charge_coupon_cb) {
            int type = getPresenter().getChargeType();

            if (1 == type) {
                JDMtaUtils.onClickWithPageId(thisActivity, "DataCharge_UseCoupon", "PhoneFlowChargeFragment", (couponCheckBox.isChecked() ? "1_" : "0_") + couponContentText.getText().toString(), "Charge_HomeMain");
            } else if (type == 0) {
                JDMtaUtils.onClickWithPageId(thisActivity, "Recharge_UseCoupon", "PhoneFlowChargeFragment", (couponCheckBox.isChecked() ? "1_" : "0_") + couponContentText.getText().toString(), "Charge_HomeMain");
            }
        } else if (v.getId() == R.id.couponName_lay) {
            // Logs the face price cut to an int, joined with the promotion type.
            JDMtaUtils.onClickWithPageId(thisActivity, "Recharge_AmountSlogan", "PhoneFlowChargeFragment",
                    ((int) getPresenter().getFacePrice()) + "_" + getPresenter().promotionType, "Charge_HomeMain");
            getPresenter().entryType = 1;
            // Promotion text takes precedence and opens a dialog; only without text does a
            // promotion URL open in the web activity; with neither, nothing opens.
            if (!TextUtils.isEmpty(getPresenter().promotionIns)) {
                // 跳出弹窗
                JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(getActivity(), getPresenter().promotionIns, "我知道了");
                dialog.posButton.setOnClickListener(new GotItClickListener(this, dialog));
                dialog.show();
            } else if (!TextUtils.isEmpty(getPresenter().promotionConnect)) {
                Bundle b = new Bundle();
                b.putString("url", getPresenter().promotionConnect);
                DeepLinkCommonHelper.startActivityDirect(thisActivity, "webactivity", b);
            }
        }
    }

    /**
     * Hides the overlay 500 ms later by posting HideLogRunnable.
     */
    private void scheduleHideMask() {
        post(new HideLogRunnable(this), 500);
    }

    /**
     * 切换到 话费充值 UI
     */
    private void updatePhoneChargeUI() {
        Log.d("Charge-PhoneFlowChargeFragment", "updatePhoneChargeUI()...");
        JDMtaUtils.onClickWithPageId(thisActivity, "Recharge_PhoneChargeButton", "PhoneFlowChargeFragment", "Charge_HomeMain");
        getPresenter().setChargeType(0);
        // True when the input is missing or empty.
        boolean isShowDefault = phoneNumberInput == null || phoneNumberInput.getText().length() <= 0;

        if (getPresenter().canSubmitPhoneOrder()) {
            beanLayout.setVisibility(View.VISIBLE);
            chargeView.setVisibility(View.VISIBLE);
        } else {
            beanLayout.setVisibility(View.GONE);
            chargeView.setVisibility(View.GONE);
        }
        // 重置 优惠券信息
        resetCouponsAndBeanUI();
        getPresenter().resetDefaultPhonePrice(isShowDefault);
        flowProductList.setVisibility(View.GONE);
        couponNameLayout.setVisibility(View.GONE);

        phoneTabLayout.setSelected(true);
        flowTabLayout.setSelected(false);

        getPresenter().queryPczPriceList();
    }

    /**
     * 切换到 流量充值 UI
     */
    private void updateFlowChargeUI() {
        Log.d("Charge-PhoneFlowChargeFragment", "updateFlowChargeUI()...");

        JDMtaUtils.onClickWithPageId(thisActivity, "Recharge_DataChargeButton", "PhoneFlowChargeFragment", "Charge_HomeMain");

        if (getPresenter().canSubmitFlowOrder()) {
            beanLayout.setVisibility(View.VISIBLE);
            chargeView.setVisibility(View.VISIBLE);
        } else {
            beanLayout.setVisibility(View.GONE);
            chargeView.setVisibility(View.GONE);
        }
        // 重置 优惠券信息
        resetCouponsAndBeanUI();

        getPresenter().setChargeType(1);
        boolean isShowDefault = (phoneNumberInput == null || phoneNumberInput.getText().length() <= 0); // 判空 字符串
        // Passes the negation of isShowDefault, so the argument is true when the input holds text;
        // the phone tab passes isShowDefault unchanged.
        getPresenter().updateDefaultFlowGrid(!isShowDefault);
        flowProductList.setVisibility(View.GONE);
        couponNameLayout.setVisibility(View.GONE);

        phoneTabLayout.setSelected(false);
        flowTabLayout.setSelected(true);

        getPresenter().queryRscFlowProduct();
    }

    @Override
    public void showPhone(String num) {
        Log.d("Charge-PhoneFlowChargeFragment", "updatePhoneNumber()...phoneNumber = " + num);
        phoneNumberInput.setText(num);
    }

    @Override
    public void showCarrier(String msg) {
        Log.d("Charge-PhoneFlowChargeFragment", "updatePhoneName()..." + msg);
        // The margin is recomputed after each carrier change, because it depends on whether the
        // carrier text is blank.
        phoneNameText.setText(msg);
        updatePhoneNameLayout();
    }

    /**
     * A blank carrier line gives the input a 4 dp bottom margin; text in it gives the larger
     * dimension resource. The input font is applied again each time.
     */
    private void updatePhoneNameLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) phoneNumberInput.getLayoutParams();
        if (TextUtils.isEmpty(phoneNameText.getText().toString().trim())) {
            params.bottomMargin = DPIUtil.dip2px(4);
        } else {
            params.bottomMargin = (int)getResources().getDimension(R.dimen.phone_flow_number_input_margin_bottom);
        }
        phoneNumberInput.setLayoutParams(params);
        FontsUtil.changeTextFont(phoneNumberInput, 4099);
    }

    @Override
    public void showContacts(List<Contact.ContactBean> contacts, int keycode) {
        Log.d("Charge-PhoneFlowChargeFragment", "updateSimilarNumber()...");
        if (contacts == null || contacts.size() == 0) {
            similarNumberList.setVisibility(View.GONE);
            similarDivider.setVisibility(View.GONE);
            deleteAllLayout.setVisibility(View.GONE);
        } else {
            Log.d("Charge-PhoneFlowChargeFragment", "setViewMaskVisible()...visible = " + true);
            maskView.setVisibility(View.VISIBLE);
            similarNumberList.setVisibility(View.VISIBLE);
            similarDivider.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(phoneNumberInput.getText().toString().replaceAll(" ", ""))) {
                deleteAllLayout.setVisibility(View.VISIBLE);
            } else {
                deleteAllLayout.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams params = similarNumberList.getLayoutParams();
            // 50 dp per row plus 1 px per row for spacing; three contacts give 3 × dip2px(50) + 3
            // px.
            params.height = DPIUtil.dip2px(50) * contacts.size() + contacts.size();
            similarNumberList.setLayoutParams(params);
            similarNumberAdapter.setContacts(contacts, keycode, TextUtils.isEmpty(phoneNumberInput.getText().toString().replaceAll(" ", "")));
        }
    }

    @Override
    public void showPriceList(PczPriceList list) {// 金额按钮列表
        Log.d("Charge-PhoneFlowChargeFragment", "updatePhoneNineGrid()...");
        couponNameLayout.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = priceGrid.getLayoutParams();
        layoutParams.height = DPIUtil.dip2px(180) + 1;
        priceGrid.setLayoutParams(layoutParams);
        priceAdapter.setPhonePosition(-1);
        priceAdapter.setPriceList(list);
        if (list != null && list.getSkuList() != null) {
            for (int i = 0; i < list.getSkuList().size(); i++) {
                if (!TextUtils.isEmpty(((PczPriceList.SkuListEntity) list.getSkuList().get(i)).couponName)) {
                    showCouponName(((PczPriceList.SkuListEntity) list.getSkuList().get(i)).couponName);
                    break;
                }
            }
        }
    }


    @Override
    public void showPriceListAt(PczPriceList list, int position) {// 金额按钮列表 position 意味着 更新选中状态
        Log.d("Charge-PhoneFlowChargeFragment", "updatePhoneNineGrid()...x");
        ViewGroup.LayoutParams layoutParams = priceGrid.getLayoutParams();
        layoutParams.height = DPIUtil.dip2px(180) + 1;
        priceGrid.setLayoutParams(layoutParams);
        priceAdapter.setPhonePosition(position);
        priceAdapter.setPriceList(list);
        if (list != null && list.getSkuList() != null) {
            for (int i = 0; i < list.getSkuList().size(); i++) {
                if (!TextUtils.isEmpty(((PczPriceList.SkuListEntity) list.getSkuList().get(i)).couponName)) {
                    showCouponName(((PczPriceList.SkuListEntity) list.getSkuList().get(i)).couponName);
                    break;
                }
            }
        }
    }

    /**
     * An empty name hides the row; a non-empty name shows it and reports an exposure every time.
     */
    private void showCouponName(String couponName) {
        if (TextUtils.isEmpty(couponName)) {
            couponNameLayout.setVisibility(View.GONE);
        } else {
            couponNameText.setText(couponName);
            couponNameLayout.setVisibility(View.VISIBLE);
            getPresenter().exposeAmountSlogan();
        }
    }

    @Override
    public void showFlowProduct(RscFlowProduct flowProduct, int faceProLine, int position) {// 流量产品线 列表
        Log.d("Charge-PhoneFlowChargeFragment", "updateFlowNineGrid()...selectedPos = " + position);
        ViewGroup.LayoutParams layoutParams = priceGrid.getLayoutParams();
        layoutParams.height = DPIUtil.dip2px(faceProLine * 60) + 2;
        priceGrid.setLayoutParams(layoutParams);
        priceAdapter.setFlowPosition(position);
        priceAdapter.setFlowProduct(flowProduct);
    }

    /**
     * 优惠券 UI 更新
     */
    @Override
    public void showCouponState(String msg, boolean enabled, boolean selected) {
        couponArray.setEnabled(true); // 始终能够点击，弹出选择优惠券
        couponArray.setVisibility(View.VISIBLE);
        couponCheckBox.setEnabled(enabled);
        couponLayout.setEnabled(enabled);
        couponContentText.setEnabled(enabled);
        if (enabled && selected) { //存在可用红包情况下，自动选中红包
            couponCheckBox.setChecked(true);
            beanCheckBox.setChecked(false);

        } else {
            couponCheckBox.setChecked(false);
        }

        // Colors are tested in order: enabled and selected gets the highlight color; enabled but
        // unselected, or any message ending in "张可用", gets the normal color; other disabled cases
        // get the disabled color.
        if (enabled && selected) { // 存在可用优惠券
            couponContentText.setTextColor(Color.parseColor("#f23030"));
        } else if (enabled && !selected || msg.endsWith("张可用")) {
            couponContentText.setTextColor(Color.parseColor("#232326"));
        } else if (!enabled) {
            couponContentText.setTextColor(Color.parseColor("#bfbfbf"));
        }
        // The message is parsed as HTML, so markup in it styles the text.
        couponContentText.setText(Html.fromHtml(msg));
    }

    @Override
    public void updateJdBeanInfo(String msg, boolean enabled) {
        Log.d("Charge-PhoneFlowChargeFragment", "updateJdBeanInfo()...msg=" + msg + ", enabled=" + enabled);
        beanContentText.setTextColor(enabled ? Color.parseColor("#232326") : Color.parseColor("#bfbfbf"));
        beanContentText.setText(Html.fromHtml(msg));

        // 启用 或 禁用
        beanCheckBox.setEnabled(enabled);
        beanLayout.setEnabled(enabled);
        beanContentText.setEnabled(enabled);
    }

    @Override
    public void showCouponChecked(boolean checked, String couponlist, long couponid) {//话费充值的红包选中状态和红包分割提示用户 标志
        if (getPresenter().getChargeType() == 0) {
            phoneChecked = checked; // 话费优惠券选中状态
            phoneCouponKey = couponlist;
        } else if (getPresenter().getChargeType() == 1) {
            flowChecked = checked;
            flowCouponKey = couponlist;
            favourableId = couponid;
        }
    }

    @Override
    public void showAgreementDialog(String amountStr) {
        // Receives the bean checkbox so the shared dialog helper can act on it.
        ChargeUtil.showAgreementDialog(thisActivity, amountStr, beanCheckBox);
    }

    /**
     * 优惠券状态改变
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Log.d("Charge-PhoneFlowChargeFragment", "onCheckedChanged()...isChecked = " + b);

        int type = getPresenter().getChargeType();
        // Read before any setChecked below, so it holds the coupon box's state as this handler
        // found it.
        boolean tempCheck = couponCheckBox.isChecked();
        if (1 == type) {
            if (compoundButton.getId() == R.id.phone_charge_bean_cb) { // 处理 京豆 CheckBox
                if (b) {
                    beanContentText.setTextColor(Color.parseColor("#f23030"));
                    // Unchecking the coupon box fires this handler again, nested. If the coupon
                    // was checked and the user checks beans, the nested call reports (true, false,
                    // false), then this call reports (true, false, true), so the presenter gets
                    // two updates.
                    couponCheckBox.setChecked(false);
                } else {
                    beanContentText.setTextColor(Color.parseColor("#232326"));
                }
            }
            if (compoundButton.getId() == R.id.phone_charge_coupon_cb) { // 处理 优惠券 CheckBox
                if (b) {
                    couponContentText.setTextColor(Color.parseColor("#f23030"));
                    beanCheckBox.setChecked(false);
                } else {
                    couponContentText.setTextColor(Color.parseColor("#232326"));
                }
            }
        } else if (type == 0) {
            if (compoundButton.getId() == R.id.phone_charge_bean_cb) { // 处理 京豆 CheckBox
                if (b) {
                    beanContentText.setTextColor(Color.parseColor("#f23030"));
                    couponCheckBox.setChecked(false);
                } else {
                    beanContentText.setTextColor(Color.parseColor("#232326"));
                }
            }
            if (compoundButton.getId() == R.id.phone_charge_coupon_cb) { // 处理 优惠券 CheckBox
                if (b) {
                    couponContentText.setTextColor(Color.parseColor("#f23030"));
                    beanCheckBox.setChecked(false);
                } else {
                    couponContentText.setTextColor(Color.parseColor("#232326"));
                }
            }

        }

        getPresenter().updateUsageState(beanCheckBox.isChecked(), couponCheckBox.isChecked(), tempCheck);
    }

    /**
     * 重置 优惠券 和 京豆 的显示状态
     */
    @Override
    public void resetCouponsAndBeanUI() {
        Log.d("Charge-PhoneFlowChargeFragment", "resetCouponsAndBeanUI()...");
        beanCheckBox.setChecked(false);
        beanCheckBox.setEnabled(false);
        beanLayout.setEnabled(false);
        beanContentText.setEnabled(false);
        couponCheckBox.setChecked(false);
        couponCheckBox.setEnabled(false);
        couponLayout.setEnabled(false);
        couponContentText.setEnabled(false);
        couponArray.setEnabled(false);

        couponContentText.setTextColor(Color.parseColor("#bfbfbf"));
        couponContentText.setText("优惠券");

        beanContentText.setTextColor(Color.parseColor("#bfbfbf"));
        beanContentText.setText("京豆");
        couponArray.setVisibility(View.GONE);
    }

    @Override
    public int getSelectedCount() {
        // Returns the raw length of the input, as the span helper sees it.
        return phoneNumberInput.length();
    }

    @Override
    public void onEditableChanged(Editable editable) {
        if (editable != null) {
            Log.d("Charge-PhoneFlowChargeFragment", "onComplete...editable.length() = " + editable.length() + ", editable.toString()" + editable.toString());
            if (editable.length() < 11) {
                getPresenter().resetSubmitState();
                getPresenter().resetPriceState();
                getPresenter().setPhoneNumber("");
                getPresenter().setPhoneName("");// 归属地传递的参数为 ""
                // The default grid is requested only when the input is empty.
                getPresenter().updateDefaultGrid(editable.length() <= 0);
            }

            // At 0 or 11 characters the list and overlay are hidden, since there is nothing left
            // to suggest.
            if (editable.length() == 0 || editable.length() == 11) {
                similarNumberList.setVisibility(View.GONE);
                similarDivider.setVisibility(View.GONE);
                deleteAllLayout.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
                if (editable.length() != 11) {
                    if (!showEmptyHint) {
                        ToastUtils.shortToast("请先输入手机号码");
                    }
                    showEmptyHint = false;
                    updateIconByInputState(false, false);
                    getPresenter().updatePczRecord2();
                    return;
                }

                // An 11-character number that does not start with "1" only shows a toast; there is
                // no carrier lookup or notice request.
                if (!editable.toString().startsWith("1")) { //手机号长度为11位， 首位不为1
                    ToastUtils.shortToast(getString(R.string.charge_input_phone_number_hint));
                } else {
                    getPresenter().lookupNameByNumber(editable.toString());
                    getPresenter().hideKeyboard(); //输入手机号码后，收起软键盘
                    switch (getPresenter().getChargeType()) {
                        case 0:
                            // Type 0 sends notice type 1 and type 1 sends notice type 2, the same
                            // mapping the tab taps use.
                            getPresenter().requestNoticeConfig(DesCrypto.encrypt(editable.toString(), "YOUR_ENCRYPTION_KEY"), 1);
                            break;
                        case 1:
                            getPresenter().requestNoticeConfig(DesCrypto.encrypt(editable.toString(), "YOUR_ENCRYPTION_KEY"), 2);
                            break;
                        default:
                            break;
                    }
                }
                updateIconByInputState(false, false);
            } else {
                phoneNumberInput.requestFocus();
                updateIconByInputState(true, false);
            }

            // Suggestions are filtered only for 4 to 10 characters; "1234" starts filtering, and a
            // complete number hides the list.
            if (editable.length() >= 4 && editable.length() < 11) {
                getPresenter().filterContacts(editable.toString());
            } else {
                similarNumberList.setVisibility(View.GONE);
                similarDivider.setVisibility(View.GONE);
                deleteAllLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPhonePriceSelected(PczPriceList.SkuListEntity sku, int position) { // 选中某个面值
        Log.d("Charge-PhoneFlowChargeFragment", "onPhonePriceClick: position = " + position + ", sku = " + (sku == null ? "null" : sku.toString()));
        similarNumberList.setVisibility(View.GONE); // 点击 List 时，手机号码输入框 下方 下拉选择框隐藏
        similarDivider.setVisibility(View.GONE);
        deleteAllLayout.setVisibility(View.GONE);
        showMask();
        if (sku != null) {
            getPresenter().defaultFacePrice = sku.facePrice;
            if (TextUtils.isEmpty(getPresenter().getPhoneNumber())) {
                ToastUtils.shortToast("请先输入手机号码");
                getPresenter().requestPriceConfig(sku.facePrice);
            } else {
                getPresenter().onPhoneSkuSelected(sku);
            }

            //选择话费面值 记录产品面值和销售价
            JDMtaUtils.onClickWithPageId(getContext(), "Recharge_Amount", "PhoneFlowChargeFragment", sku.facePrice + "_1_" + ChargeUtil.formatFenAsYuan(sku.jdPrice), "Charge_HomeMain");
        }
    }

    @Override
    public void onFlowPriceSelected(RscFlowProduct.FaceProductsBean faceProduct, boolean isRecFlowIds,
                                    int floatPosition, int selectedPos) { // 选中某个面值
        Log.d("Charge-PhoneFlowChargeFragment", "onFlowItemClick()..."
                + " position = " + floatPosition + ", faceProduct = " + (faceProduct == null ? "null" : faceProduct.toString()) + ", selectedPos "
                + selectedPos);
        if (TextUtils.isEmpty(getPresenter().getPhoneNumber())) {
            priceAdapter.setFlowPosition(-10);
            ToastUtils.shortToast("请先输入手机号码");
        } else {
            showMask();
            if (isRecFlowIds) { // 跳转到 特惠流量充值 详细页面
                getNavigator().openSpecialFlow(getActivity(), getPresenter().specialProduct, getPresenter().rscAreaCode, getPresenter().mutCode);
                String value = "";
                if (faceProduct != null) {
                    // Logged as discount flag then whether the tapped position equals the selected
                    // one; a discounted, already selected item gives "1_1".
                    value = "" + (faceProduct.havDiscount ? "1" : "0") + "_" + (floatPosition == selectedPos ? "1" : "0");
                } else {
                    value = "" + "null";
                }
                JDMtaUtils.onClickWithPageId(getContext(), "ChargeHomeMain_DiscountPackage", "PhoneFlowChargeFragment", value, "Charge_HomeMain");
            } else { // 更新流量列表 参数及 选中按钮样式
                showFaceProduct(faceProduct);

                // Selects the first product by default, so a price is chosen as soon as the face
                // amount is picked.
                if (faceProduct != null && faceProduct.products != null && faceProduct.products.size() > 0) {
                    FlowProduct flowProduct = faceProduct.products.get(0); // 触发 首位默认选中
                    getPresenter().onFlowProductSelected(flowProduct);
                }
                String value = "null";
                if (faceProduct != null) {
                    // Built as face amount, "1", discount flag, then the first product's price
                    // when there is one; amount 100 with a discount and first price 500 gives
                    // "100_1_1_500".
                    value = "" + faceProduct.faceAmount + "_" + "1" + "_" + (faceProduct.havDiscount ? "1" : "0");
                    if (faceProduct.products != null && faceProduct.products.size() > 0) {
                        value = value + "_" + faceProduct.products.get(0).price;
                    }
                }
                //选择流量话费面值 记录面值和流量
                JDMtaUtils.onClickWithPageId(getContext(), "DataCharge_DataAmountCheck", "PhoneFlowChargeFragment", value, "Charge_HomeMain");
            }
        }
    }

    @Override
    public void showFaceProduct(RscFlowProduct.FaceProductsBean faceProduct) {// 流量产品 列表
        if (faceProduct != null && faceProduct.products != null && faceProduct.products.size() > 0) {
            flowProductAdapter.setProducts(faceProduct.products);
            flowProductList.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = flowProductList.getLayoutParams();
            layoutParams.height = DPIUtil.dip2px(64) * faceProduct.products.size();
            flowProductList.setLayoutParams(layoutParams);
        } else {
            flowProductList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFlowProductSelected(FlowProduct flowProduct, int pos, boolean isRecCommondInd) {// 点击 产品 列表 后，更新某项 具体流量产品
        Log.d("Charge-PhoneFlowChargeFragment", "onFlowClick()...position: " + pos + ", product: " + (flowProduct == null ? "null" : flowProduct.toString()));
        if (flowProduct != null) {
            getPresenter().onFlowProductSelected(flowProduct);
            String value = "", value2 = "";
            value2 += "";
            if (flowProduct.areaUsed == 0) {
                value2 += "全国";
            } else if (flowProduct.areaUsed == 1) {
                value2 += "省内";
            }
            if (flowProduct.havDiscount) {
                value2 += "_1";
            } else {
                value2 += "_0";
            }
            if (flowProduct.salesSign < 0) {
                value2 += "_0";
            } else {
                value2 += "_" + flowProduct.salesSign;
            }
            value = value2;

            JDMtaUtils.onClickWithPageId(getContext(), "ChargeHomeMain_DataSelect", "PhoneFlowChargeFragment", value, "Charge_HomeMain");
        }
    }

    @Override
    public void onCustomPriceSelected(int price, int selectedPos) { // 点击 其他面额 按钮后，弹出 金额输入框
        Log.d("Charge-PhoneFlowChargeFragment", "onCustomClick()...+ position = " + selectedPos);
        showMask();
        getPresenter().showPriceDialog(price, selectedPos, new ChargeCallback(this));
    }

    @Override
    public void onUrlClicked(String url) { // 预充福利按钮点击
        if (!TextUtils.isEmpty(url)) {
            getNavigator().openUrl(getActivity(), url);
        }
        JDMtaUtils.onClickWithPageId(thisActivity, "Recharge_PreDepositGift", "PhoneFlowChargeFragment", "Charge_HomeMain");
    }

    // 显示幕布，并延时隐藏
    private void showMask() {
        maskView.setVisibility(View.VISIBLE);
        scheduleHideMask();
    }

}
