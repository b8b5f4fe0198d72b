/*
 * Runs the recharge home screen. onCreate copies the intent extras into the process-wide
 * ChargePresenter and wires the title bar, a scroll view with a banner carousel, and two
 * RecyclerViews that share one tab adapter, then starts the banner, config and text loads. The
 * ChargeMainView callbacks implemented here update that screen. Each tab switch replaces the
 * content of R.id.fragment_container with one of three reused native fragments or a
 * CommonMFragment web page. The presenter's charge type, read through getChargeType2, is the
 * shared state that picks the tab, the title icons and the page. finish resets the presenter, and
 * onDestroy removes the contacts observer that onCreate registered.
 */
package com.jd.lib.charge.view.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.helper.GuideImageUtils;
import com.jd.lib.charge.helper.PreferenceStore;
import com.jd.lib.charge.entity.Banner;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.presenter.ChargeCallback;
import com.jd.lib.charge.presenter.ChargePresenter;
import com.jd.lib.charge.adapter.TabAdapter;
import com.jd.lib.charge.navigator.ChargeNavigator;
import com.jd.lib.charge.view.ChargeMainView;
import com.jd.lib.charge.view.fragment.ChargeFragment;
import com.jd.lib.charge.view.fragment.LivingPayFragment;
import com.jd.lib.charge.view.fragment.QqGameChargeFragment;
import com.jd.lib.charge.view.widget.CarouselFigureView;
import com.jd.lib.charge.view.widget.ChargeScrollView;
import com.jd.lib.charge.view.widget.MarqueeText;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.web.ui.CommonMFragment;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.FontsUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.List;

/**
 * 充话费首页
 *
 */
public class ChargeActivity extends MvpBaseActivity<ChargePresenter, ChargeNavigator> implements View.OnClickListener, ChargeMainView, ChargeScrollView.OnScrollListener {

    /**
     * Static, so every instance shares it and it outlives this activity; onResume reads it, and
     * when it is true re-requests the user's mobile number once and clears it.
     */
    public static boolean needRefresh = false;

    public static int selectedTabId = -1;
    public static int selectedSubTabId = -1;
    public static int pendingTabId = -1;

    /**
     * Assigned in onCreate; every tab switch in showNativeFragment and showMFragment begins its
     * transaction here, and findMFragment looks up web fragments by tag in it.
     */
    FragmentManager fragmentManager;


    /**
     * 父布局
     */
    private RelativeLayout rootView;

    /**
     * 引导图标志
     */
    public static boolean guideShown = false;
    public static boolean gameListShown = false;
    /**
     * 引导图当前页
     */
    int guideImageIndex = 0;

    // 滚动父控件
    ChargeScrollView scrollView;

    /**
     * Cached in onCreate for hideSoftInput; toggleSoftInput flips the keyboard state, so it is
     * only called while keyboardShown says the keyboard is up.
     */
    InputMethodManager inputMethodManager;

    /**
     * 轮播组件
     **/
    CarouselFigureView carouselView;

    /**
     * tab列表
     **/
    private List<PczConfig.TabListBean> tabList;
    /**
     * tab的view 记录，便于控制
     **/
    private SparseArray<TextView> tabViews;
    /**
     * tab的view 记录，便于控制
     **/
    private SparseArray<TextView> stickyTabViews;

    /**
     * 当前 tab位置索引
     **/
    private int currentTabIndex = 0;

    /**
     * Set to true on every onNewIntent, including the early return made before tabs have loaded.
     */
    private boolean newIntentReceived = false;

    /**
     * Main tab strip inside the scroll content; stickyRecyclerView is a pinned copy that shares
     * the same TabAdapter, so a selection set on the adapter shows in both.
     */
    RecyclerView tabRecyclerView;

    RecyclerView stickyRecyclerView;

    TabAdapter tabAdapter;

    /**
     * tab滚动管理
     **/
    LinearLayoutManager tabLayoutManager;

    LinearLayoutManager stickyLayoutManager;

    RecyclerView.OnScrollListener tabScrollListener;

    RecyclerView.OnScrollListener stickyScrollListener;

    /**
     * tab对应Fragment的tag
     **/
    private String currentFragmentTag = "";

    /**
     * 记录的最大滚动距离
     **/
    private int scrollOffset = 0;

    int pendingPosition = 0;

    private int lastTabIndex = 0;

    private int lastBannerHeight = 0;

    /**
     * 控制是否需要显示banner
     **/
    boolean bannerVisible;

    /**
     * 键盘是否可见
     **/
    boolean keyboardShown = false;

    /**
     * 吸顶分隔线
     **/
    View stickyHeaderView;

    /**
     * 提交订单按钮
     **/
    LinearLayout submitOrderView;

    /**
     * 充值按钮区域
     **/
    View chargeButtonLayout;
    //充值类型
    int chargeType;
    //文案提示块
    private LinearLayout noticeLayout;

    //文案提示内容
    private String noticeContent;

    /**
     * 标题中图标
     **/
    SimpleDraweeView leftButton;

    /**
     * 顶部提示区域
     **/
    RelativeLayout tripLayout;

    /**
     * 标题最右侧图标
     **/
    SimpleDraweeView rightButton;

    /**
     * 图标后面的小红点
     **/
    private ImageView moreSpot;

    /**
     * 提示图片
     **/
    private SimpleDraweeView tripImage;

    /**
     * 总价
     **/
    private TextView totalPriceView;

    /**
     * 图片地址
     */
    String tripImageUrl = "";

    /**
     * 问号图片
     */
    SimpleDraweeView helpButton;

    /**
     * 顶部返回按钮
     **/
    private SimpleDraweeView backButton;

    /**
     * 文案内容滚动显示
     **/
    private MarqueeText noticeText;

    /**
     * 游戏充值fragment
     */
    private QqGameChargeFragment helpFragment;

    /**
     * 话费fragment
     **/
    private ChargeFragment chargeFragment;

    //生活缴费fragment
    private LivingPayFragment entryFragment;

    EditText passwordInput;

    JDDialog shortPwdDialog;

    private int tabWidth;

    /**
     * Points at the message view of whichever long-password or enable-prompt dialog
     * showSafetyDialog built last; showHint writes error text into it.
     */
    private TextView messageView;

    JDDialog longPwdDialog;

    /**
     * 密码弹框中帮助链接的类型（handleHelpClick 不埋点时不读）
     */
    int helpType = -1;

    /**
     * The Handler is made while the activity is constructed, which happens on the main thread, so
     * observer callbacks run there; it is registered for the contacts URI in onCreate and
     * unregistered in onDestroy.
     */
    private ContentObserver contentObserver = new ContactsObserver(this, new Handler());

    @Override
    protected BaseNavigator createNavigator() {
        // The navigator wraps this activity and serves the more menu, login-gated URL opening and
        // help clicks through getNavigator.
        return new ChargeNavigator(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns the shared singleton rather than a new presenter, so its state outlives this
        // screen; finish resets it, and onCreate overwrites phone number and amount, passing empty
        // strings when the extras are absent.
        return ChargePresenter.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("Charge_HomeMain");
        isUseBasePV = true;
        ChargePresenter presenter = getPresenter();
        // Attaching this view first lets getUI, used further down for the first-launch guide,
        // return this activity, and gives the presenter its view before the requests that follow.
        presenter.attachUI(this);
        presenter.setActivity(this);
        presenter.requestUserMobile();
        presenter.openChargeUi();

        // Uses the legacy People URI below API level 5 and ContactsContract otherwise; passing
        // true makes changes anywhere under that URI reach contentObserver too.
        Uri contactUri = Build.VERSION.SDK_INT < 5 ? Contacts.People.CONTENT_URI : ContactsContract.Contacts.CONTENT_URI;
        getContentResolver().registerContentObserver(contactUri, true, contentObserver);
        presenter.queryPczRecord();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        fragmentManager = getSupportFragmentManager();

        // Sets the charge type on the presenter and in the chargeType field; showTabs later reads
        // that field to choose which fragment to show.
        applyChargeType(getIntent());

        if (getIntent() != null) {
            // 获取外部输入的手机号
            String number = getIntent().getStringExtra("number");
            if (!TextUtils.isEmpty(number)) {
                presenter.setPhoneNumber(number);
            } else {
                presenter.setPhoneNumber("");
            }
            String money = getIntent().getStringExtra("money");
            if (!TextUtils.isEmpty(money)) {
                presenter.setAmount(money);
            } else {
                presenter.setAmount("");
            }
            // faceAmount defaults to 500 when absent; a positive value is passed on as the
            // selected index, and zero or less becomes 0. For example, -1 gives 0 and a missing
            // extra gives 500.
            int selectedIndex = getIntent().getIntExtra("faceAmount", 500);

            if (selectedIndex > 0) {
                presenter.setSelectedIndex(selectedIndex);
            } else {
                presenter.setSelectedIndex(0);
            }

        }
        // titlebar_left
        backButton = findViewById(R.id.title_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        TextView titleText = findViewById(R.id.titleText);

        titleText.setText(R.string.charge_title);
        // titlebar_right
        rightButton = findViewById(R.id.common_title_imageView_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);

        leftButton = findViewById(R.id.common_title_imageView_left);
        moreSpot = findViewById(R.id.more_spot);
        leftButton.setVisibility(View.VISIBLE);

        leftButton.setOnClickListener(this);
        helpButton = findViewById(R.id.ic_help);
        helpButton.setVisibility(View.GONE);
        helpButton.setOnClickListener(this);

        tripLayout = findViewById(R.id.tripLay);
        tripLayout.setVisibility(View.GONE);
        tripImage = findViewById(R.id.tripImg);
        tripImage.setOnClickListener(new HideViewListener(this));

        scrollView = findViewById(R.id.scroll_view);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setOnScrollListener(this);

        carouselView = findViewById(R.id.banner);
        rootView = findViewById(R.id.root_view);
        // The carousel is set up with a 90dp height. The same 90dp is the sticky-tab threshold in
        // onScrolled and the animation range in animateBanner, so these values must change
        // together.
        carouselView.init(this, rootView, DPIUtil.dip2px(90));

        // Starts true, so a first showBanners with data only sets the adapter, while an empty
        // first result animates the banner from 90dp down to 0.
        bannerVisible = true;

        // 监听键盘
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardLayoutListener(this, rootView));

        stickyHeaderView = findViewById(R.id.line_stick_header);
        stickyHeaderView.setVisibility(View.GONE);

        //tab相关
        tabRecyclerView = findViewById(R.id.frame_tab);
        tabRecyclerView.setHasFixedSize(true);
        tabLayoutManager = new SmoothScrollLayoutManager(this, this);
        tabRecyclerView.setLayoutManager(tabLayoutManager);
        // One adapter instance backs both tab RecyclerViews, so setSelectedPosition and setTabs
        // update the main and the sticky strip together.
        tabAdapter = new TabAdapter(this);
        tabAdapter.setListener(new ChargeTabSelectListener(this));
        tabRecyclerView.setAdapter(tabAdapter);

        /*
         * 复制原来页面上的tab滚动视图，目的为了滚动到tab高度的时候处理吸附效果。*/
        stickyRecyclerView = findViewById(R.id.frame_tab_stick);
        // The sticky strip overlays the real one and is made visible by onScrolled once the
        // content scrolls past the banner, which gives the pinned-tab effect.
        stickyRecyclerView.setHasFixedSize(true);
        stickyLayoutManager = new ChargeSmoothScrollLayoutManager(this, this);
        stickyRecyclerView.setLayoutManager(stickyLayoutManager);
        stickyRecyclerView.setAdapter(tabAdapter);

        tabScrollListener = new PagerScrollListener(this);
        stickyScrollListener = new OrderScrollListener(this);

        // Each strip gets its own item touch listener: PagerTouchListener on the main strip and
        // OrderTouchListener on the sticky copy.
        tabRecyclerView.addOnItemTouchListener(new PagerTouchListener(this));
        stickyRecyclerView.addOnItemTouchListener(new OrderTouchListener(this));

        totalPriceView = findViewById(R.id.tv_total_price);
        submitOrderView = findViewById(R.id.submit_order);
        submitOrderView.setOnClickListener(this);
        // The price starts at ¥0.00 with the submit button disabled; setLoading later posts the
        // enabled state, and showTitle or setSubtitle replace the text.
        totalPriceView.setText("¥0.00");
        FontsUtil.changeTextFont(totalPriceView, 4099);
        submitOrderView.setEnabled(false);

        // These three fragments are created once per activity, and every replace reuses the same
        // objects, so switching back to a tab shows the instance it had before.
        chargeFragment = new ChargeFragment();
        helpFragment = new QqGameChargeFragment();
        entryFragment = new LivingPayFragment();

        chargeButtonLayout = findViewById(R.id.btn_charge_layout);

        // 通知栏提示
        noticeLayout = findViewById(R.id.notice_lay);
        noticeLayout.setOnClickListener(this);
        noticeText = findViewById(R.id.notice_txt);
        noticeText.setFadingEdgeLength(0);

        ChargePresenter chargePresenter = getPresenter();
        PreferenceStore preferenceStore = PreferenceStore.getInstance(this, PreferenceStore.mainPrefName);
        boolean notGuide = preferenceStore.getBoolean("lib_phone_charge_ydlay");
        // The flag is stored before the guide is shown, so the guide appears only on the first
        // launch. updateGuide is reached through the presenter's UI set by attachUI above.
        if (!notGuide) {
            // lib_phone_charge_ydlay未保存时：弹出引导图，并保存该字段
            preferenceStore.putBoolean("lib_phone_charge_ydlay", true);
            ((ChargeMainView) chargePresenter.getUI()).updateGuide();
        }

        getPresenter().loadPczBanners(this);
        getPresenter().loadPczConfig(this);
        getPresenter().loadCzText(this);

    }

    /**
     * 设置充值type
     *
     * @param intent
     */
    private void applyChargeType(Intent intent) {
        // Extras are checked in priority order: chargeTypeReact as a string, then chargeType as an
        // int, then jumpType, else 0. A null intent sends 0 to the presenter without touching the
        // field.
        if (intent != null) {
            if (intent.hasExtra("chargeTypeReact")) {
                String chargeTypeReact = intent.getStringExtra("chargeTypeReact");
                if (TextUtils.isEmpty(chargeTypeReact)) {
                    chargeType = 0;
                } else {
                    try {
                        // The value is trimmed before parsing, so " 6 " gives 6. A non-numeric
                        // value is swallowed and chargeType keeps what it held before: 0 on first
                        // creation, or the previous value when called from onNewIntent.
                        chargeType = Integer.parseInt(chargeTypeReact.trim());
                    } catch (Exception e) {
                        // ignoring
                    }
                }
                Log.d("lib_phone_charge_chargeTypeReact", chargeTypeReact);
            } else if (intent.hasExtra("chargeType")) {
                chargeType = intent.getIntExtra("chargeType", 0);
            } else if (intent.hasExtra("jumpType")) {
                int jumpType = intent.getIntExtra("jumpType", 2);
                // Maps jumpType to a charge type: 0 or 1 give 2, 2 gives 0, 3 gives 1, 4, 5 and 6
                // keep their own value, and anything else gives 0.
                if (jumpType == 0 || jumpType == 1) {
                    chargeType = 2;
                } else if (jumpType == 2) {
                    chargeType = 0;
                } else if (jumpType == 3) {
                    chargeType = 1;
                } else if (jumpType == 4) {
                    chargeType = 4;
                } else if (jumpType == 6) {
                    chargeType = 6;
                } else if (jumpType == 5) {
                    chargeType = 5;
                } else {
                    chargeType = 0;
                }
            } else {
                chargeType = 0;
            }
            // Type 3 is folded into 2 whichever extra produced it, so this method never hands 3 to
            // the presenter.
            if (chargeType == 3) {
                chargeType = 2;
            }
            getPresenter().setChargeType(chargeType);
        } else {
            // 没有数据
            getPresenter().setChargeType(0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("Charge-ChargeActivity", "onNewIntent...");
        super.onNewIntent(intent);
        newIntentReceived = true;
        // Until showTabs has run, both arrays are null and the new intent's extras are not applied
        // at all; showTabs creates the arrays, which opens this path.
        if (tabViews == null || stickyTabViews == null) {
            return;
        }
        applyChargeType(intent);

        // Read back from the presenter after applyChargeType has passed it the new value; it
        // drives both the tab mapping below and the reselect step at the end.
        int zhongchu = ChargePresenter.getInstance().getChargeType2();
        PczConfig.TabListBean tabListBean = new PczConfig.TabListBean();
        if (tabList != null) {
            // Builds a probe bean holding only a tab id mapped from the type: 0 or 1 give 1, 2
            // gives 2, 6 gives 3, 5 gives 4, 4 gives 5, and anything else gives 1. showTabs
            // repeats the same mapping.
            if (zhongchu == 0 || zhongchu == 1) {
                tabListBean.id = 1;
            } else if (zhongchu == 2) {
                tabListBean.id = 2;
            } else if (zhongchu == 6) {
                tabListBean.id = 3;
            } else if (zhongchu == 5) {
                tabListBean.id = 4;
            } else if (zhongchu == 4) {
                tabListBean.id = 5;
            } else {
                tabListBean.id = 1;
            }

            // indexOf depends on TabListBean equality matching a bean that has only its id set.
            // A mapped tab id missing from tabList selects no tab and leaves the shown page.
            int i = tabList.indexOf(tabListBean);

            tabAdapter.setSelectedPosition(i);
            PczConfig.TabListBean itemBean = i < 0 ? tabListBean : tabList.get(i);
            // Type 1 switches to one of the native fragments and type 2 to a web tab; any other
            // type leaves the container as it is.
            if (itemBean.type == 1) {
                this.showNativeFragment(itemBean);
            } else if (itemBean.type == 2) {
                this.showMFragment(itemBean);
            }

        }


        //来电通知充值更新添加特殊处理
        if (zhongchu == 0 || zhongchu == 1) {
            if (chargeFragment != null) {
                chargeFragment.selectCurrentTab();
            }
        }
    }


    /**
     * 显示引到页
     */

    @Override
    public final void updateGuide() {
        Log.d("Charge-ChargeActivity", "updateGuide()...");
        // Inflating replaces the ViewStub in the hierarchy, so a second call would find no stub;
        // the preference flag in onCreate limits this to the first launch.
        ViewStub guideStub = findViewById(R.id.guide);
        guideStub.inflate();
        final SimpleDraweeView imageView = findViewById(R.id.image);

        String[] guideImagePaths = GuideImageUtils.getGuideImagePaths(this);
        // With no stored guide images nothing is shown. Otherwise the first path is drawn, and
        // ChargeImageClickListener gets the whole array and the view to handle later taps; the
        // static guideShown stays true for the rest of the process.
        if (guideImagePaths != null && guideImagePaths.length > 0) {
            guideShown = true;
            imageView.setVisibility(View.VISIBLE);
            Drawable guideImage = Drawable.createFromPath(guideImagePaths[0]);
            imageView.setImageDrawable(guideImage);

            imageView.setOnClickListener(new ChargeImageClickListener(this, guideImagePaths, imageView));
        }
    }

    /**
     * 更新顶部图标
     */

    @Override
    public final void showMessage(String str) {
        // Loads the image at the given address into the left title icon, which showNativeFragment
        // and showTabs make visible only for the phone tab.
        JDImageUtils.displayImage(str, leftButton);
    }

    @Override
    protected int createLayout() {
        return R.layout.acticity_charge;
    }


    /**
     * 显示一级TAB下native 页面
     *
     * @param itemBean
     */
    void showNativeFragment(PczConfig.TabListBean itemBean) {
        // Only ids 1, 2 and 4 are handled; any other id changes nothing. Each branch resets the
        // action price to "0.00" before swapping fragments, and commitAllowingStateLoss lets the
        // swap go through even after the activity's state has been saved.
        Log.d("Charge-ChargeActivity", "updateNativeFragment..." + itemBean.toString());
        int id = itemBean.id;
        int zhongChu = getPresenter().getChargeType2();
        if (id == 1) {
            getPresenter().updateActionPrice("0.00");
            getPresenter().setRefreshing(false);
            // Types 0 and 1 already belong to this tab, so only other types are switched, to the
            // presenter's phone sub type.
            if (zhongChu == 0 || zhongChu == 1) {
            } else {
                //类型切换
                getPresenter().setChargeType(getPresenter().getPhoneSubType());
            }
            leftButton.setVisibility(View.VISIBLE);
            // The trip bar comes back only if showPczConfig stored an image address earlier.
            if (!TextUtils.isEmpty(tripImageUrl)) {
                tripLayout.setVisibility(View.VISIBLE);
            }
            //显示更多
            rightButton.setVisibility(View.VISIBLE);

            //隐藏帮助
            helpButton.setVisibility(View.GONE);
            //充值按键
            chargeButtonLayout.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, chargeFragment);
            transaction.commitAllowingStateLoss();

        } else if (id == 2) {
            getPresenter().updateActionPrice("0.00");
            getPresenter().setRefreshing(false);

            // Type 2 is kept as it is; any other type becomes the value of getQqSubType.
            if (zhongChu != 2) {
                //类型切换
                getPresenter().setChargeType(getPresenter().getQqSubType());
            }
            //隐藏左侧图标
            leftButton.setVisibility(View.GONE);
            tripLayout.setVisibility(View.GONE);

            //隐藏更多
            rightButton.setVisibility(View.GONE);

            //显示帮助
            helpButton.setVisibility(View.VISIBLE);

            //隐藏充值按键
            chargeButtonLayout.setVisibility(View.GONE);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, helpFragment);
            transaction.commitAllowingStateLoss();
            //隐藏文案
            noticeLayout.setVisibility(View.GONE);
        } else if (id == 4) {
            getPresenter().updateActionPrice("0.00");
            // Any type other than 5 is set to 5. This branch leaves the refreshing flag alone,
            // unlike the other two.
            if (zhongChu != 5) {
                //类型切换
                getPresenter().setChargeType(5);
            }
            //隐藏左侧图标
            leftButton.setVisibility(View.GONE);
            tripLayout.setVisibility(View.GONE);

            //隐藏更多
            rightButton.setVisibility(View.GONE);

            //显示帮助
            helpButton.setVisibility(View.VISIBLE);

            //隐藏充值按键
            chargeButtonLayout.setVisibility(View.GONE);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, entryFragment);
            transaction.commitAllowingStateLoss();
            //隐藏文案
            noticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示一级TAB下地址不为空的页面
     *
     * @param itemBean
     */
    void showMFragment(PczConfig.TabListBean itemBean) {
        Log.d("Charge-ChargeActivity", "updateMFragment..." + itemBean.toString());
        // The notice bar is hidden before the login check, so it stays hidden even while login is
        // pending.
        noticeLayout.setVisibility(View.GONE);
        // Without a login the tab is not opened here; a TabSwitchRunnable holding this item is
        // handed to the login helper instead.
        if (LoginUserBase.hasLogin()) {

            // Id 3 sets type 6 and any other web tab sets type 4; onKeyDown only steps back inside
            // a web page for these two types.
            if (itemBean.id == 3) {
                //类型切换
                getPresenter().setChargeType(6);
            } else {
                //类型切换
                getPresenter().setChargeType(4);
            }
            //充值按键
            chargeButtonLayout.setVisibility(View.GONE);
            // The transaction is committed only in the fragment branch. An empty url shows a
            // toast, and id 3 opens the address through the navigator with login, so in both cases
            // the container is left as it was.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (TextUtils.isEmpty(itemBean.url)) {
                ToastUtils.showToast("系统异常，请稍后再试");
            } else {
                if (itemBean.id == 3) {
                    getNavigator().openUrlWithLogin(this, itemBean.url);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", itemBean.url);
                    bundle.putBoolean("isTopBarGone", true);
                    // The tag is built from the bean's hashCode, so a bean with the same hash code
                    // maps to the same tag, and findMFragment returns the fragment already added
                    // under it.
                    String tag = "M_FRAGMENT_TAG_" + itemBean.hashCode();
                    CommonMFragment mFragment;
                    mFragment = findMFragment(tag);
                    mFragment.setArguments(bundle);
                    transaction.replace(R.id.fragment_container, mFragment, tag);
                    transaction.commitAllowingStateLoss();
                }
            }

        } else {
            //登录
            LoginUserHelper.getInstance().executeLoginRunnable(this, new TabSwitchRunnable(this, itemBean));
        }
        // Runs after both the login and the no-login branch, so an id-3 tab always shows the help
        // icon and sets type 6, even before login completes.
        if (itemBean.id == 3) {
            //显示帮助
            helpButton.setVisibility(View.VISIBLE);
            //类型变更
            getPresenter().setChargeType(6);
        }
    }

    /**
     * 根据缓存的值查找
     *
     * @param tag
     * @return
     */
    final CommonMFragment findMFragment(String tag) {
        // Records the tag as current, which onKeyDown later uses. Never returns null: a missing
        // entry, or one that is not a CommonMFragment, yields a fresh fragment that has not been
        // added yet.
        Log.d("Charge-ChargeActivity", "tag = " + tag);
        currentFragmentTag = tag;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        CommonMFragment mFragment;
        if (fragment == null || !(fragment instanceof CommonMFragment)) {
            mFragment = new CommonMFragment();
        } else {
            mFragment = (CommonMFragment) fragment;
        }
        return mFragment;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so the presenter
        // hears about taps on empty areas before the default handling runs.
        getPresenter().notifyClose();
        return super.onTouchEvent(event);
    }


    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    public boolean isRetain() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        carouselView.startAutoScroll();
        // needRefresh is consumed once: the mobile request runs and the flag is cleared, so later
        // resumes skip the request until something sets the flag again.
        if (needRefresh) {
            getPresenter().requestUserMobile();
            needRefresh = false;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startAutoScroll in onResume, so the carousel does not scroll while paused;
        // the added-tab exposure and the game entrance are reported on each pause.
        carouselView.stopAutoScroll();
        Log.d("Charge-ChargeActivity", "onClick back: " + ChargeUtil.addedTabNames);
        if (!TextUtils.isEmpty(ChargeUtil.addedTabNames)) {
            JDMtaUtils.onClickWithPageId(this, "Recharge_ShortcutExpo", "ChargeActivity", ChargeUtil.addedTabNames, "Charge_HomeMain");
        }
        reportEntranceExpo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer registered in onCreate. phoneContacts is cleared because the
        // singleton presenter outlives this activity.
        if (contentObserver != null) {
            getContentResolver().unregisterContentObserver(contentObserver);
        }
        getPresenter().phoneContacts = null;
    }

    /**
     * 更新轮播
     *
     * @param banners
     */

    @Override
    public final void showBanners(List<Banner.BannersListBean> banners, boolean isNewNoviceChannel) {
        Log.d("Charge-ChargeActivity", "updateBanner()...");
        // A null or empty list hides the banner. bannerVisible changes, and animateBanner runs,
        // only when the state flips, so repeated results of the same kind do not re-animate.
        if (banners != null && banners.size() != 0) {

            if (isNewNoviceChannel) {
                JDMtaUtils.onClickWithPageId(this, "Charge_HomeMain_NewManChannelExp", "ChargeActivity", "Charge_HomeMain");
            }

            if (!bannerVisible) {
                bannerVisible = true;
                //修改显示状态
                animateBanner();
            }
            carouselView.setBackgroundColor(Color.parseColor("#ffffff"));
            // A new adapter is built for every non-empty result and replaces the previous one.
            carouselView.setAdapter(new BannerClickAdapter(this, banners, isNewNoviceChannel));

        } else {
            //隐藏
            if (bannerVisible) {
                bannerVisible = false;
                animateBanner();
            }
        }
    }

    /**
     * 更新tab
     *
     * @param tabs
     */
    @Override
    public final void showTabs(List<PczConfig.TabListBean> tabs) {
        Log.d("Charge-ChargeActivity", "updateTab()...");
        // New empty arrays stop onNewIntent from returning early; selectTab colours whatever views
        // these arrays hold.
        tabList = tabs;
        tabViews = new SparseArray<>();

        stickyTabViews = new SparseArray<>();

        // Finds the list position of the tab whose id matches the current type: 0 or 1 look for id
        // 1, 2 for id 2, 6 or 4 for id 3, 5 for id 4, and anything else for id 1. If no tab
        // matches, index stays 0; for example, type 5 with no id-4 tab selects position 0.
        int chargeType = ChargePresenter.getInstance().getChargeType2();
        int index = 0;
        if (chargeType == 0 || chargeType == 1) {
            for (int i = 0; i < tabs.size(); i++) {
                PczConfig.TabListBean bean = tabs.get(i);
                if (bean.id == 1) {
                    index = i;
                    break;
                }
            }
        } else if (chargeType == 2) {
            for (int i = 0; i < tabs.size(); i++) {
                PczConfig.TabListBean bean = tabs.get(i);
                if (bean.id == 2) {
                    index = i;
                    break;
                }
            }
        } else if (chargeType == 6 || chargeType == 4) {
            for (int i = 0; i < tabs.size(); i++) {
                PczConfig.TabListBean bean = tabs.get(i);
                if (bean.id == 3) {
                    index = i;
                    break;
                }
            }
        } else if (chargeType == 5) {
            for (int i = 0; i < tabs.size(); i++) {
                PczConfig.TabListBean bean = tabs.get(i);
                if (bean.id == 4) {
                    index = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < tabs.size(); i++) {
                PczConfig.TabListBean bean = tabs.get(i);
                if (bean.id == 1) {
                    index = i;
                    break;
                }
            }
        }


        // The adapter selection uses a second mapping, in which type 4 gives id 5 instead of 3,
        // and it goes through indexOf. For example, type 4 with tabs of ids 1 and 3 passes 1 to
        // selectTab, while the probe bean carries id 5.
        int zhongchu = getPresenter().getChargeType2();
        PczConfig.TabListBean tabListBean = new PczConfig.TabListBean();
        if (zhongchu == 0 || zhongchu == 1) {
            tabListBean.id = 1;
        } else if (zhongchu == 2) {
            tabListBean.id = 2;
        } else if (zhongchu == 6) {
            tabListBean.id = 3;
        } else if (zhongchu == 5) {
            tabListBean.id = 4;
        } else if (zhongchu == 4) {
            tabListBean.id = 5;
        } else {
            tabListBean.id = 1;
        }
        int i = tabs.indexOf(tabListBean);
        tabAdapter.setSelectedPosition(i);
        tabAdapter.setTabs(tabs);

        ChargeUtil.addExpoTab(0, 4);
        FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        tabParams.leftMargin = 0 * tabWidth;

        selectTab(index);


        // Title icons follow the presenter's type. Types 0 and 1 show the left and more icons,
        // plus the trip bar when an image address is stored; types 2 and 5 show only help;
        // anything else hides all three.
        if (zhongchu == 0 || zhongchu == 1) {
            //显示左侧图标
            leftButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(tripImageUrl)) {
                tripLayout.setVisibility(View.VISIBLE);
            }
            //显示更多
            rightButton.setVisibility(View.VISIBLE);

            //隐藏帮助
            helpButton.setVisibility(View.GONE);

        } else if (zhongchu == 2) {
            //隐藏左侧图标
            leftButton.setVisibility(View.GONE);
            tripLayout.setVisibility(View.GONE);

            //隐藏更多
            rightButton.setVisibility(View.GONE);

            //显示帮助
            helpButton.setVisibility(View.VISIBLE);

        } else if (zhongchu == 5) {
            //隐藏左侧图标
            leftButton.setVisibility(View.GONE);
            tripLayout.setVisibility(View.GONE);
            //隐藏更多
            rightButton.setVisibility(View.GONE);
            //显示帮助
            helpButton.setVisibility(View.VISIBLE);
        } else {
            //隐藏左侧图标
            leftButton.setVisibility(View.GONE);
            tripLayout.setVisibility(View.GONE);
            //隐藏更多
            rightButton.setVisibility(View.GONE);
            //不显示帮助
            helpButton.setVisibility(View.GONE);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is chosen from this activity's chargeType field, set by applyChargeType,
        // not from the presenter type used above. Type 2 gives the QqGameChargeFragment, 5 the
        // LivingPayFragment, and anything else the ChargeFragment with its charge button shown.
        if (this.chargeType == 2) {
            chargeButtonLayout.setVisibility(View.GONE);
            transaction.replace(R.id.fragment_container, helpFragment);
        } else if (this.chargeType == 5) {
            chargeButtonLayout.setVisibility(View.GONE);
            transaction.replace(R.id.fragment_container, entryFragment);
        } else {
            chargeButtonLayout.setVisibility(View.VISIBLE);
            transaction.replace(R.id.fragment_container, chargeFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void updateTab() {
        Log.d("Charge-ChargeActivity", "updateTab()...");
        refreshRedSpot();
    }

    /**
     * 顶部提示
     *
     * @param pczConfig
     */
    @Override
    public final void showPczConfig(PczConfig pczConfig) {
        Log.d("Charge-ChargeActivity", "updateTrip()...");
        // The config is handed to saveTripVersion before the tripVersion_visible flag below is
        // read.
        if (pczConfig != null) {
            getPresenter().saveTripVersion(this, pczConfig);
            if (pczConfig != null) {
                PreferenceStore preferenceStore = PreferenceStore.getInstance(this, PreferenceStore.mainPrefName);
                // The image shows only when the config has an address and tripVersion_visible is
                // true; the flag is then set false, so the image appears once until the flag is
                // set again. Storing tripImageUrl lets a later switch back to the phone tab
                // re-show the bar, and the else branch clears it so that it doesn't.
                if (!TextUtils.isEmpty(pczConfig.tripImg) && preferenceStore.getBoolean("tripVersion_visible")) {
                    //设置提示Layout显示
                    tripLayout.setVisibility(View.VISIBLE);
                    //地址
                    this.tripImageUrl = pczConfig.tripImg;
                    //地址加载
                    JDImageUtils.displayImage(pczConfig.tripImg, tripImage);
                    preferenceStore.putBoolean("tripVersion_visible", false);
                } else {
                    tripLayout.setVisibility(View.GONE);
                    tripImageUrl = "";
                }
            }
        }
    }

    /**
     * 图标右上方小红点
     */
    final void refreshRedSpot() {
        PreferenceStore dataHelper = PreferenceStore.getInstance(this, PreferenceStore.mainPrefName);
        // The dot shows only when the more icon is visible and red_spot_right_top is set, so
        // calling this after a tab has hidden the icon also hides the dot.
        if (rightButton.getVisibility() == View.VISIBLE && dataHelper.getBoolean("red_spot_right_top")) {
            moreSpot.setVisibility(View.VISIBLE);
        } else {
            moreSpot.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onNetworkError() {
        // The target offset is the carousel height when it is visible and 0 otherwise; for
        // example, a 270-pixel banner gives 270. ScrollToOffsetRunnable is posted with a delay of
        // 300.
        int offset = 0;
        if (carouselView.getVisibility() == View.VISIBLE) {
            offset += carouselView.getHeight();
        }

        post(new ScrollToOffsetRunnable(this, offset), 300);
    }

    @Override
    public void hideSoftInput() {
        Log.d("Charge-ChargeActivity", "hideSoftInput()...");
        // toggleSoftInput flips the keyboard rather than forcing it closed, so it is only called
        // while keyboardShown is true, and the flag is cleared first.
        if (keyboardShown) {
            keyboardShown = false;
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        // The back icon reports the added-tab exposure and the game entrance, resets ChargeUtil's
        // shared state, then finishes, which also resets the presenter.
        if (v.getId() == R.id.title_back) {
            Log.d("Charge-ChargeActivity", "onClick back: " + ChargeUtil.addedTabNames);
            if (!TextUtils.isEmpty(ChargeUtil.addedTabNames)) {
                JDMtaUtils.onClickWithPageId(this, "Recharge_ShortcutExpo", "ChargeActivity", ChargeUtil.addedTabNames, "Charge_HomeMain");
            }
            reportEntranceExpo();
            ChargeUtil.reset();
            finish();

        } else if (v.getId() == R.id.common_title_imageView_right) {
            JDMtaUtils.onClickWithPageId(this, "ChargeHomeMain_QuickFunction", "ChargeActivity", "Charge_HomeMain");
            getNavigator().showMoreMenu(this, findViewById(R.id.common_title_imageView_right), getPresenter().getHelpUrl(), getPresenter().moreInfoList, getPresenter().getChargeType2());
        } else if (v.getId() == R.id.common_title_imageView_left) {
            //隐藏
            tripLayout.setVisibility(View.GONE);
            JDMtaUtils.onClickWithPageId(this, "Recharge_Activity", "ChargeActivity", getPresenter().getUrl(), "Charge_HomeMain");
            getNavigator().openUrlWithLogin(this, getPresenter().getUrl());
        } else if (v.getId() == R.id.ic_help) {
            //显示帮助

            int chargeType = 6;
            //先从数值获取
            int to = getPresenter().getChargeType2();
            if (to == 0 || to == 1) {
                chargeType = getPresenter().getPhoneSubType();
            } else if (to == 2) {
                chargeType = getPresenter().getQqSubType();
            } else if (to == 5) {
                chargeType = 5;
            } else if (to == 6) {
                chargeType = 6;
            } else {
                chargeType = -1;
            }
            getNavigator().handleHelpClick(true, getPresenter().getHelpUrl(), chargeType);
        } else if (v.getId() == R.id.submit_order) {
            getPresenter().submitOrder(null, -1, false, false);
        } else if (R.id.notice_lay == v.getId()) {
            JDMtaUtils.onClickWithPageId(this, "Recharge_TopNoticeBar", "ChargeActivity", "Charge_HomeMain");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Charge-ChargeActivity", "onActivityResult()...requestCode: " + requestCode + ", resultCode: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries a picked contact and 200 a game selection; each is passed on only
        // when the result is RESULT_OK, and other codes are ignored.
        switch (requestCode) {
            case 1:
                //获取联系人信息
                if (resultCode == Activity.RESULT_OK) {
                    getPresenter().handlePickedContact(this, data);
                }
                break;
            case 200:
                //游戏直冲回调
                if (resultCode == Activity.RESULT_OK) {
                    getPresenter().notifyGameSelected(data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onScrolled(int top) {
        // Sticky tabs appear once top reaches 90dp while the banner shows, or at any top of 0 or
        // more without it. INVISIBLE keeps the sticky strip's layout space while it is hidden.
        if (top >= (carouselView.getVisibility() == View.VISIBLE ? DPIUtil.dip2px(90) : 0)) {
            // 显示吸顶tab
            stickyRecyclerView.setVisibility(View.VISIBLE);
            stickyHeaderView.setVisibility(View.VISIBLE);
        } else {
            // 隐藏tab
            stickyRecyclerView.setVisibility(View.INVISIBLE);
            // 隐藏吸顶分隔线
            stickyHeaderView.setVisibility(View.GONE);
        }
        int typeEntrance = getPresenter().getChargeType2();
        // For types 2 and 3 the largest top seen so far is kept in scrollOffset;
        // reportEntranceExpo turns it into the bottom of the visible area.
        if (typeEntrance == 2 || typeEntrance == 3) {
            int offsetTop = top;

            if (offsetTop > scrollOffset) {
                scrollOffset = offsetTop;
            }
        }
    }

    /**
     * 选中指定tab
     *
     * @param toBeCheckedIndex
     */
    private void selectTab(int toBeCheckedIndex) {
        Log.d("Charge-ChargeActivity", "moveShadow()...toBeCheckedIndex = " + toBeCheckedIndex + ", currentTabIndex = " + currentTabIndex);
        // Both arrays get the same colouring, so the main and sticky strips agree; currentTabIndex
        // is stored even when the arrays are null.
        if (tabViews != null && stickyTabViews != null) {
            // 按钮颜色状态
            for (int i = 0; i < tabViews.size(); i++) {
                if (i == toBeCheckedIndex) {
                    tabViews.get(i).setTextColor(Color.parseColor("#f23030"));
                } else {
                    tabViews.get(i).setTextColor(Color.parseColor("#252525"));
                }
            }

            for (int i = 0; i < stickyTabViews.size(); i++) {
                if (i == toBeCheckedIndex) {
                    stickyTabViews.get(i).setTextColor(Color.parseColor("#f23030"));
                } else {
                    stickyTabViews.get(i).setTextColor(Color.parseColor("#252525"));
                }
            }
        }

        /** 保存当前选中的tab索引 **/
        currentTabIndex = toBeCheckedIndex;
    }

    /**
     * 设置是否可以提交订单
     *
     * @param enabled
     */
    @Override
    public final void setLoading(boolean enabled) {
        // The enable change is posted through SetButtonEnabledRunnable rather than applied within
        // this call.
        post(new SetButtonEnabledRunnable(this, enabled));
    }

    @Override
    public final void showTitle(CharSequence str) {
        // Styles the characters from index 5 up to three before the end; for example, a
        // 10-character string gets price_style1 on indices 5 and 6. A string shorter than 8
        // characters puts end below start, so setSpan throws and the text is set without the span.
        int start = 5;
        int end = str.length() - 3;
        SpannableString ss = new SpannableString(str);

        try {
            ss.setSpan(new TextAppearanceSpan(this,
                            R.style.price_style1), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        totalPriceView.setText(ss, TextView.BufferType.SPANNABLE);

        FontsUtil.changeTextFont(totalPriceView, 4099);
    }


    @Override
    public final void setSubtitle(CharSequence subtitle) {
        totalPriceView.setText(subtitle);
    }

    @Override
    public final void showJingCouponLargeDialog() {
        Log.d("Charge-ChargeActivity", "showJingCouponLargeDialog()...京券额度超过充值金额确认");
        // The left button only closes the dialog and the right one goes to PayConfirmListener;
        // touching outside the dialog also cancels it.
        JDDialog tipDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(this, "提示", "优惠券金额大于应付金额，系统不找零确认付款吗？", "取消", "确定");
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
        //取消
        tipDialog.setOnLeftButtonClickListener(new CloseDialogListener(this, tipDialog));
        //确定
        tipDialog.setOnRightButtonClickListener(new PayConfirmListener(this, tipDialog));

    }

    /**
     * 展示支付提示框
     *
     * @param isShortPwdActive 是否开启短密码
     * @param isLongPwdActive  是否设置长密码
     * @param findPasswordUrl  密码找回url
     * @param openUrl          未开启短密码跳转开启短密码url
     * @param payResultTip     获取长短密码支付方式开启提示
     */
    @Override
    public final void showSafetyDialog(boolean isShortPwdActive, boolean isLongPwdActive, String findPasswordUrl, String openUrl, String payResultTip) {
        Log.d("Charge-ChargeActivity", "showSafetyDialog()...虚拟资产使用密码输入框===>shortPwdActive = " + isShortPwdActive + ", LongPwdActive = " + isLongPwdActive + ", findPasswordUrl = " + findPasswordUrl + ", openUrl = " + openUrl);
        // Three cases: a short-password dialog when the short password is active, a long-password
        // dialog when only the long one is set, and otherwise a prompt to enable one.
        if (isShortPwdActive) {
            //短密码弹框
            Log.d("Charge-ChargeActivity", "showShortSafetyDialog()...短密码输入框, findPasswordUrl = " + findPasswordUrl + ", msg = " + payResultTip);
            // An empty tip falls back to the default text. Any other tip is treated as an error
            // and coloured red, while the default text is replaced by shortPwdPayText when the
            // loaded text config has one.
            if (TextUtils.isEmpty(payResultTip)) {
                payResultTip = "您使用了虚拟资产，请进行安全验证";
            }
            shortPwdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle11(this, "请输入支付密码", payResultTip, "忘记密码", new PasswordInputFinishListener2(this));

            if (!"您使用了虚拟资产，请进行安全验证".equals(payResultTip)) {
                //短密码输入错误提示标红
                shortPwdDialog.messageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
            } else {
                if (ChargePresenter.czInfoText == null || TextUtils.isEmpty(ChargePresenter.czInfoText.shortPwdPayText)) {

                } else {
                    shortPwdDialog.messageView.setText(ChargePresenter.czInfoText.shortPwdPayText);
                }
            }
            // The hint row opens findPasswordUrl through NavigateClickListener; closing the dialog
            // runs DialogKeyboardHideListener.
            shortPwdDialog.tipLayout.setOnClickListener(new NavigateClickListener(this, findPasswordUrl));
            //dismiss监听，检测键盘状态
            shortPwdDialog.setOnDismissListener(new DialogKeyboardHideListener(this));
            shortPwdDialog.show();

        } else {
            if (isLongPwdActive) {
                //长密码弹框
                longPwdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle7(this, "安全验证", "您使用了虚拟资产，为保障您的安全请进行安全验证", "请输入支付密码", "忘记支付密码", "取消", "确定");
                longPwdDialog.setCanceledOnTouchOutside(false);
                longPwdDialog.show();
                // The edit field and the message view are kept in fields, so showHint can show an
                // error and clear the entry after a failed attempt.
                passwordInput = longPwdDialog.editText;
                messageView = (TextView) longPwdDialog.messageView;
                if (!TextUtils.isEmpty(payResultTip)) {
                    messageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
                    messageView.setText(payResultTip);
                } else {
                    if (ChargePresenter.czInfoText == null || TextUtils.isEmpty(ChargePresenter.czInfoText.longPwdPayText)) {

                    } else {
                        messageView.setText(ChargePresenter.czInfoText.longPwdPayText);
                    }
                }
                TextView tipTextView = longPwdDialog.tipTextView;
                tipTextView.setText(getResources().getString(R.string.lib_game_charge_password_find));
                //忘记密码监听
                tipTextView.setOnClickListener(new NavigateIfNotEmptyListener(this, findPasswordUrl));
                //取消
                longPwdDialog.setOnLeftButtonClickListener(new DismissSafetyDialogListener(this));
                //确定
                longPwdDialog.setOnRightButtonClickListener(new PasswordConfirmListener(this, isLongPwdActive));
                //dismiss监听，检测键盘状态
                longPwdDialog.setOnDismissListener(new DialogKeyboardDismissListener(this));
                Button negButton = longPwdDialog.negButton;
                // negButton starts disabled and is handed to PasswordTextWatcher2 together with
                // the password field.
                negButton.setEnabled(false);
                passwordInput.addTextChangedListener(new PasswordTextWatcher2(this, negButton));

            } else {
                //未开启提示
                String leftBtnText = "暂不开启";
                String rightBtnText = "去开启";
                // Button labels default to the built-in texts and are replaced by pwdPayTemNotText
                // and pwdPayTemYesText when the text config is loaded and non-empty.
                if (ChargePresenter.czInfoText == null || TextUtils.isEmpty(ChargePresenter.czInfoText.pwdPayTemNotText)) {
                } else {
                    leftBtnText = ChargePresenter.czInfoText.pwdPayTemNotText;
                }
                if (ChargePresenter.czInfoText == null || TextUtils.isEmpty(ChargePresenter.czInfoText.pwdPayTemYesText)) {
                } else {
                    rightBtnText = ChargePresenter.czInfoText.pwdPayTemYesText;
                }
                longPwdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(this, "安全验证", "您使用了虚拟资产，为保障您的安全请进行安全验证", leftBtnText, rightBtnText);
                longPwdDialog.setCanceledOnTouchOutside(false);
                longPwdDialog.show();
                // messageView now points at this dialog, so a later showHint writes here even
                // though this dialog has no password field.
                messageView = (TextView) longPwdDialog.messageView;

                if (ChargePresenter.czInfoText == null || TextUtils.isEmpty(ChargePresenter.czInfoText.nopenPwdPayText)) {
                } else {
                    messageView.setText(ChargePresenter.czInfoText.nopenPwdPayText);
                }
                //取消
                longPwdDialog.setOnLeftButtonClickListener(new ChargeCancelListener(this, longPwdDialog));
                //确定
                longPwdDialog.setOnRightButtonClickListener(new NavigateAndDismissListener(this, openUrl));
            }
        }
    }

    /**
     * 密码错误/忘记密码/开启密码
     */

    @Override
    public final void showHint(String msg) {
        // 密码错误提示
        if (messageView != null && !TextUtils.isEmpty(msg)) {
            messageView.setText(msg);
            messageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
        } else {
            if (messageView == null || ChargePresenter.czInfoText == null || TextUtils.isEmpty(ChargePresenter.czInfoText.longPwdPayText)) {

            } else {
                messageView.setText(ChargePresenter.czInfoText.longPwdPayText);
            }
        }
        if (passwordInput != null) {
            passwordInput.setText("");
        }
    }

    @Override
    public final void onBack() {
        // EnableButtonRunnable is posted with a delay of 1000.
        post(new EnableButtonRunnable(this), 1000);
    }

    @Override
    public final void clearInput() {
        // Only the dialog held in longPwdDialog is dismissed, and only while it is showing; the
        // short-password dialog is left as it is.
        if (longPwdDialog != null && longPwdDialog.isShowing()) {
            longPwdDialog.dismiss();
        }
    }

    /**
     * 自定义金额输入框
     *
     * @param index
     * @param min
     * @param callback
     */

    @Override
    public final void showCustomInputDialog(int index, int min, ChargeCallback callback) {
        Log.d("Charge-ChargeActivity", "showCustomInputDialog()...");
        //自定义金额
        View view = View.inflate(this, R.layout.lib_phone_charge_customer_view_ty, null);
        JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle9(this, "自定义金额", null, view, "取消", "确定");
        final EditText editText = view.findViewById(R.id.charge_customer_edit);

        // AmountLimitTextWatcher watches the field. The left button goes to
        // ConfirmCallbackListener with the original index, and the right one to
        // InputCallbackListener with the field and min.
        editText.addTextChangedListener(new AmountLimitTextWatcher(this, editText));
        //取消
        jdDialog.setOnLeftButtonClickListener(new ConfirmCallbackListener(this, jdDialog, callback, index));
        //确定
        jdDialog.setOnRightButtonClickListener(new InputCallbackListener(this, jdDialog, callback, editText, min));
        //点击取消关闭键盘
        jdDialog.setOnDismissListener(new DialogKeyboardCloseListener(this));
        jdDialog.setCanceledOnTouchOutside(true);
        // The keyboard is requested by ShowKeyboardRunnable, posted with a delay of 500 after the
        // dialog is shown.
        jdDialog.show();
        //延时弹出
        post(new ShowKeyboardRunnable(this, editText), 500);
    }

    /**
     * 陌生号码确认
     *
     * @param phoneNumber
     */
    @Override
    public final void showStrangeConfirmDialog(String phoneNumber) {
        Log.d("Charge-ChargeActivity", "showStrangeConfirmDialog()... phoneNumber=" + phoneNumber);
        // The number is formatted into lib_phone_charge_alart; confirming goes to
        // RechargeConfirmListener and going back goes to CancelChargeListener.
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, getResources().getString(R.string.lib_phone_charge_alart, phoneNumber), "返回修改", "确认充值");
        //返回修改
        dialog.setOnLeftButtonClickListener(new CancelChargeListener(this, dialog));
        //确认充值
        dialog.setOnRightButtonClickListener(new RechargeConfirmListener(this, dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 相似号码确认
     *
     * @param similarNumber
     */
    @Override
    public final void showSimilarConfirmDialog(String similarNumber) {
        Log.d("Charge-ChargeActivity", "showSimilarConfirmToast() similarNumber=" + similarNumber);
        JDMtaUtils.onClickWithPageId(this, "Recharge_CloseNum", "ChargeActivity", "Charge_HomeMain");
        // The text is parsed as HTML. Here keeping the number (left) confirms through the same
        // RechargeConfirmListener that showStrangeConfirmDialog puts on its right button, and
        // changing the number (right) goes to ChargeDismissListener.
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, Html.fromHtml(similarNumber), "不更换号码", "更换号码");
        //不更换号码
        dialog.setOnLeftButtonClickListener(new RechargeConfirmListener(this, dialog));
        //更换号码
        dialog.setOnRightButtonClickListener(new ChargeDismissListener(this, dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void finish() {
        // Also hides the keyboard if it is shown and resets the presenter singleton, whose state
        // would otherwise outlive this activity; the back icon in onClick reaches this too.
        super.finish();
        hideSoftInput();
        ChargePresenter.getInstance().reset();
    }

    /**
     * 订单提示 <br/>
     *
     * @param warning
     */

    @Override
    public final void showWarning(String warning) {
        noticeContent = warning;
        String payDesc = noticeContent;
        int type = getPresenter().getChargeType2();
        // Type 2 always hides the bar, though the text is still kept in noticeContent. Otherwise
        // an empty text clears and hides the bar, and a non-empty one shows it.
        if (type == 2) {
            noticeLayout.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(payDesc)) {
            noticeText.setText("");
            noticeLayout.setVisibility(View.GONE);
        } else {
            noticeText.setText(payDesc);
            noticeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * M页可后退时先后退网页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        Log.d("Charge-ChargeActivity", "onKeyDown...");
        boolean canBack = false;
        CommonMFragment mFragment = null;
        mFragment = findMFragment(currentFragmentTag);
        // Back steps within the web page only for types 4 and 6, and only when its WebView can go
        // back. Other keys pass straight through, and back reports the added-tab exposure and
        // resets ChargeUtil before the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && (getPresenter().getChargeType2() == 4 || getPresenter().getChargeType2() == 6) && mFragment != null && mFragment.getJdWebView() != null && mFragment.getJdWebView().getWebView() != null && mFragment.getJdWebView().getWebView().canGoBack()) {
            canBack = true;
        }
        if (canBack) {
            findMFragment(currentFragmentTag).getJdWebView().getWebView().goBack();
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        } else {
            Log.d("Charge-ChargeActivity", "onKeyBack: " + ChargeUtil.addedTabNames);
            if (!TextUtils.isEmpty(ChargeUtil.addedTabNames)) {
                JDMtaUtils.onClickWithPageId(this, "Recharge_ShortcutExpo", "ChargeActivity", ChargeUtil.addedTabNames, "Charge_HomeMain");
            }
            ChargeUtil.reset();
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    /**
     * 对banner显示状态的处理，走动画效果
     */
    final void animateBanner() {
        ValueAnimator animator;
        // Showing grows the height from 0 to 90dp over 100 ms, and hiding shrinks it from 90dp to
        // 0 over 500 ms; AnimatorHeightListener receives every frame.
        if (bannerVisible) {
            animator = ValueAnimator.ofInt(0, DPIUtil.dip2px(90));
        } else {
            animator = ValueAnimator.ofInt(DPIUtil.dip2px(90), 0);
        }

        animator.addUpdateListener(new AnimatorHeightListener(this));

        if (bannerVisible) {
            animator.setDuration(100);
        } else {
            animator.setDuration(500);
        }
        animator.start();
    }

    /**
     * Hides the dot directly, without checking the preference that refreshRedSpot uses.
     */
    public final void hideMoreSpot() {
        moreSpot.setVisibility(View.GONE);
    }


    /**
     * 报告游戏充值位置，选择item
     */

    private void reportEntranceExpo() {
        // Estimates the bottom of the visible area from the tracked scroll: subtract 49, 65 and 9
        // dp, plus 90 dp more when the banner shows, then add the screen height. For example, 300
        // px with the banner visible gives 300 minus the pixel value of 213dp plus heightPixels.
        // The field is changed in place, so each call starts from the value the previous call
        // left.
        if (helpFragment != null) {
            // 计算可见区域底部位置
            scrollOffset -= DPIUtil.dip2px(49);

            if (carouselView.getVisibility() == View.VISIBLE) {
                scrollOffset -= DPIUtil.dip2px(90);
            }

            scrollOffset -= DPIUtil.dip2px(65);
            scrollOffset -= DPIUtil.dip2px(9);
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);

            scrollOffset += outMetrics.heightPixels;

            // The adjusted offset is passed to helpFragment, which returns an item title; an empty
            // title sends no event.
            String itemTitle = helpFragment.getItemTitle(scrollOffset);
            if (!TextUtils.isEmpty(itemTitle)) {
                JDMtaUtils.onClickWithPageId(this, "Recharge_GameChargeEntranceExpo", "ChargeActivity", itemTitle, "Charge_HomeMain");
            }
        }
    }

}
