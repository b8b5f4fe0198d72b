/*
 * Runs the order-filling screen for a game top-up: the presenter loads the game's form and prices
 * and calls back through the ChargeView methods here, which fill the total, the unit price and the
 * coupon and bean sections. showGameDetail builds the form rows (account inputs and level
 * selectors) inside contentLayout, stacks them by top margin in dp and records them in itemViews.
 * updateSubmitState, onActivityResult and the static row helpers all walk that list. The total is
 * kept as text in totalView behind a fixed prefix that getInputText strips again. The static
 * helpers take the activity as an argument and are called by the listener classes it wires up.
 */
package com.jd.lib.charge.directbuy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.directbuy.model.DataLists;
import com.jd.lib.charge.directbuy.model.FormsList;
import com.jd.lib.charge.directbuy.model.GameDetail;
import com.jd.lib.charge.entity.Coupons;
import com.jd.lib.charge.entity.qq.GPPayInfo;
import com.jd.lib.charge.helper.ChargeUtil;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class QBChargeActivity extends MvpBaseActivity<DirectBuyPresenter, DirectBuyNavigator> implements ChargeView {

    private Button submitButton = null;
    EditText countInput = null;
    JDDialog shortPwdDialog;
    private View dividerView = null;
    private TextView gameNameView = null;
    /**
     * Holds the dynamic form rows in top-to-bottom order; each entry is also a child of
     * contentLayout, and insertLevelView and removeLevelView keep the two in step while they shift
     * margins.
     */
    ArrayList<View> itemViews = new ArrayList<>();
    private ScrollView scrollView = null;
    private TextView totalView;
    /**
     * layoutOffset is the top margin in dp for the next row, and layoutY is that margin plus
     * baseOffset. showGameDetail starts them at 173 and 181, and addFormItem advances both by one
     * row per row it adds.
     */
    private int baseOffset = 8;
    private int layoutY = 0;
    private int layoutOffset = 0;

    JDDialog pwdDialog;
    boolean keyboardShown = false;
    /**
     * Replaced by the flattened option list whenever addFormItem builds the server selector.
     */
    ArrayList<DataLists> serverList = new ArrayList<>();
    TextView dialogMessageView;
    RelativeLayout chargeButtonLayout;
    RelativeLayout contentLayout;
    LinearLayout virtualLayout;
    RelativeLayout beanLayout;
    private RelativeLayout couponLayout;
    SimpleDraweeView reduceButton;
    SimpleDraweeView plusButton;
    TextView deleteView;
    TextView priceView;
    private TextView couponTextView;
    private TextView beanTextView;


    /**
     * One instance of each listener is shared by all dynamic rows.
     */
    private TriggerListener selectListener = new OpenPageCallback(this);
    private ChargeActivityCallback inputListener = new ChargeActivityCallbackImpl(this);

    EditText focusHolder;
    CheckBox beanCheckBox;
    private TextView couponContent1View;
    private TextView couponContent2View;
    private TextView beanContentView;
    private RelativeLayout resizeLayout;
    View errorLayout;


    @Override
    protected BaseNavigator createNavigator() {
        return new DirectBuyNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new DirectBuyPresenter(this);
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

    @Override
    protected int createLayout() {
        return R.layout.lib_game_charge_qb_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachUI and setActivity run before initData at the end of onCreate, so the presenter
        // has its view in place when loading starts.
        getPresenter().attachUI(this);
        getPresenter().setActivity(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ((TextView) findViewById(R.id.titleText)).setText("填写订单");
        ((ImageView) findViewById(R.id.title_back)).setOnClickListener(new TitleBackClickListener(this));
        chargeButtonLayout = findViewById(R.id.charge_btn_lay);
        resizeLayout = findViewById(R.id.qbcharge_resize_layout);
        resizeLayout.setOnClickListener(new FocusInputClickListener(this));
        final RelativeLayout layout = resizeLayout;
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, layout));
        scrollView = findViewById(R.id.qb_charge_scrollview);
        errorLayout = findViewById(R.id.errorLayout);
        contentLayout = findViewById(R.id.content_lay);
        gameNameView = findViewById(R.id.lib_game_charge_text_1);
        this.dividerView = findViewById(R.id.line8);
        LocalBroadcastManager.getInstance(this);
        countInput = findViewById(R.id.lib_game_charge_text_7);
        FontsUtil.changeTextFont(countInput, 4099);
        countInput.addTextChangedListener(new QuantityWatcher(this));
        countInput.setOnFocusChangeListener(new QuantityFocusListener(this));
        reduceButton = findViewById(R.id.lib_game_charge_reduce);
        reduceButton.setEnabled(false);
        reduceButton.setOnClickListener(new DecreaseClickListener(this));
        plusButton = findViewById(R.id.lib_game_charge_plus);
        plusButton.setEnabled(true);
        plusButton.setOnClickListener(new IncreaseClickListener(this));
        virtualLayout = findViewById(R.id.phone_charge_virtual_layout);
        couponLayout = findViewById(R.id.charge_coupon_layout);
        beanLayout = findViewById(R.id.charge_bean_layout);
        couponTextView = findViewById(R.id.phone_charge_coupon_text);
        beanTextView = findViewById(R.id.phone_charge_bean_text);
        couponContent1View = findViewById(R.id.phone_charge_coupon_content1);
        couponContent2View = findViewById(R.id.phone_charge_coupon_content2);
        beanContentView = findViewById(R.id.phone_charge_bean_content);
        beanCheckBox = findViewById(R.id.phone_charge_bean_cb);
        beanCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        // The coupon and bean section is shown only to logged-in users; refreshPrice shows it
        // again once the user is logged in.
        if (!LoginUserBase.hasLogin()) {
            virtualLayout.setVisibility(View.GONE);
        } else {
            virtualLayout.setVisibility(View.VISIBLE);
        }
        deleteView = findViewById(R.id.delete_click);
        deleteView.setOnClickListener(new NoOpClickListener(this));
        priceView = findViewById(R.id.price_value);
        FontsUtil.changeTextFont(priceView, 4099);
        totalView = findViewById(R.id.fill_order_money);
        FontsUtil.changeTextFont(totalView, 4099);
        focusHolder = findViewById(R.id.txt_focus);
        submitButton = findViewById(R.id.submit_order);
        // Stays disabled until updateSubmitState finds every required input filled and a price
        // present.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new PayClickListener(this));
        getPresenter().initData();
        // updateSubmitState reads presenter.payType and the total text, so it runs after initData.
        updateSubmitState();

        // The coupon and bean section starts dark, empty and disabled; showPayResult,
        // showPayConfirm and updateBeanState later recolour and enable its parts.
        couponTextView.setTextColor(getResources().getColor(R.color.lib_game_charge_dark));
        beanTextView.setTextColor(getResources().getColor(R.color.lib_game_charge_dark));
        couponContent1View.setText("");
        couponContent1View.setVisibility(View.GONE);
        couponContent2View.setText("");
        beanContentView.setText("");
        couponLayout.setEnabled(false);
        beanLayout.setEnabled(false);
        beanCheckBox.setEnabled(false);
    }

    @Override
    public final void showTotalWithBean(long money, String beanText) {
        // The amount goes through String.valueOf before formatting, and the bean line is rendered
        // as HTML.
        setInputText("¥" + ChargeUtil.formatPriceText(String.valueOf(money)));
        beanContentView.setText(Html.fromHtml(beanText));
    }

    @Override
    protected void onResume() {
        // Any exception in this block is swallowed, including one from super.onResume.
        try {
            setUseBasePV(false);
            super.onResume();
            // gameType 0, 1 and 4 map to the page labels "1", "2" and "4"; any other type sends an
            // empty label.
            JDMtaUtils.sendPagePv(this, this,
                    getPresenter().gameType == 0 ? "1" : getPresenter().gameType == 1 ? "2" : (getPresenter().gameType
                            == 4 ? "4" : ""), "QQGameCharge_HomeMain", shop_id);
            // ChargeUtil.dialogAccepted is a static flag, cleared after one query so later resumes
            // do not repeat the query.
            if (ChargeUtil.dialogAccepted) {
                getPresenter().queryGPPayInfo();
                ChargeUtil.dialogAccepted = false;
            }
        } catch (Exception e) {
        }
    }

    final void updateSubmitState() {
        // Example: with pay type "直充" and two account inputs, one holding only spaces, trimming
        // leaves that one empty and the button is disabled. Other pay types skip the input check,
        // but a "暂无报价" total disables the button for every type.
        boolean enabled = true;
        if (getPresenter().payType.equals("直充")) {
            enabled = true;
            for (int i = 0; i < itemViews.size(); i++) {
                if (itemViews.get(i) instanceof AccountInputView && "".equals(((AccountInputView) itemViews.get(i))
                        .getInputText().trim())) {
                    enabled = false;
                }
            }
        }
        if ("暂无报价".equals(getInputText())) enabled = false;
        submitButton.setEnabled(enabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent or any other failure throws inside the try and is ignored, leaving
        // the form unchanged.
        try {
            // Request 300 applies the chosen coupon in the presenter, then redraws the total from
            // the recomputed payMoney.
            if (requestCode == 300) {
                getPresenter().applyCouponIntent(data);
                setInputText("¥" + ChargeUtil.formatPriceText(String.valueOf(getPresenter().payMoney)));
            } else if (requestCode == 400) {
                // Request 400 carries the chosen area server. It goes to the first selector whose
                // selectedName equals paramNames[2], the same key addFormItem uses to pick out the
                // server selector.
                String name = data.getStringExtra("areaSrvName");
                String id = data.getStringExtra("areaSrvId");
                for (int i = 0; i < itemViews.size(); i++) {
                    if (itemViews.get(i) instanceof LevelSelectorView && getPresenter().paramNames[2].equals(((LevelSelectorView) itemViews.get(i)).selectedName)) {
                        LevelSelectorView view = (LevelSelectorView) itemViews.get(i);
                        view.setSubtitle(name);
                        view.selectedId = id;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    public final void showGameDetail(GameDetail gameDetail) {
        dividerView.setVisibility(View.VISIBLE);
        // Old rows leave the layout before itemViews is replaced, so repeated calls do not stack
        // rows, and the margins restart at 173 dp.
        for (int i = 0; i < itemViews.size(); i++) {
            contentLayout.removeView(itemViews.get(i));
        }
        layoutY = baseOffset + 173;
        layoutOffset = 173;
        itemViews = new ArrayList<>();
        ArrayList<FormsList> form = gameDetail.form;
        for (int i = 0; i < form.size(); i++) {
            addFormItem(form.get(i));
        }
    }

    //region add controller
    private void addFormItem(FormsList item) {
        // Walks a chain of form entries in one call. A type 1 entry adds one account input and
        // stops. A type 2 entry adds a selector and, unless it is the server selector or has no
        // options, continues with its first option's nested element. Example: a zone selector
        // whose first option nests the server selector yields two rows, the second holding the
        // flattened server list. A null item or any other type ends the walk.
        for (; item != null; ) {
            if (item.type == 1) {
                AccountListView accountListView = new AccountListView(this);
                AccountInputView inputView = new AccountInputView(this,
                        scrollView, accountListView, inputListener);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, DPIUtil.dip2px(this.layoutOffset), 0, 0);
                // minHeightDp records the row's top margin, which insertLevelView and
                // removeLevelView later shift; scrollOffsetDp gets that margin plus baseOffset.
                inputView.minHeightDp = this.layoutOffset;
                inputView.scrollOffsetDp = this.layoutY;
                inputView.setLayoutParams(params);
                inputView.defaultValue = item.regex;
                inputView.cacheKey = item.name;
                inputView.setLabelAndHint(item.label, "请输入" + item.label);
                inputView.pageIndex = item.custom;
                contentLayout.addView(inputView);
                itemViews.add(inputView);
                // The int cast drops the half dp on each row: 173 becomes 220, then 267.
                this.layoutY = (int) (this.layoutY + 47.5F);
                this.layoutOffset = (int) (this.layoutOffset + 47.5F);
                return;
            }
            if (item.type != 2) return;
            ArrayList<DataLists> levels =
                    item.data;
            LevelSelectorView levelView = new LevelSelectorView(this, item.label, itemViews, selectListener,
                    inputListener);
            RelativeLayout.LayoutParams levelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            levelParams.setMargins(0, DPIUtil.dip2px(this.layoutOffset), 0, 0);
            // offsetDp records this row's top margin for later shifts.
            levelView.offsetDp = this.layoutOffset;
            levelView.setLayoutParams(levelParams);
            levelView.selectedName = item.name;
            levelView.setTitle(item.label);
            levelView.setLevelList(levels);
            // The first level is preselected, so a new selector with levels always shows a value.
            levelView.selectedIndex = 0;
            if (levels != null && levels.size() > 0) {
                levelView.setSubtitle(levels.get(0).v);
                levelView.selectedId = levels.get(0).k;
            }
            levelView.level = item.custom;
            levelView.updateArrow(item.name);
            contentLayout.addView(levelView);
            itemViews.add(levelView);

            this.layoutY = (int) (this.layoutY + 47.5F);
            this.layoutOffset = (int) (this.layoutOffset + 47.5F);
            // With no options the selector row stays without a subtitle or selectedId, and the
            // chain stops.
            if (levels == null || levels.size() <= 0) return;
            if (!getPresenter().paramNames[2].equals(item.name)) {
                item = levels.get(0).element;
                continue;
            }
            // The server selector shows every server from all its levels in one list, takes a
            // fixed title, preselects the first server and publishes the list in serverList.
            ArrayList<DataLists> serverLevels = getPresenter().flattenDataLists(levels);
            levelView.setTitle("游戏区服");
            levelView.setLevelList(serverLevels);
            levelView.setSubtitle(serverLevels.get(0).v);
            levelView.selectedId = serverLevels.get(0).k;
            serverList = serverLevels;
            return;
        }
    }
    //endregion

    @Override
    public final void setInputText(String text) {
        // getInputText strips this exact prefix, so the two literals must match.
        this.totalView.setText("合计: " + text);
    }

    @Override
    public final void onPayStart() {
        plusButton.setEnabled(false);
    }

    @Override
    public final void clearInput() {
        post(new HideViewRunnable(this), 500);
    }


    @Override
    public final void showAccountName(String text) {
        // dialogMessageView is only assigned by the long-password and no-password branches of
        // showPasswordDialog, so one of those dialogs must have been opened first.
        dialogMessageView.setText(text);
        dialogMessageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
    }

    @Override
    public final void showErrorCode(int color) {
        this.couponContent2View.setTextColor(color);
    }

    @Override
    public final void showPayResult(GPPayInfo.Result result) {
        // Any pay-info reply switches the labels away from the dark start colour; a null result
        // also disables the bean controls and shows a toast only while the network is up.
        this.couponTextView.setTextColor(getResources().getColor(R.color.lib_game_charge_text_color));
        this.beanTextView.setTextColor(getResources().getColor(R.color.lib_game_charge_text_color));
        if (result == null) {
            beanLayout.setEnabled(false);
            beanCheckBox.setEnabled(false);
            if (NetUtils.isNetworkAvailable()) {
                ToastUtils.shortToast("系统繁忙，别着急，稍后再试试");
            }
        }
    }

    @Override
    public final void showPayConfirm(GPPayInfo.Result result, List<Coupons> coupons, Coupons bestCoupon, long totalPrice) {
        // The click listener captures this result and total, so each call rebinds it with the
        // latest values.
        couponLayout.setOnClickListener(new OpenPaymentClickListener(this, result, totalPrice));
        this.couponContent1View.setVisibility(View.VISIBLE);
        this.couponContent2View.setVisibility(View.VISIBLE);
        couponLayout.setEnabled(true);
        this.couponContent2View.setTextColor(getResources().getColor(R.color.phone_charge_virtual_content_color_bg));
        // Example: three usable coupons show "3张可用" and "未使用". With none, the first line hides and
        // the second shows either the best coupon's threshold, with its quota cut to an int by the
        // cast, or "无可用" when there is no best coupon.
        if (coupons != null && coupons.size() > 0) {
            this.couponContent1View.setVisibility(View.VISIBLE);
            this.couponContent1View.setText(coupons.size() + "张可用");
            this.couponContent2View.setText("未使用");
        } else {
            this.couponContent1View.setVisibility(View.GONE);
            if (bestCoupon == null) {
                this.couponContent2View.setText("无可用");
            } else {
                this.couponContent2View.setText("满" + (int) bestCoupon.quota + "元可用");
            }
        }
    }

    @Override
    public final void updateBeanState(boolean enabled, String price, int type) {
        // Type 0 sets availability and text, unchecking the box when bean use becomes unavailable;
        // type 1 only sets the checked state; other types change nothing.
        if (type == 0) {
            beanLayout.setEnabled(enabled);
            beanCheckBox.setEnabled(enabled);
            if (!enabled) beanCheckBox.setChecked(false);
            beanContentView.setText(Html.fromHtml(price));
        } else if (type == 1) {
            beanCheckBox.setChecked(enabled);
        }
    }

    @Override
    public final void showHint(String text) {
        couponContent2View.setText(text);
    }

    @Override
    public final String getInputText() {
        // Example: "合计: ¥12.00" returns "¥12.00".
        return totalView.getText().toString().replace("合计: ", "");
    }

    @Override
    public final boolean isAccountValid() {
        // True only when the bean deduction is both available and ticked.
        return beanLayout.isEnabled() && beanCheckBox.isEnabled() && beanCheckBox.isChecked();
    }


    @Override
    public final String getAccountNumber() {
        // Returns the trimmed text of the quantity field countInput.
        return this.countInput.getText().toString().trim();
    }

    @Override
    public final void refreshCoupons() {
        if (pwdDialog != null) {
            pwdDialog.dismiss();
        }
    }

    @Override
    public final void showAccountInfo(String text, final String url) {
        // A null or empty message falls back to the default prompt. Any other message is treated
        // as an error and shown in red, while the default prompt may instead be replaced by the
        // presenter's short-password text when that text is present.
        if (TextUtils.isEmpty(text)) text = "您使用了虚拟资产，请进行安全验证";
        shortPwdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle11(this, "请输入支付密码", text,
                "忘记密码", new PasswordFinishListener(this));
        if (!"您使用了虚拟资产，请进行安全验证".equals(text)) {
            shortPwdDialog.messageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
        } else {
            if (getPresenter().czInfoText != null && !TextUtils.isEmpty(getPresenter().czInfoText.shortPwdPayText)) {
                shortPwdDialog.messageView.setText(getPresenter().czInfoText.shortPwdPayText);
            }
        }
        shortPwdDialog.tipLayout.setOnClickListener(new OpenUrlClickListener(this, url));
        shortPwdDialog.setOnDismissListener(new InputDismissListener(this));
        shortPwdDialog.show();
        // ShowKeyboardRunnable runs 500 ms after the dialog is shown.
        post(new ShowKeyboardRunnable(this), 500);
    }

    @Override
    public final void showPayInfo(String summaryText, String subTitle) {
        this.gameNameView.setText(summaryText);
        // The same value fills both the total and the unit price. refreshPrice later reads the
        // unit price back from priceView.
        setInputText("¥" + ChargeUtil.formatPriceText(subTitle));
        priceView.setText("¥" + ChargeUtil.formatPriceText(subTitle));
    }

    // Removes a selector row and moves every row below it up by one row height
    static void removeLevelView(QBChargeActivity activity, LevelSelectorView levelView) {
        // removedIndex starts past the end, so no row moves until the matching selector is found;
        // only rows after it shift up by one 47.5 dp row. Rows are placed only by top margin in
        // the RelativeLayout, so re-adding them at the end of the child list keeps their visual
        // order. Example: with rows at 173, 220 and 267 dp, removing the 220 row gives the last
        // one a margin from 219.5 dp.
        int removedIndex = activity.itemViews.size();
        for (int i = 0; i < activity.itemViews.size(); i++) {
            if (activity.itemViews.get(i) instanceof LevelSelectorView) {
                LevelSelectorView view = (LevelSelectorView) activity.itemViews.get(i);
                if (levelView.selectedName.equals(view.selectedName)) {
                    removedIndex = i;
                }
                if (i > removedIndex) {
                    activity.contentLayout.removeView(view);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                            .MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, DPIUtil.dip2px(view.offsetDp - 47.5F), 0, 0);
                    view.offsetDp -= 47.5F;
                    view.setLayoutParams(params);
                    activity.contentLayout.addView(view);
                }
            } else if (activity.itemViews.get(i) instanceof AccountInputView) {
                AccountInputView inputView = (AccountInputView) activity.itemViews.get(i);
                if (i > removedIndex) {
                    activity.contentLayout.removeView(inputView);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                            .MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, DPIUtil.dip2px(inputView.minHeightDp - 47.5F), 0, 0);
                    inputView.minHeightDp -= 47.5F;
                    inputView.setLayoutParams(params);
                    activity.contentLayout.addView(inputView);
                }
            }
        }
        // The removed selector leaves both the layout and itemViews.
        activity.contentLayout.removeView(levelView);
        activity.itemViews.remove(levelView);
    }

    // Inserts a selector row at the given index and moves the rows from there on down by one row height
    static void insertLevelView(QBChargeActivity activity, LevelSelectorView levelView, int index) {
        // index must lie between 0 and the list size. Every row from index on moves down 47.5 dp.
        // The inserted view keeps whatever layout params the caller gave it, and add(index) places
        // it before the shifted rows in itemViews.
        for (int i = index; i < activity.itemViews.size(); i++) {
            if (activity.itemViews.get(i) instanceof LevelSelectorView) {
                LevelSelectorView view = (LevelSelectorView) activity.itemViews.get(i);
                activity.contentLayout.removeView(view);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, DPIUtil.dip2px(view.offsetDp + 47.5F), 0, 0);
                view.offsetDp += 47.5F;
                view.setLayoutParams(params);
                activity.contentLayout.addView(view);
            } else if (activity.itemViews.get(i) instanceof AccountInputView) {
                AccountInputView inputView = (AccountInputView) activity.itemViews.get(i);
                activity.contentLayout.removeView(inputView);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, DPIUtil.dip2px(inputView.minHeightDp + 47.5F), 0, 0);
                inputView.minHeightDp += 47.5F;
                inputView.setLayoutParams(params);
                activity.contentLayout.addView(inputView);
            }
        }
        activity.contentLayout.addView(levelView);
        activity.itemViews.add(index, levelView);
    }

    static void showPasswordDialog(QBChargeActivity activity) {
        // Chooses one of three dialogs: the short-password dialog when that mode is active, else
        // the long-password dialog when that mode is active, else a prompt offering to turn
        // password payment on. The last two ignore outside touches and set dialogMessageView for
        // showAccountName.
        if (activity.getPresenter().shortPwdActive) {
            // A null message makes showAccountInfo use its default prompt.
            activity.showAccountInfo(null, activity.getPresenter().pwdUrl);
        } else if (activity.getPresenter().longPwdActive) {
            activity.pwdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle7(activity, "安全验证",
                    "您使用了虚拟资产，为保障您的安全请进行安全验证", "请输入支付密码", "忘记支付密码", "取消", "确定");
            activity.pwdDialog.setCanceledOnTouchOutside(false);
            activity.pwdDialog.show();
            EditText editText = activity.pwdDialog.editText;
            activity.dialogMessageView = activity.pwdDialog.messageView;
            if (activity.getPresenter().czInfoText != null
                    && !TextUtils.isEmpty(activity.getPresenter().czInfoText.longPwdPayText)) {
                activity.dialogMessageView.setText(activity.getPresenter().czInfoText.longPwdPayText);
            }
            activity.pwdDialog.tipTextView.setOnClickListener(new OpenBrowserClickListener(activity));
            activity.pwdDialog.setOnLeftButtonClickListener(new DismissDialogClickListener(activity));
            activity.pwdDialog.setOnRightButtonClickListener(new ConfirmPayClickListener(activity, editText));
            activity.pwdDialog.setOnDismissListener(new SoftInputDismissListener(activity));
            Button negButton = activity.pwdDialog.negButton;
            // negButton starts disabled, and ButtonEnableWatcher receives both it and the field.
            negButton.setEnabled(false);
            editText.addTextChangedListener(new ButtonEnableWatcher(activity, editText, negButton));
        } else {
            // Default button labels, each replaced by the presenter's text when that text is
            // present and non-empty.
            String leftText = "暂不开启";
            String rightText = "去开启";
            if (activity.getPresenter().czInfoText != null
                    && !TextUtils.isEmpty(activity.getPresenter().czInfoText.pwdPayTemNotText)) {
                leftText = activity.getPresenter().czInfoText.pwdPayTemNotText;
            }
            if (activity.getPresenter().czInfoText != null
                    && !TextUtils.isEmpty(activity.getPresenter().czInfoText.pwdPayTemYesText)) {
                rightText = activity.getPresenter().czInfoText.pwdPayTemYesText;
            }
            activity.pwdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(activity, "安全验证",
                    "您使用了虚拟资产，为保障您的安全请进行安全验证", leftText, rightText);
            activity.pwdDialog.setCanceledOnTouchOutside(false);
            activity.pwdDialog.show();
            activity.dialogMessageView = activity.pwdDialog.messageView;
            if (activity.getPresenter().czInfoText != null
                    && !TextUtils.isEmpty(activity.getPresenter().czInfoText.nopenPwdPayText)) {
                activity.dialogMessageView.setText(activity.getPresenter().czInfoText.nopenPwdPayText);
            }
            activity.pwdDialog.setOnLeftButtonClickListener(new CloseDialogClickListener(activity));
            activity.pwdDialog.setOnRightButtonClickListener(new OpenBrowserAndDismissListener(activity));
        }
    }

    static void refreshPrice(QBChargeActivity activity) {
        // When logged in, the presenter computes the price for the trimmed count and the coupon
        // section is shown. When logged out, the total is worked out locally as the unit amount
        // parsed from priceView, with its "¥" removed, times the count.
        if (LoginUserBase.hasLogin()) {
            activity.getPresenter().queryPromotionPrice(activity.countInput.getText().toString().trim());
            activity.virtualLayout.setVisibility(View.VISIBLE);
        } else {
            try {
                // A blank or non-numeric count throws NumberFormatException, which is printed and
                // leaves the total as it was.
                int count = Integer.parseInt(activity.countInput.getText().toString().trim());
                activity.setInputText("¥" + ChargeUtil.formatPriceText(""
                        + ChargeUtil.parseAmountToFen(activity.priceView.getText().toString().replace("¥", "")) * count));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
