/*
 * Runs one recharge screen that works in either a QQ-account mode or a game mode, picked by the
 * intent's chargeType (2 or 3), and hides the other mode's panel. User actions such as taps,
 * dialog choices, bean toggling and submit go to a QQGameChargePresenter. The presenter calls back
 * through the GameRecognitionView methods here to fill in labels, charge-type rows, coupon and
 * bean rows, the total price, the game form and the password dialogs. The game form is built at
 * run time inside gameInfoInputLayout, and its values are read back in child order by isValid and
 * getInputText. onCreate must attach the presenter and run initParams before initViews, because
 * initViews already asks the presenter for data for the chosen mode.
 */
package com.jd.lib.charge.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.game.GameRecgDetail;
import com.jd.lib.charge.presenter.ChargePresenter;
import com.jd.lib.charge.presenter.QQGameChargePresenter;
import com.jd.lib.charge.adapter.GameBusinessAdapter;
import com.jd.lib.charge.navigator.GameNavigator;
import com.jd.lib.charge.view.GameRecognitionView;
import com.jd.lib.charge.helper.AccountLogUtils;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.helper.DesCrypto;
import com.jd.lib.charge.view.widget.ChargeAutoCompleteEditText;
import com.jd.lib.charge.view.widget.ChargeEditLayout;
import com.jd.lib.charge.view.widget.ChargeSelectDialog;
import com.jd.lib.charge.view.widget.GameServiceItemView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own click, focus, checked-change and select-dialog listener, so onClick and
 * onBusinessSelected tell their sources apart by view id or by dialog type string instead of using
 * separate listener objects.
 */
public class QQGameChargeAcitivity extends MvpBaseActivity<QQGameChargePresenter, GameNavigator> implements View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, GameBusinessAdapter.GameBusinessListener, GameRecognitionView {
    /**
     * Account field for QQ mode. initViews seeds it with up to three logged accounts and the
     * presenter's current account, and direct-charge enabling in onClick depends on whether it is
     * empty.
     */
    ChargeAutoCompleteEditText qqAccountInput;
    SimpleDraweeView clearAccountButton;
    /**
     * Direct-charge row for QQ mode. It starts hidden and is shown only when the presenter passes
     * zhichongEnabled to updateQQChargeType. The row and its checkbox both route to the same
     * onClick branch.
     */
    private View zhichongLayout;
    private CheckBox zhichongCheckBox;
    /**
     * Card-code row for QQ mode, the counterpart of zhichongLayout. It starts hidden, and the two
     * checkboxes are always set as a pair so that only one appears checked.
     */
    private View kamiLayout;
    private CheckBox kamiCheckBox;
    private View gameKamiLayout;
    private CheckBox gameKamiCheckBox;
    /**
     * Card-count row for QQ mode. updateQQChargeTypeUI shows it only for type 1, tapping it opens
     * the presenter's card-count dialog, and showTitleText writes its label.
     */
    private View gameChargeItem7;
    private TextView gameChargeItem7Text;
    private TextView qqChargeTypeText;
    private TextView qqChargeCountText;
    private View gameChargeItem1;
    private TextView qqBrandText;
    private View gameChargeItem2;
    private RelativeLayout resizeLayout;
    private View gameKamiCountLayout;
    View btnChargeLayout;
    private TextView gameKamiCountText;
    /**
     * Holds the game form rows, either ChargeEditLayout text inputs or GameServiceItemView
     * pickers. Their child index equals the form index passed to updateGameChargeGameInfo, and
     * updateGameChargeGameAreaInfo and getInputText rely on that.
     */
    private ViewGroup gameInfoInputLayout;
    private View gameZhichongLayout;
    private CheckBox gameZhichongCheckBox;
    View gameSelectLayout;
    private TextView gameNameText;
    private View gameCountLayout;
    private TextView gameCountText;
    private TextView totalPriceText;
    LinearLayout submitOrderLayout;
    private View chargeAccountLayout;
    private View couponBeanLayout;
    private View couponLayout;
    private TextView couponContent;
    private TextView couponContent1;
    private TextView couponContent2;
    private SimpleDraweeView couponArray;
    private TextView beanContent;
    private CheckBox beanCheckBox;
    private TextView beanText;
    private TextView couponText;
    private View beanLayout;
    JSONObject gameSaveInfo;
    /**
     * The most recent dialog built by showOptions. onBusinessSelected dismisses it after any
     * selection, whichever dialog type produced the selection.
     */
    private ChargeSelectDialog qqSelectDialog;
    /**
     * Picker dialog for a game server or area, built by showOptionsDialog. Its selections go to
     * GameBusinessSelectCallback, not to onBusinessSelected.
     */
    ChargeSelectDialog gameSelectDialog;
    /**
     * Agreement URL and flag for QQ mode, with the game-mode pair below. showResult fills the pair
     * for the current chargeType, and updateBeanInfo reads it before it lets beans be used.
     */
    public String qqSafetyUrl;
    public String gameSafetyUrl;
    public boolean qqSafetyEnabled = false;
    public boolean gameSafetyEnabled = false;
    /**
     * Coupon text kept separately per mode by showResult.
     */
    private String qqCouponMessage;//优惠券信息
    private String gameCouponMessage;//优惠券信息

    private View gameChargeLayout;
    private View qqChargeLayout;
    /**
     * 2 means QQ mode and 3 means game mode. initParams replaces the default from the intent, and
     * most branches in this class treat any other value as neither mode.
     */
    int chargeType = 2;

    /**
     * The short-password dialog, built fresh on each showSafetyDialog call that has isShortPwd
     * set.
     */
    JDDialog shortPwdDialog;
    /**
     * Holds either the long-password dialog or the prompt to turn on a password, since the last
     * branch of showSafetyDialog reuses this field. clearForm dismisses whichever one is stored
     * here.
     */
    JDDialog longPwdDialog;
    /**
     * Set only when showSafetyDialog builds a dialog for the long-password or the turn-on case.
     * Until then it is null, which showSubmitText checks before writing to it.
     */
    private TextView dialogMessageView;
    /**
     * Password input of the long-password dialog. showSubmitText clears it after a failed submit
     * so the user has to type the password again.
     */
    EditText dialogPwdInput;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // The presenter receives this activity, and onCreate also attaches it with attachUI.
        return new QQGameChargePresenter(this);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return new GameNavigator();
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_qb_game_charge;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: attachUI comes first so the presenter can call back during setup,
        // initParams stores chargeType in the presenter, and only then does initViews request data
        // for that mode.
        super.onCreate(savedInstanceState);
        getPresenter().attachUI(this);
        initParams();
        initViews();
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, for example after the coupon list or the game list
        // closes.
        Log.d("Charge-QQGameChargeFragment", "onResume()...");

        super.onResume();

        // Coupons and beans belong to a signed-in user, so the whole row is hidden when nobody is
        // logged in.
        if (LoginUserBase.hasLogin()) {
            couponBeanLayout.setVisibility(View.VISIBLE);
        } else {
            couponBeanLayout.setVisibility(View.GONE);
        }

        // Prices are refreshed on each resume so that coupon or bean choices made on other screens
        // show up in the total.
        if (chargeType == 2) {
            JDMtaUtils.onClickWithPageId(this, "Recharge_QQChargeMainPVExpo", "QQGameChargeAcitivity", "Charge_HomeMain");
            getPresenter().refreshQQActualPrice();
            // ChargeUtil.dialogAccepted is a static flag that is used up once. The pay-info
            // request runs and the flag is cleared at once, so later resumes do not request it
            // again until something sets the flag anew.
            if (ChargeUtil.dialogAccepted) {
                //查询高配用户状态
                getPresenter().requestGPPayInfo();
                ChargeUtil.dialogAccepted = false;
            }
        } else if (chargeType == 3) {
            JDMtaUtils.onClickWithPageId(this, "Recharge_GameChargeMainPVExpo", "QQGameChargeAcitivity", "Charge_HomeMain");
            getPresenter().refreshGameActualPrice();
            // The same one-time pay-info check as in QQ mode, for game mode.
            if (ChargeUtil.dialogAccepted) {
                //查询高配用户状态
                getPresenter().requestGPPayInfo();
                ChargeUtil.dialogAccepted = false;
            }
        }
    }

    public void showProgress() {

    }

    public void hideProgress() {

    }

    public boolean isRetain() {
        return false;
    }

    /**
     * Reads the mode and the screen title from the intent. A missing chargeType extra gives 2 (QQ
     * mode), and an empty or missing title keeps the title already in the layout.
     */
    private void initParams() {
        String mTitle;
        if (getIntent() != null) {
            chargeType = getIntent().getIntExtra("chargeType", 2);
            mTitle = getIntent().getStringExtra("mTitle");
        } else {
            mTitle = "";
        }
        // The presenter must know the mode before initViews calls any of its request methods.
        getPresenter().setChargeType(chargeType);

        TextView titleView = (TextView) findViewById(R.id.titleText);
        if (!TextUtils.isEmpty(mTitle)) {
            titleView.setText(mTitle);
        }

        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        // The back arrow is handled by QQGameBackClickListener, not by this class's onClick.
        titleBack.setOnClickListener(new QQGameBackClickListener(this));
    }

    private void initViews() {
        Log.d("Charge-QQGameChargeFragment", "initView()...");

        resizeLayout = (RelativeLayout) findViewById(R.id.qb_game_resize_layout);
        // Watches layout passes of the root container and passes each one to
        // KeyboardLayoutListener2 together with that container.
        resizeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener2(this, resizeLayout));

        qqChargeLayout = findViewById(R.id.charge_qq_charge_layout);
        gameChargeLayout = findViewById(R.id.charge_game_charge_layout);

        gameChargeItem1 = findViewById(R.id.lib_game_charge_item_1);
        gameChargeItem1.setOnClickListener(this);
        qqBrandText = (TextView) findViewById(R.id.lib_game_charge_text_1);

        gameChargeItem2 = findViewById(R.id.lib_game_charge_item_2);
        gameChargeItem2.setOnClickListener(this);
        qqChargeTypeText = (TextView) findViewById(R.id.lib_game_charge_type_2);
        qqChargeCountText = (TextView) findViewById(R.id.lib_game_charge_text_2);

        zhichongLayout = findViewById(R.id.zhichong_lay);
        // Starts hidden; updateQQChargeType reveals it once the presenter knows which charge types
        // the product supports.
        zhichongLayout.setVisibility(View.GONE);
        zhichongLayout.setOnClickListener(this);
        zhichongCheckBox = (CheckBox) findViewById(R.id.zhichong);
        zhichongCheckBox.setOnClickListener(this);

        kamiLayout = findViewById(R.id.kami_lay);
        kamiLayout.setOnClickListener(this);
        kamiLayout.setVisibility(View.GONE);
        kamiCheckBox = (CheckBox) findViewById(R.id.kami);
        kamiCheckBox.setOnClickListener(this);

        gameChargeItem7 = findViewById(R.id.lib_game_charge_item_7);
        gameChargeItem7.setVisibility(View.GONE);
        gameChargeItem7.setOnClickListener(this);
        gameChargeItem7Text = (TextView) findViewById(R.id.lib_game_charge_text_7);

        chargeAccountLayout = findViewById(R.id.lib_game_charge_account_rl);
        qqAccountInput = (ChargeAutoCompleteEditText) findViewById(R.id.lib_game_charge_input_qq);
        clearAccountButton = (SimpleDraweeView) findViewById(R.id.lib_game_cancle_iv);
        clearAccountButton.setOnClickListener(this);

        couponBeanLayout = findViewById(R.id.coupon_bean_layout);
        couponLayout = findViewById(R.id.charge_coupon_layout);
        couponLayout.setOnClickListener(this);
        couponContent = (TextView) findViewById(R.id.phone_charge_coupon_content);//您有n张电子券
        couponContent1 = (TextView) findViewById(R.id.phone_charge_coupon_content1);//您使用了抵用券3分钱
        couponContent2 = (TextView) findViewById(R.id.phone_charge_coupon_content2);//此订单最多可省3分钱
        couponText = (TextView) findViewById(R.id.phone_charge_coupon_text);
        beanText = (TextView) findViewById(R.id.phone_charge_bean_text);
        couponArray = (SimpleDraweeView) findViewById(R.id.phone_charge_coupon_array);
        beanContent = (TextView) findViewById(R.id.phone_charge_bean_content);
        beanCheckBox = (CheckBox) findViewById(R.id.phone_charge_bean_cb);
        beanCheckBox.setOnCheckedChangeListener(this);
        beanLayout = findViewById(R.id.charge_bean_layout);

        gameSelectLayout = findViewById(R.id.game_charge_game_select_layout);
        gameSelectLayout.setOnClickListener(this);
        gameNameText = (TextView) findViewById(R.id.game_name);

        gameCountLayout = findViewById(R.id.game_charge_count_layout);
        gameCountLayout.setOnClickListener(this);
        gameCountText = (TextView) findViewById(R.id.game_charge_count_text);

        gameZhichongLayout = findViewById(R.id.game_zhichong_lay);
        // The game-mode direct-charge, card and card-count rows all start hidden.
        // updateGameChargeType and onClick reveal them later.
        gameZhichongLayout.setVisibility(View.GONE);
        gameZhichongLayout.setOnClickListener(this);
        gameZhichongCheckBox = (CheckBox) findViewById(R.id.game_zhichong);
        gameZhichongCheckBox.setOnClickListener(this);

        gameKamiLayout = findViewById(R.id.game_kami_lay);
        gameKamiLayout.setVisibility(View.GONE);
        gameKamiLayout.setOnClickListener(this);
        gameKamiCheckBox = (CheckBox) findViewById(R.id.game_kami);
        gameKamiCheckBox.setOnClickListener(this);

        gameKamiCountLayout = findViewById(R.id.game_bug_count_layout);
        gameKamiCountLayout.setVisibility(View.GONE);
        gameKamiCountLayout.setOnClickListener(this);
        gameKamiCountText = (TextView) findViewById(R.id.game_kami_count);

        gameInfoInputLayout = (ViewGroup) findViewById(R.id.game_info_input_layout);

        totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        submitOrderLayout = (LinearLayout) findViewById(R.id.submit_order);
        submitOrderLayout.setOnClickListener(this);
        // Placeholder total of zero yuan until the presenter first calls showTip.
        totalPriceText.setText("\u00a50.00");

        btnChargeLayout = findViewById(R.id.btn_charge_layout);

        // Earlier QQ accounts become autocomplete suggestions. Only the first three entries are
        // kept, so a history of five gives the suggestions of positions 0, 1 and 2. With no
        // history the field keeps its own background.
        List<String> accountList = AccountLogUtils.getAccountLog(QQGameChargeAcitivity.this, "qq_account");
        if (accountList.size() > 0) {
            if (accountList.size() > 3) {
                accountList = accountList.subList(0, 3);
            }
            qqAccountInput.setCompletions(accountList);
            qqAccountInput.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.charge_auto_complete_text_bg));
            qqAccountInput.setBackgroundDrawable(null);
        }
        qqAccountInput.setOnFocusChangeListener(this);
        // The watcher is attached before the presenter's stored account is written below, so that
        // setText also reaches the watcher.
        qqAccountInput.addTextChangedListener(new QQGameInputWatcher(this));

        if (!TextUtils.isEmpty(getPresenter().getQqAccount())) {
            qqAccountInput.setText(getPresenter().getQqAccount());
        }

        qqAccountInput.setOnClickListener(new QQNumInputClickListener(this));

        // Starts the coupon and bean rows blank, greyed out and disabled, and disables the action
        // button, until the presenter sends real data.
        resetCouponsAndBeanUI();

        switch (chargeType) {
            case 2:
                Log.d("Charge-QQGameChargeFragment", "initTab()...qq");
                // QQ mode asks for the recognition type and a price, then shows only the QQ panel.
                getPresenter().requestQRecgType();
                getPresenter().refreshQQActualPrice();
                qqChargeLayout.setVisibility(View.VISIBLE);
                gameChargeLayout.setVisibility(View.GONE);
                break;
            case 3:
                Log.d("Charge-QQGameChargeFragment", "initTab()...game");
                // An empty game id or "-1" means no game has been chosen yet. The game list then
                // opens automatically 600 ms later, but only if ChargeActivity has not shown it
                // already and this instance has not scheduled it before.
                if (TextUtils.isEmpty(getPresenter().getGameId()) || "-1".equals(getPresenter().getGameId())) {
                    if (!ChargeActivity.gameListShown && gameTabInitPending) {
                        // Cleared at once, so the automatic game list is scheduled at most once
                        // per activity instance, even if initViews ran again.
                        gameTabInitPending = false;

                        // Taps on the game selector are blocked while the delayed game list is
                        // pending, so a second list cannot open on top of it.
                        gameSelectLayout.setEnabled(false);

                        post(new QQGameShowRunnable(QQGameChargeAcitivity.this), 600);
                    }
                } else {
                    // A game is already known, so its name is shown and its recognition info,
                    // which builds the form, is requested.
                    updateGameName(getPresenter().getGameName());
                    getPresenter().requestQRecgInfo();
                }
                getPresenter().refreshGameActualPrice();
                qqChargeLayout.setVisibility(View.GONE);
                gameChargeLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Puts the coupon and bean area back to its empty state: dark label colours, no arrow, empty
     * texts, bean box unchecked and both rows disabled. updateCouponsInfo and updateBeanInfo undo
     * this.
     */
    private void resetCouponsAndBeanUI() {
        Log.d("Charge-QQGameChargeFragment", "resetCouponsAndBeanUI()...");

        couponText.setTextColor(getResources().getColor(R.color.lib_game_charge_dark));
        beanText.setTextColor(getResources().getColor(R.color.lib_game_charge_dark));

        couponArray.setVisibility(View.GONE);
        couponContent.setText("");
        couponContent1.setText("");
        couponContent1.setVisibility(View.GONE);
        couponContent2.setText("");
        beanContent.setText("");
        // Unchecking here also fires onCheckedChanged if the box was checked, which tells the
        // presenter that beans are off.
        beanCheckBox.setChecked(false);
        beanLayout.setEnabled(false);
        couponLayout.setEnabled(false);

        getPresenter().setActionButtonEnabled(false);
    }

    /**
     * Starts true for each new activity instance. initViews reads it even though it is declared
     * after that method.
     */
    private boolean gameTabInitPending = true;

    @Override
    public void onClick(View v) {
        // Each branch sends an analytics event first and then hands the action to the presenter or
        // the navigator.
        if (v.getId() == R.id.lib_game_charge_item_1) {
            //运营商
            JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "QBCharge_ChooseType", "QQGameChargeAcitivity", "Charge_HomeMain");
            getPresenter().showQQBusinessDialog();
        } else if (v.getId() == R.id.lib_game_charge_item_2) {
            //充值选项
            if (qqChargeTypeText.getText().toString().contains("月")) {
                JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "QBCharge_OpenMonth", "QQGameChargeAcitivity", "Charge_HomeMain");
            } else {
                JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "QBCharge_ChooseQuantity", "QQGameChargeAcitivity", "Charge_HomeMain");
            }
            getPresenter().showQQChargeCountDialog();
        } else if (v.getId() == R.id.zhichong_lay || v.getId() == R.id.zhichong) {
            //直冲
            JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "QBCharge_DirectPay", "QQGameChargeAcitivity", "Charge_HomeMain");
            // Direct charge needs a target account, so the action button is enabled only when the
            // account field has text. The value 2 passed below is the direct-charge code that
            // updateQQChargeTypeUI also uses.
            if (TextUtils.isEmpty(qqAccountInput.getText())) {
                getPresenter().setActionButtonEnabled(false);
            } else {
                getPresenter().setActionButtonEnabled(true);
            }
            zhichongCheckBox.setChecked(true);
            kamiCheckBox.setChecked(false);
            getPresenter().updateQQChargeType(2);
        } else if (v.getId() == R.id.kami_lay || v.getId() == R.id.kami) {
            //卡密
            JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "QBCharge_CardPay", "QQGameChargeAcitivity", "Charge_HomeMain");
            // Card codes need no account, so the button is always enabled. Code 1 is the card
            // mode.
            getPresenter().setActionButtonEnabled(true);
            zhichongCheckBox.setChecked(false);
            kamiCheckBox.setChecked(true);
            getPresenter().updateQQChargeType(1);
        } else if (v.getId() == R.id.lib_game_charge_item_7) {
            JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "QBCharge_PurchaseNumber", "QQGameChargeAcitivity", "Charge_HomeMain");
            getPresenter().showQQKamiCountDialog();
        } else if (v.getId() == R.id.lib_game_cancle_iv) {
            //清空
            qqAccountInput.setText("");
        } else if (v.getId() == R.id.charge_coupon_layout) {
            //优惠券
            if (chargeType == 2) {
                // Opens the coupon list with the usable and unusable coupons, the chosen coupon
                // and the total converted from fen to yuan. The logged status is checked in this
                // order: a chosen coupon, then any usable coupon, then only unusable ones, then
                // none.
                GameNavigator.openCouponsByMoney(QQGameChargeAcitivity.this, getPresenter().getQqDxqInfos(), getPresenter().getQqUnavailableCoupons(), getPresenter().getQqCoupon(), ChargeUtil.fenToYuan(getPresenter().getQqTotalPrice()), chargeType);
                String couponStatus;
                if (getPresenter().isQqCouponChecked() && getPresenter().getQqCoupon() != null) {
                    couponStatus = "已选中";
                } else if (getPresenter().getQqDxqInfos() != null && getPresenter().getQqDxqInfos().size() > 0) {
                    couponStatus = "未使用";
                } else if (getPresenter().getQqUnavailableCoupons() != null && getPresenter().getQqUnavailableCoupons().size() > 0) {
                    couponStatus = "有不可用";
                } else {
                    couponStatus = "无";
                }
                JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "QBCharge_Coupon", "QQGameChargeAcitivity", couponStatus, "Charge_HomeMain");
            } else if (chargeType == 3) {
                // The same coupon flow for game mode, using the game-side lists and price.
                GameNavigator.openCouponsByMoney(QQGameChargeAcitivity.this, getPresenter().getGameDxqInfos(), getPresenter().getGameUnavailableCoupons(), getPresenter().getGameCoupon(), ChargeUtil.fenToYuan(getPresenter().getGameTotalPrice()), chargeType);
                String couponStatus;
                if (getPresenter().isGameCouponChecked() && getPresenter().getGameCoupon() != null) {
                    couponStatus = "已选中";
                } else if (getPresenter().getGameDxqInfos() != null && getPresenter().getGameDxqInfos().size() > 0) {
                    couponStatus = "未使用";
                } else if (getPresenter().getGameUnavailableCoupons() != null && getPresenter().getGameUnavailableCoupons().size() > 0) {
                    couponStatus = "有不可用";
                } else {
                    couponStatus = "无";
                }
                JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "GameCharge_Coupon", "QQGameChargeAcitivity", couponStatus, "Charge_HomeMain");
            }
        } else if (v.getId() == R.id.game_charge_game_select_layout) {
            //选择游戏
            JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "GameCharge_ChooseGame", "QQGameChargeAcitivity", "Charge_HomeMain");
            GameNavigator.openGameList(QQGameChargeAcitivity.this);
        } else if (v.getId() == R.id.game_charge_count_layout) {
            //充值选项
            JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "GameCharge_ChooseAmount", "QQGameChargeAcitivity", "Charge_HomeMain");
            getPresenter().showGameChargeCountDialog();
        } else if (v.getId() == R.id.game_zhichong_lay || v.getId() == R.id.game_zhichong) {
            //直冲
            JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "GameCharge_DirectPay", "QQGameChargeAcitivity", "Charge_HomeMain");
            // isValid returns true when a visible text field is empty, so true disables the button
            // and false enables it.
            if (isValid()) {
                getPresenter().setActionButtonEnabled(false);
            } else {
                getPresenter().setActionButtonEnabled(true);
            }
            gameZhichongCheckBox.setChecked(true);
            gameKamiCheckBox.setChecked(false);
            // Direct game charge needs the account form, so the form is shown and the card-count
            // row is hidden. Code 2 goes to the presenter.
            gameInfoInputLayout.setVisibility(View.VISIBLE);
            gameKamiCountLayout.setVisibility(View.GONE);
            getPresenter().updateGameChargeType(2);
        } else if (v.getId() == R.id.game_kami_lay || v.getId() == R.id.game_kami) {
            //卡密
            JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "GameCharge_CardPay", "QQGameChargeAcitivity", "Charge_HomeMain");
            // Same button rule as above. It is checked while the form may still be visible, before
            // the next lines hide it and show the card-count row.
            if (isValid()) {
                getPresenter().setActionButtonEnabled(false);
            } else {
                getPresenter().setActionButtonEnabled(true);
            }
            gameZhichongCheckBox.setChecked(false);
            gameKamiCheckBox.setChecked(true);
            gameInfoInputLayout.setVisibility(View.GONE);
            gameKamiCountLayout.setVisibility(View.VISIBLE);
            getPresenter().updateGameChargeType(1);
        } else if (v.getId() == R.id.game_bug_count_layout) {
            JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "GameCharge_ChangeNum", "QQGameChargeAcitivity", "Charge_HomeMain");
            getPresenter().showGameKamiCountDialog();
        } else if (v.getId() == R.id.submit_order) {
            // The null and -1 arguments are passed when submitting straight from the button, with
            // no password entered.
            getPresenter().submitOrder(null, -1);
        }
    }

    /**
     * 运营商信息
     */
    @Override
    public final void updateQQChargeBusiness(String brandName) {
        Log.d("Charge-QQGameChargeFragment", "updateQQChargeBusiness()...brandName: " + brandName);
        qqBrandText.setText(brandName);
    }

    /**
     * 充值号码/开通月份
     */
    @Override
    public final void updateQQChargeNumOrMonthTitle(String qqChargeTitle) {
        Log.d("Charge-QQGameChargeFragment", "updateQQChargeNumOrMonthTitle()...qqChargeTitle: " + qqChargeTitle);
        qqChargeTypeText.setText(qqChargeTitle);
    }

    /**
     * An empty list shows no dialog. Otherwise the chosen item comes back to onBusinessSelected,
     * and the dialog is kept in qqSelectDialog so it can be closed there.
     */
    @Override
    public final void showOptions(List<String> showValues, int index, String title) {
        if (showValues.size() > 0) {
            ChargeSelectDialog.ChargeSelectDialogBuilder builder = new ChargeSelectDialog.ChargeSelectDialogBuilder(QQGameChargeAcitivity.this);
            builder.setItems(showValues).setTitle(title).setSelectedIndex(index).setSelectListener(QQGameChargeAcitivity.this);
            qqSelectDialog = builder.create();
            qqSelectDialog.show();
        }
    }

    @Override
    public final void onBusinessSelected(String name, int position, String dialogType) {
        Log.d("Charge-QQGameChargeFragment", "onBusinessSelected()...name: " + name + ", position: " + position + ", type: " + dialogType);

        if ("dialog_type_business".equals(dialogType)) {
            //运营商
            JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "QBCharge_TypeCheck", "QQGameChargeAcitivity", name, "Charge_HomeMain");
            getPresenter().updateQQBusiness(position);
        } else if ("dialog_type_count".equals(dialogType)) {
            //充值面值
            if (name.contains("元")) {
                JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "QBCharge_QuantityCheck", "QQGameChargeAcitivity", name, "Charge_HomeMain");
                updateQQChargeNumOrMonthTitle("充值面值");
            } else if (name.contains("月")) {
                JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "QBCharge_MonthCheck", "QQGameChargeAcitivity", name, "Charge_HomeMain");
                updateQQChargeNumOrMonthTitle("开通月份");
            } else {
                JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "QBCharge_QuantityCheck", "QQGameChargeAcitivity", name, "Charge_HomeMain");
            }
            getPresenter().updateQQChargeCount(position);
        } else if ("dialog_type_kami_count".equals(dialogType)) {
            JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "QBCharge_NumberCheck", "QQGameChargeAcitivity", name, "Charge_HomeMain");
            getPresenter().updateQQKamiCount(position);
        } else if ("dialog_type_game_count".equals(dialogType)) {
            JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "GameCharge_AmountCheck", "QQGameChargeAcitivity", name, "Charge_HomeMain");
            getPresenter().updateGameChargeCount(position);
        } else if ("dialog_type_game_kami_count".equals(dialogType)) {
            JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "GameCharge_NumCheck", "QQGameChargeAcitivity", name, "Charge_HomeMain");
            getPresenter().updateGameKamiCount(position);
        }

        // Runs after every branch, including unknown dialog types, so the QQ picker never stays
        // open after a choice.
        if (qqSelectDialog != null && qqSelectDialog.isShowing()) {
            qqSelectDialog.dismiss();
        }
    }

    @Override
    public final void updateQQChargeCount(String qqChargeCount) {
        Log.d("Charge-QQGameChargeFragment", "updateQQChargeCount()...qqChargeCount = " + qqChargeCount);
        qqChargeCountText.setText(qqChargeCount);
    }

    /**
     * 充值类型：直冲/卡密
     */
    @Override
    public final void updateQQChargeType(boolean zhichongEnabled, boolean kamiEnabled) {
        Log.d("Charge-QQGameChargeFragment", "updateQQChargeType()...zhichongEnabled: " + zhichongEnabled + ", kamiEnabled: " + kamiEnabled);

        if (zhichongEnabled) {
            zhichongLayout.setVisibility(View.VISIBLE);
        } else {
            zhichongLayout.setVisibility(View.GONE);
        }
        if (kamiEnabled) {
            kamiLayout.setVisibility(View.VISIBLE);
        } else {
            kamiLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 购买张数
     */
    @Override
    public final void showTitleText(String tips) {
        gameChargeItem7Text.setText(tips);
    }

    /**
     * 充值类型UI：直冲/卡密
     */
    @Override
    public final void updateQQChargeTypeUI(int qqChargeType) {
        Log.d("Charge-QQGameChargeFragment", "updateQQChargeTypeUI()...chargeType = " + qqChargeType);

        if (qqChargeType == 1) {
            gameChargeItem7.setVisibility(View.VISIBLE);
            chargeAccountLayout.setVisibility(View.GONE);

            kamiCheckBox.setChecked(true);
            zhichongCheckBox.setChecked(false);
        } else if (qqChargeType == 2) {
            gameChargeItem7.setVisibility(View.GONE);
            chargeAccountLayout.setVisibility(View.VISIBLE);
            zhichongCheckBox.setChecked(true);
            kamiCheckBox.setChecked(false);
        }
    }

    /**
     * 电子券：canUseCount：您有n张电子券 msg：您使用了抵用券3分钱 discount：此订单最多可省3分钱
     */
    @Override
    public final void updateCouponsInfo(String canUseCount, String couponMsg, String discount) {
        Log.d("Charge-QQGameChargeFragment", "updateCouponsInfo()...canUseCount = " + canUseCount + ", msg = " + couponMsg + ",discount = " + discount + ", useBean = false");

        couponArray.setVisibility(View.VISIBLE);
        couponText.setTextColor(getResources().getColor(R.color.lib_game_charge_black));
        beanText.setTextColor(getResources().getColor(R.color.lib_game_charge_black));
        couponContent.setVisibility(View.GONE);
        couponLayout.setEnabled(true);

        if (TextUtils.isEmpty(canUseCount)) {
            couponContent1.setVisibility(View.GONE);
        } else {
            couponContent1.setVisibility(View.VISIBLE);
            couponContent1.setText(canUseCount);
        }

        if (TextUtils.isEmpty(discount)) {
            couponContent2.setVisibility(View.GONE);
        } else {
            couponContent2.setText(Html.fromHtml(discount));
            couponContent2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 京豆信息：msg: 您有12京豆可用，预计可抵扣0.12元 useBean - 是否选中京豆
     */
    @Override
    public final void updateBeanInfo(String msg, boolean beanAble, boolean useBean) {
        Log.d("Charge-QQGameChargeFragment", "updateBeanInfo()...msg = " + msg + ", canUse =" + beanAble + ", isChecked = " + useBean);

        if (beanAble) {
            beanLayout.setEnabled(true);
            beanCheckBox.setEnabled(true);
            beanCheckBox.setChecked(useBean);

            if (useBean) {
                // If beans are selected and the current mode needs agreement, the method returns
                // early. With no URL it shows a toast, otherwise it opens the agreement dialog for
                // the checkbox. In both cases the bean message text is not updated on this call.
                if (chargeType == 2) {
                    if (qqSafetyEnabled) {
                        if (TextUtils.isEmpty(qqSafetyUrl)) {
                            ToastUtils.shortToast(ChargeUtil.authHintText);
                            return;
                        }
                        ChargeUtil.showAgreementDialog(this, qqSafetyUrl, beanCheckBox);
                        return;
                    }
                } else if (chargeType == 3) {
                    if (gameSafetyEnabled) {
                        if (TextUtils.isEmpty(gameSafetyUrl)) {
                            ToastUtils.shortToast(ChargeUtil.authHintText);
                            return;
                        }
                        ChargeUtil.showAgreementDialog(this, gameSafetyUrl, beanCheckBox);
                        return;
                    }
                }
            }
        } else {
            beanLayout.setEnabled(false);
            beanCheckBox.setEnabled(false);
            beanCheckBox.setChecked(false);
        }

        // Reached only when beans are unavailable, unselected, or need no agreement. The message
        // is shown as HTML and the check state is applied again.
        String tarStr = msg;
        beanContent.setText(Html.fromHtml(tarStr));
        beanCheckBox.setChecked(useBean);
    }

    /**
     * 无法识别/游戏名/游戏UCS编码
     */
    @Override
    public final void updateGameName(String gameName) {
        Log.d("Charge-QQGameChargeFragment", "updateGameName()...gameName = " + gameName);
        gameNameText.setText(gameName);
    }

    /**
     * 购买张数
     */
    @Override
    public final void updateGameChargeCount(String gameChargeCount) {
        Log.d("Charge-QQGameChargeFragment", "updateGameChargeCount()...gameChargeCount = " + gameChargeCount);
        gameCountText.setText(gameChargeCount);
    }

    /**
     * 充值类型：直冲/卡密
     */
    @Override
    public final void updateGameChargeType(boolean showDirectCharge, boolean showCardCharge, int useDirectCharge) {
        Log.d("Charge-QQGameChargeFragment", "updateGameChargeType()...zhichongEnabled = " + showDirectCharge + ", kamiEnabled = " + showCardCharge);

        gameZhichongLayout.setVisibility(showDirectCharge ? View.VISIBLE : View.GONE);
        gameKamiLayout.setVisibility(showCardCharge ? View.VISIBLE : View.GONE);

        if (useDirectCharge == 1) {
            gameKamiCheckBox.setChecked(true);
            gameZhichongCheckBox.setChecked(false);
        } else if (useDirectCharge == 2) {
            gameKamiCheckBox.setChecked(false);
            gameZhichongCheckBox.setChecked(true);
        }
    }

    /**
     * 充值类型UI：直冲/卡密
     */
    @Override
    public final void updateGameChargeTypeUI(int gameChargeType) {
        Log.d("Charge-QQGameChargeFragment", "updateGameChargeTypeUI()...gameChargeType = " + gameChargeType);

        switch (gameChargeType) {
            case 1:
                gameInfoInputLayout.setVisibility(View.GONE);
                gameKamiCountLayout.setVisibility(View.VISIBLE);
                getPresenter().setActionButtonEnabled(true);
                break;
            case 2:
                gameInfoInputLayout.setVisibility(View.VISIBLE);
                gameKamiCountLayout.setVisibility(View.GONE);
                if (isValid()) {
                    getPresenter().setActionButtonEnabled(false);
                } else {
                    getPresenter().setActionButtonEnabled(true);
                }
                break;
        }
    }

    /**
     * 您当前选择购买的UCS3张虚拟币
     */
    @Override
    public final void updateGameChargeKamiCount(String msg) {
        Log.d("Charge-QQGameChargeFragment", "updateGameChargeKamiCount()...msg = " + msg);
        gameKamiCountText.setText(msg);
    }

    /**
     * 清空游戏信息
     */
    @Override
    public final void clearGameChargeGameFormList() {
        Log.d("Charge-QQGameChargeFragment", "clearGameChargeGameFormList()...");
        gameInfoInputLayout.removeAllViews();
    }

    /**
     * 输入框/帐号类型等
     */
    @Override
    public final void updateGameChargeGameInfo(GameRecgDetail.ResultBean.FormsListBean formBean, final int index) {
        Log.d("Charge-QQGameChargeFragment", "updateGameChargeGameInfo()...position = " + index);

        if (null != formBean) {
            if (formBean.type == 1) {
                final ChargeEditLayout inputView = new ChargeEditLayout(this);
                inputView.setTitle(formBean.label);
                inputView.setHint("请输入" + formBean.label);
                inputView.setInputListener(new GameFormSelectCallback(this, formBean));

                if ("username".equals(formBean.name)) {
                    // Only the field named "username" gets the presenter's remembered user names
                    // as suggestions.
                    inputView.setSuggestions(getPresenter().getGameUserNames());
                }

                // Saved text values are stored in DES-encrypted form and are decrypted here for
                // display. getInputText encrypts them again with the same key.
                String content = getPresenter().getGameShowValueAt(index);
                if (!TextUtils.isEmpty(content)) {
                    content = DesCrypto.decrypt(content, "YOUR_DES_KEY");
                }
                inputView.setInputText(content);

                gameInfoInputLayout.addView(inputView);
            } else if (formBean.type == 2) {//游戏大区选择列表
                // A picker row starts on the first entry (position2 0). A field named "gamearea"
                // becomes server type 0 with a fixed caption, and any other field becomes type 1
                // captioned with its label.
                List<GameRecgDetail.ResultBean.FormsListBean.DataBean> dataBeans = formBean.data;
                String content = "";
                int position2 = 0;
                GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean regionElementBean
                        = null;
                GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean childDataBean
                        = null;
                int serverType = 1;
                String serverName = "";

                if (dataBeans != null && dataBeans.size() > 0) {
                    GameRecgDetail.ResultBean.FormsListBean.DataBean dataBean = dataBeans.get(0);
                    regionElementBean = dataBean.element;
                    childDataBean = null;
                    if ("gamearea".equals(formBean.name)) {
                        serverType = 0;
                        serverName = "游戏区服";
                    } else {
                        serverType = 1;
                        serverName = formBean.label;
                    }

                    // With saved game info, the row tries to select the saved value. An exact
                    // match on an entry's v picks that entry and its first child. A match of the
                    // form "parent-child" also picks the child. For example, with entries A and B,
                    // where B has children B1 and B2, a saved "B-B2" fails on A, then starts with
                    // "B-" and ends with "-B2", so position2 is 1 and the child is B2.
                    JSONObject jsonObject = getPresenter().getGameInfo();
                    if (jsonObject != null) {
                        content = getPresenter().getGameShowValueAt(index);

                        int i = 0;
                        for (; i < dataBeans.size(); i++) {
                            if (content != null && content.equals(dataBeans.get(i).v)) {
                                position2 = i;
                                dataBean = dataBeans.get(i);
                                regionElementBean = dataBean.element;
                                if (regionElementBean != null && regionElementBean.data != null && regionElementBean.data.size() > 0) {
                                    childDataBean = regionElementBean.data.get(0);
                                }
                                break;
                            } else {
                                // 统一战线-1大区-1
                                if (content != null && content.startsWith(dataBeans.get(i).v + "-")) {
                                    if (dataBeans.get(i).element != null && dataBeans.get(i).element.data != null) {
                                        List<GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean> elementDatas = dataBeans.get(i).element.data;
                                        int j = 0;
                                        for (; j < elementDatas.size(); j++) {
                                            if (elementDatas.get(j) != null && content.endsWith("-" + elementDatas.get(j).v)) {
                                                position2 = i;
                                                dataBean = dataBeans.get(i);
                                                regionElementBean = dataBean.element;
                                                childDataBean = dataBean.element.data.get(j);
                                                break;
                                            }
                                        }
                                        // Reaching this means the inner loop found a child, so the
                                        // outer loop stops as well. This leaves i below
                                        // dataBeans.size(), which marks a match.
                                        if (j < elementDatas.size()) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // On a match, the child key is stored under the region element's name, if
                        // there is one, and the entry key under the form field's name. The shown
                        // content stays the saved string.
                        if (i != dataBeans.size()) {
                            if (regionElementBean != null && childDataBean != null) {
                                getPresenter().setGameUserInfo(regionElementBean.name, childDataBean.k);
                            }
                            getPresenter().setGameUserInfo(formBean.name, dataBean.k);
                        } else {
                            // No saved value matched, so the first entry and its first child are
                            // used, and the content is rebuilt as "v-childv", or just v when there
                            // are no children.
                            if (regionElementBean != null && regionElementBean.data != null && regionElementBean.data.size() > 0 && regionElementBean.data.get(0) != null) {
                                content = dataBean.v + "-" + regionElementBean.data.get(0).v;
                                getPresenter().setGameUserInfo(regionElementBean.name, regionElementBean.data.get(0).k);
                            } else {
                                content = dataBean.v;
                            }
                            getPresenter().setGameUserInfo(formBean.name, dataBean.k);
                        }
                    } else {
                        // The same default to the first entry when the presenter has no game info
                        // at all.
                        if (regionElementBean != null && regionElementBean.data != null && regionElementBean.data.size() > 0 && regionElementBean.data.get(0) != null) {
                            content = dataBean.v + "-" + regionElementBean.data.get(0).v;
                            getPresenter().setGameUserInfo(regionElementBean.name, regionElementBean.data.get(0).k);
                        } else {
                            content = dataBean.v;
                        }
                        getPresenter().setGameUserInfo(formBean.name, dataBean.k);
                    }

                    GameServiceItemView gameServiceItemView = new GameServiceItemView(this, serverType);
                    gameServiceItemView.setName(serverName);
                    Log.d("Charge-QQGameChargeFragment", "content = " + content);
                    gameServiceItemView.setContentText(content);

                    // The displayed picker text is also stored under "game_save_info", so later
                    // passes can match the value again.
                    getPresenter().setGameUserInfo("game_save_info", content);

                    // The callback keeps the entries, the selected position and the form index, so
                    // a later choice can update this row and the presenter.
                    gameServiceItemView.setListener(new GameInfoDialogCallback(this, dataBeans, position2, formBean, gameServiceItemView, index));

                    gameInfoInputLayout.addView(gameServiceItemView);
                }
            }
        }
    }

    /**
     * Lists every entry's v. A null entry becomes an empty string so that list positions stay
     * aligned with dataBeans. A null list shows nothing, and the title is also used as the
     * subtitle.
     */
    public final void showOptionsDialog(List<GameRecgDetail.ResultBean.FormsListBean.DataBean> dataBeans, int position, String title, final GameServiceItemView gameServiceItemView) {
        if (dataBeans != null) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < dataBeans.size(); i++) {
                if (dataBeans.get(i) != null) {
                    items.add(dataBeans.get(i).v);
                } else {
                    items.add("");
                }
            }

            ChargeSelectDialog.ChargeSelectDialogBuilder builder = new ChargeSelectDialog.ChargeSelectDialogBuilder(QQGameChargeAcitivity.this);
            builder.setItems(items).setTitle(title).setSelectedIndex(position).setSubtitle(title).setSelectListener(new GameBusinessSelectCallback(this, gameServiceItemView, dataBeans, title));
            gameSelectDialog = builder.create();
            gameSelectDialog.show();
        }
    }

    /**
     * position is the child index inside the form container. The text changes only if that child
     * is a picker row, and any other child or an index out of range is ignored.
     */
    @Override
    public final void updateGameChargeGameAreaInfo(String msg, int position) {
        Log.d("Charge-QQGameChargeFragment", "updateGameChargeGameAreaInfo()...msg = " + msg + ", position = " + position);
        if (gameInfoInputLayout != null) {
            View childView = gameInfoInputLayout.getChildAt(position);
            if (childView instanceof GameServiceItemView) {
                GameServiceItemView gameServiceItemView = (GameServiceItemView) childView;
                gameServiceItemView.setContentText(msg);
            }
        }
    }

    /**
     * 是否有未填写的输入框
     */
    @Override
    public final boolean isValid() {
        boolean isEmpty = false;
        if (gameInfoInputLayout != null && gameInfoInputLayout.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < gameInfoInputLayout.getChildCount(); i++) {
                View childView = gameInfoInputLayout.getChildAt(i);
                if (childView instanceof ChargeEditLayout) {
                    isEmpty = TextUtils.isEmpty(((ChargeEditLayout) childView).getInputText());
                    if (isEmpty) {
                        break;
                    }
                }
            }
        }
        return isEmpty;
    }

    /**
     * Joins every visible form row in child order, each followed by ",,". Text rows are
     * DES-encrypted and skipped entirely when empty, which moves later values forward. Picker rows
     * are always added. Example: text "abc" then picker "X" gives encrypt("abc") + ",," + "X,,". A
     * hidden form gives "".
     */
    @Override
    public final String getInputText() {
        String content = "";
        if (gameInfoInputLayout != null && gameInfoInputLayout.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < gameInfoInputLayout.getChildCount(); i++) {
                View childView = gameInfoInputLayout.getChildAt(i);
                if (childView instanceof ChargeEditLayout) {
                    String text = ((ChargeEditLayout) childView).getInputText();
                    if (!TextUtils.isEmpty(text)) {
                        content += DesCrypto.encrypt(text, "YOUR_DES_KEY") + ",,";
                    }
                } else if (childView instanceof GameServiceItemView) {
                    GameServiceItemView gameServiceItemView = (GameServiceItemView) childView;
                    String gameareaStr = gameServiceItemView.getContentText();
                    content += gameareaStr + ",,";
                }
            }
        }
        return content;
    }

    /**
     * Only the bean checkbox has this listener. It logs on or off under the current mode's event
     * name and then passes the new state to the presenter, including changes made by code, not
     * only by taps.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("Charge-QQGameChargeFragment", "onCheckedChanged()...isChecked = " + isChecked);

        if (2 == chargeType) {
            if (isChecked) {
                JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "QBCharge_JDBean", "QQGameChargeAcitivity", "on", "Charge_HomeMain");
            } else {
                JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "QBCharge_JDBean", "QQGameChargeAcitivity", "off", "Charge_HomeMain");
            }
        } else if (3 == chargeType) {
            if (isChecked) {
                JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "GameCharge_JDBean", "QQGameChargeAcitivity", "on", "Charge_HomeMain");
            } else {
                JDMtaUtils.onClickWithPageId(QQGameChargeAcitivity.this, "GameCharge_JDBean", "QQGameChargeAcitivity", "off", "Charge_HomeMain");
            }
        }
        getPresenter().setJdBeanChecked(isChecked);

    }

    /**
     * The clear button shows only while the account field has focus and text. Gaining focus also
     * logs an input event.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.d("Charge-QQGameChargeFragment", "onFocusChange()...hasFocus = " + hasFocus);

        if (v.getId() == R.id.lib_game_charge_input_qq) {
            if (!hasFocus) {
                clearAccountButton.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty((qqAccountInput.getText().toString()))) {
                    clearAccountButton.setVisibility(View.VISIBLE);
                }

                Log.d("Charge-QQGameChargeFragment", "QBCharge_QQNumInput");
                JDMtaUtils.onClickWithPageId(this,"QBCharge_QQNumInput", "QQGameChargePresenter", "Charge_HomeMain");

            }
        }
    }

    /**
     * Called by the presenter to store the agreement flag, the URL and the coupon text for
     * whichever mode is current. Later updateBeanInfo calls read them.
     */
    @Override
    public final void showResult(boolean enabled, String confirmUrl, String couponMsg) {
        if (chargeType == 2) {
            qqSafetyEnabled = enabled;
            qqSafetyUrl = confirmUrl;
            qqCouponMessage = couponMsg;
        } else if (chargeType == 3) {
            gameSafetyEnabled = enabled;
            gameSafetyUrl = confirmUrl;
            gameCouponMessage = couponMsg;
        }
    }

    /**
     * Closes whatever dialog longPwdDialog holds, if it is showing. The short-password dialog is
     * left alone.
     */
    @Override
    public final void clearForm() {
        if (null != longPwdDialog && longPwdDialog.isShowing()) {
            longPwdDialog.dismiss();
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // Uses the decor view's window token, so the keyboard hides whichever field has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getWindow() != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public final void showSubmitText(String submitText) {
        // A message from the presenter is shown in red in the long-password dialog. With no
        // message, the server-provided default long-password text is shown instead.
        if (null != dialogMessageView && !TextUtils.isEmpty(submitText)) {
            dialogMessageView.setText(submitText);
            dialogMessageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
        } else if (ChargePresenter.czInfoText != null && !TextUtils.isEmpty(ChargePresenter.czInfoText.longPwdPayText)) {
            dialogMessageView.setText(ChargePresenter.czInfoText.longPwdPayText);
        }

        // Clears the typed password after each result, so the user types it again.
        if (dialogPwdInput != null) {
            dialogPwdInput.setText("");
        }
    }

    @Override
    public final void showSafetyDialog(boolean isShortPwd, boolean isLongPwd, String pwdForgetUrl, String switchOpenUrl, final String messageText) {

        // Chooses one of three dialogs: the short password if enabled, otherwise the long password
        // if enabled, otherwise a prompt to turn on a password, with buttons that dismiss or open
        // switchOpenUrl.
        Log.d("Charge-QQGameChargeFragment", "showSafetyDialog()...虚拟资产使用密码输入框" + "===>shortPwdActive = " + isShortPwd + ", LongPwdActive = " + isLongPwd + ", findPasswordUrl = " + pwdForgetUrl + ", openUrl = " + switchOpenUrl);

        if (isShortPwd) {
            String msg;
            Log.d("Charge-QQGameChargeFragment", "showShortSafetyDialog()...短密码输入框, findPasswordUrl = " + pwdForgetUrl + ", msg = " + messageText);
            if (TextUtils.isEmpty(messageText)) {
                msg = "您使用了虚拟资产，请进行安全验证";
            } else {
                msg = messageText;
            }

            shortPwdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle11(this, "请输入支付密码",
                    msg, "忘记密码", new PasswordInputFinishListener(this));

            // A custom message is shown in red. When the default message is used, the server's
            // short-password text replaces it if the server sent one.
            if (!"您使用了虚拟资产，请进行安全验证".equals(msg)) {
                shortPwdDialog.messageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
            } else if (ChargePresenter.czInfoText != null && !TextUtils.isEmpty(ChargePresenter.czInfoText.shortPwdPayText)) {
                shortPwdDialog.messageView.setText(ChargePresenter.czInfoText.shortPwdPayText);
            }
            shortPwdDialog.tipLayout.setOnClickListener(new QQGameOpenUrlClickListener(this, pwdForgetUrl));

            shortPwdDialog.setOnDismissListener(new QQGameKeyboardDismissListener(this));

            shortPwdDialog.show();
        } else if (isLongPwd) {
            // The dialog must be shown before its editText and messageView are read into the
            // fields. Tapping outside does not close it, so the password step cannot be skipped
            // that way.
            longPwdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle7(this, "安全验证",
                    "您使用了虚拟资产，为保障您的安全请进行安全验证", "请输入支付密码", "忘记支付密码", "取消", "确定");
            longPwdDialog.setCanceledOnTouchOutside(false);

            longPwdDialog.show();
            dialogPwdInput = longPwdDialog.editText;
            dialogMessageView = longPwdDialog.messageView;
            // A message passed in is shown in red. Otherwise the server's long-password text is
            // used if it is present.
            if (!TextUtils.isEmpty(messageText)) {
                dialogMessageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
                dialogMessageView.setText(messageText);
            } else if (ChargePresenter.czInfoText != null && !TextUtils.isEmpty(ChargePresenter.czInfoText.longPwdPayText)) {
                dialogMessageView.setText(ChargePresenter.czInfoText.longPwdPayText);
            }
            TextView tipTextView = longPwdDialog.tipTextView;
            tipTextView.setText(getResources().getString(R.string.lib_game_charge_password_find));
            tipTextView.setOnClickListener(new QQGameNavigateClickListener(this, pwdForgetUrl));
            longPwdDialog.setOnLeftButtonClickListener(new QQGameCancelClickListener(this));
            longPwdDialog.setOnRightButtonClickListener(new QQGamePayConfirmClickListener(this, isLongPwd));

            longPwdDialog.setOnDismissListener(new QQGameDialogKeyboardDismissListener(this));

            final Button negButton = longPwdDialog.negButton;

            // The negative button starts disabled, and the PasswordTextWatcher attached to the
            // input below is given that button.
            negButton.setEnabled(false);

            dialogPwdInput.addTextChangedListener(new PasswordTextWatcher(this, negButton));
        } else {
            // Button labels come from the server text when it is present, with built-in defaults
            // otherwise.
            String nText;
            String pText;
            String title = "安全验证";
            String gray = "您使用了虚拟资产，为保障您的安全请进行安全验证";
            if (ChargePresenter.czInfoText != null && !TextUtils.isEmpty(ChargePresenter.czInfoText.pwdPayTemNotText)) {
                nText = ChargePresenter.czInfoText.pwdPayTemNotText;
            } else {
                nText = "暂不开启";
            }
            if (ChargePresenter.czInfoText != null && !TextUtils.isEmpty(ChargePresenter.czInfoText.pwdPayTemYesText)) {
                pText = ChargePresenter.czInfoText.pwdPayTemYesText;
            } else {
                pText = "去开启";
            }
            longPwdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(this, title, gray, nText, pText);

            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(DPIUtil.dip2px(304.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
            longPwdDialog.setCanceledOnTouchOutside(false);

            longPwdDialog.show();

            dialogMessageView = longPwdDialog.messageView;

            // The server's text for users without a password replaces the default body when it is
            // present.
            if (ChargePresenter.czInfoText != null && !TextUtils.isEmpty(ChargePresenter.czInfoText.nopenPwdPayText)) {
                dialogMessageView.setText(ChargePresenter.czInfoText.nopenPwdPayText);
            }
            longPwdDialog.setOnLeftButtonClickListener(new QQGameDialogDismissClickListener(this));
            longPwdDialog.setOnRightButtonClickListener(new QQGameNavigateDismissClickListener(this, switchOpenUrl));
        }
    }

    /**
     * Styles the part of the total from index 5 up to, but not including, the third-to-last
     * character. For a 12-character string that is indices 5 to 8. A string shorter than 8
     * characters gives an end before the start, so setSpan throws, the exception is caught, and
     * the text is shown unstyled.
     */
    @Override
    public final void showTip(CharSequence priceSum) {
        SpannableString sp = new SpannableString(priceSum);
        try {
            sp.setSpan(new TextAppearanceSpan(this, R.style.price_style1), 5, priceSum.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        totalPriceText.setText(sp, TextView.BufferType.SPANNABLE);
    }

    /**
     * The enabled-state change is handed to QQGameSetEnabledRunnable through post.
     */
    @Override
    public final void setProgressVisible(final boolean isVisible) {
        post(new QQGameSetEnabledRunnable(this, isVisible));
    }

    /**
     * Schedules QQGameEnableRunnable with a 1000 ms delay through post.
     */
    @Override
    public final void onFinish() {
        post(new QQGameEnableRunnable(this), 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Charge-QQGameChargeFragment", "onActivityResult()...requestCode: " + requestCode + ", resultCode: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with request code 101, the game-selection result, is passed on
        // as a game-selected event. Every other code or result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    QQGameChargePresenter.postGameSelectedEvent(data);
                    break;
                default:
                    break;
            }
        }
    }

}
