/*
 * Shows one charge channel picked by the "tab" extra. Native tabs (type 1) get the other
 * categories in a four-column bottom grid, plus a QQ game or living-pay fragment when their id is
 * 2 or 4; web tabs (type 2) are login-gated and either open their URL as a separate page (id 3) or
 * embed it in a CommonMFragment found or made by findMFragment. navType, set in onCreate and
 * mirrored into ChargeConfig, later picks the help URL and decides whether the back button and
 * hardware back step through web history, using the fragment tag kept in currentTag.
 */
package com.jd.lib.charge.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.common.back.ChargeBackHelper;
import com.jd.lib.charge.mvp.ChannelPresenter;
import com.jd.lib.charge.mvp.ChargeConfig;
import com.jd.lib.charge.mvp.adapter.BottomCategoryAdapter;
import com.jd.lib.charge.mvp.navigator.ChannelNavigator;
import com.jd.lib.charge.mvp.ui.ChannelView;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.presenter.ChargePresenter;
import com.jd.lib.charge.view.fragment.LivingPayFragment;
import com.jd.lib.charge.view.fragment.QqGameChargeFragment;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.web.ui.CommonMFragment;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChargeChannelActivity extends MvpBaseActivity<ChannelPresenter, ChannelNavigator> implements View.OnClickListener, ChannelView {
    private TextView titleView;
    private SimpleDraweeView helpIcon;
    private QqGameChargeFragment firstFragment;
    private LivingPayFragment secondFragment;
    private LinearLayout bottomLayout;
    private LinearLayout rightLayout;
    private RecyclerView bottomCategoriesView;
    private BottomCategoryAdapter bottomAdapter;
    private RelativeLayout rootView;
    /**
     * Assigned in onCreate before any fragment work; findMFragment and every back-handling path
     * depend on it.
     */
    FragmentManager fragmentManager;
    /**
     * Channel code: 2 for native tab id 2, 5 for native tab id 4, 6 for tab id 3, 4 for other
     * logged-in web tabs, otherwise 0. It selects the help URL, and only 4 and 6 allow web back
     * navigation.
     */
    int navType;
    /**
     * Overwritten by every findMFragment call, including the lookups made during back handling.
     */
    private String currentTag = ""; //最近使用过的 fragmentTag

    @Override
    protected BasePresenter createPresenter() {
        return new ChannelPresenter(this);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_charge_channel;
    }

    @Override
    protected BaseNavigator createNavigator() {
        return new ChannelNavigator(this);
    }

    /**
     * Read from the "tab" extra; when it is absent, onCreate sets up no channel and the analytics
     * calls in onClick and onResume are skipped.
     */
    PczConfig.TabListBean tabItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isUseBasePV = false;
        getPresenter().attachUI(this);
        getPresenter().init(this);
        if(getIntent() != null){
            // Defaults to -1 when the extra is missing.
            channelType = getIntent().getIntExtra("channelType", -1);
            tabItem = getIntent().getParcelableExtra("tab");
        }

        rootView = (RelativeLayout)findViewById(R.id.root_view);

        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        // A global layout listener runs on every layout pass of the tree, not just the first,
        // until it is removed.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this));


        SimpleDraweeView titleBack = (SimpleDraweeView) findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);
        helpIcon = (SimpleDraweeView) findViewById(R.id.ic_help);
        helpIcon.setVisibility(View.GONE);
        helpIcon.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.titleText);
        // Placeholder title, replaced by the tab name below when one is present.
        titleView.setText("独立频道");

        fragmentManager = getSupportFragmentManager();

        // Without a named tab the screen keeps the placeholder title, the hidden help icon and an
        // empty fragment container.
        if ( tabItem != null && ! TextUtils.isEmpty(tabItem.name) ) {
            titleView.setText(tabItem.name);

            //根据type类型判断页面加载的是本地页面还是M页面（已经包含登陆功能）
            if(tabItem.type == 1){
                Log.d("Charge-" + ChargeChannelActivity.class.getSimpleName(), "updateNativeFragment..." + tabItem.toString());

                // Tab id 2 gets the QQ game fragment and id 4 the living-pay fragment; any other
                // native id places no fragment and leaves navType at 0. commitAllowingStateLoss
                // lets the replace run even after state was saved, at the cost of possibly losing
                // it on restore.
                if(tabItem.id== 2){
                    navType = 2;
                    firstFragment = new QqGameChargeFragment();
                    helpIcon.setVisibility(View.VISIBLE);
                    FragmentTransaction firstFragmentTransaction = fragmentManager.beginTransaction();
                    firstFragmentTransaction.replace(R.id.fragment_container, firstFragment);
                    firstFragmentTransaction.commitAllowingStateLoss();
                }else if(tabItem.id == 4){
                    navType = 5;
                    secondFragment = new LivingPayFragment();
                    helpIcon.setVisibility(View.VISIBLE);
                    FragmentTransaction secondFragmentTransaction = fragmentManager.beginTransaction();
                    secondFragmentTransaction.replace(R.id.fragment_container, secondFragment);
                    secondFragmentTransaction.commitAllowingStateLoss();
                }
                if (navType != ChargeConfig.getInstance().getCurrentType()) {
                    ChargeConfig.getInstance().setCurrentType(navType);
                }
                bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
                bottomLayout.setVisibility(View.VISIBLE);
                rightLayout = (LinearLayout) findViewById(R.id.ll_right);
                rightLayout.setOnClickListener(this);

                bottomCategoriesView = (RecyclerView) findViewById(R.id.bottom_categories);
                bottomCategoriesView.setNestedScrollingEnabled(false);
                bottomCategoriesView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                bottomCategoriesView.setHasFixedSize(true);
                // Four columns; setHasFixedSize tells RecyclerView that adapter changes do not
                // alter its own size, so it can skip re-measuring.
                bottomCategoriesView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
                bottomAdapter = new BottomCategoryAdapter(this);
                bottomAdapter.setOnItemClickListener(new BottomCategoryClickListener(this));
                bottomCategoriesView.setAdapter(bottomAdapter);

                ChannelPresenter channelPresenter = getPresenter();
                PczConfig config = ChargeConfig.getInstance().getPczConfig();
                List<PczConfig.TabListBean> allEntries = null;
                // Copies the configured entries into a new list, or uses an empty one, so
                // showBottomTabs never receives null; an empty list makes it hide the bottom bar.
                if(config != null && config.getAllBusiEntries() != null && config.getAllBusiEntries().size() != 0){
                    allEntries = new ArrayList<>();
                    allEntries.addAll(config.getAllBusiEntries());
                }else{
                    allEntries = new ArrayList<>();
                }
                ((ChannelView) channelPresenter.getUI()).showBottomTabs(allEntries);
            }else if(tabItem.type == 2){
                //隐藏list
                if( bottomLayout!= null ) {
                    bottomLayout.setVisibility(View.GONE);
                }
                Log.d("Charge-" + ChargeChannelActivity.class.getSimpleName(), "updateMFragment..." + tabItem.toString());

                // navType is 6 for tab id 3 and 4 for any other web tab, but only on this
                // logged-in path.
                if(LoginUserBase.hasLogin()){ // 已经登录
                    if(tabItem.id == 3){
                        navType = 6;
                    }else{
                        navType = 4;
                    }
                    FragmentTransaction secondFragmentTransaction = fragmentManager.beginTransaction();

                    // An empty URL only shows an error toast, and no fragment is placed.
                    if ( TextUtils.isEmpty(tabItem.url) ) {
                        ToastUtils.showToast("系统异常，请稍后再试");
                    } else {
                        // Tab id 3 opens its URL as a separate page through jumpWithLogin, which
                        // goes straight to openLink because login is already confirmed; other tabs
                        // embed the page here.
                        if ( tabItem.id == 3 ) {
                            jumpWithLogin(tabItem.url);
                        } else {
                            Bundle bundleDefault = new Bundle();
                            bundleDefault.putString("url", tabItem.url);
                            bundleDefault.putBoolean("isTopBarGone", true);
                            // The tag is built from the tab's hashCode, e.g. hash 12345 gives
                            // "M_FRAGMENT_TAG_12345", so findMFragment reuses a fragment already
                            // registered under it and stores the tag in currentTag for back
                            // handling.
                            String mFragmentTag = "M_FRAGMENT_TAG_" + tabItem.hashCode();
                            CommonMFragment commonMFragment = findMFragment(mFragmentTag);
                            commonMFragment.setArguments(bundleDefault);
                            secondFragmentTransaction.replace(R.id.fragment_container, commonMFragment, mFragmentTag);
                            secondFragmentTransaction.commitAllowingStateLoss();
                        }
                    }
                }else{
                    // Not logged in: login is requested with a LoginCallback and no fragment is
                    // placed, so navType stays 0 unless the tab is id 3.
                    LoginUserHelper.getInstance().executeLoginRunnable(this, new LoginCallback(this));
                }
                // Runs on both login paths, so tab id 3 always gets the help icon and navType 6.
                if(tabItem.id == 3){
                    helpIcon.setVisibility(View.VISIBLE);
                    navType = 6;
                }
                if (navType != ChargeConfig.getInstance().getCurrentType()) {
                    ChargeConfig.getInstance().setCurrentType(navType);
                }
            }
        }
    }

    /**
     * Set to true once adjustBottomMargin has run.
     */
    boolean layoutAdjusted;
    /**
     * Pushes the bottom bar down with a top margin equal to the screen height left after the
     * status bar, title, fragment container, bar and 10 px. Example: screen 1920, status 60, title
     * 150, container 1200, bar 300 gives 1920-60-150-1200-300-10 = 200; with a 1500 container the
     * result is -100, so the margin falls back to 0. Heights are measured sizes that read 0 before
     * layout, and absent views count as 0.
     */
    public final void adjustBottomMargin() {
        layoutAdjusted = true;

        int statusBarHeight = 0;
        // getIdentifier returns 0 when the system dimension is absent, so the status bar height
        // stays 0.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(identifier);
        }

        View title = findViewById(R.id.title);
        View fragmentContainer = findViewById(R.id.fragment_container);
        int titleHeight = title != null ? title.getHeight() : 0;
        int fragmentHeight = fragmentContainer != null ? fragmentContainer.getHeight() : 0;
        int bottomHeight = bottomLayout != null ? bottomLayout.getHeight() : 0;
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        int bottomMargin = screenHeight - statusBarHeight - titleHeight - fragmentHeight - bottomHeight - 10;
        if (bottomMargin > 0 && bottomMargin <= screenHeight) {
            if ( bottomLayout!= null ) {
                // New params replace the ones from the layout, keeping only full width, wrapped
                // height and the computed margin.
                LinearLayout.LayoutParams paramsOfBottomLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsOfBottomLayout.setMargins(0, bottomMargin, 0, 0);
                bottomLayout.setLayoutParams(paramsOfBottomLayout);
            }
        } else {
            if ( bottomLayout!= null ) {
                LinearLayout.LayoutParams paramsOfBottomLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsOfBottomLayout.setMargins(0, 0, 0, 0);
                bottomLayout.setLayoutParams(paramsOfBottomLayout);
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            //如果当前页面是M页面，且有回退记录，则需跳转到Web页面内的前一页面
            if(canGoBackInWeb()){
                // Re-resolves the web fragment by currentTag, the tag stored when the page was
                // embedded.
                CommonMFragment mFragment = findMFragment(currentTag);
                mFragment.getJdWebView().getWebView().goBack();
            }else{
                finish();
            }
        } else if (id == R.id.ic_help) {
            //跳转帮助页面
            String url = ChargeConfig.getInstance().getHelpUrl(navType);
            // navType decides which help URL ChargeConfig returns, and an empty URL leaves the tap
            // with no effect. URLs starting with "openapp" are dispatched as app links, and all
            // others open in the web activity.
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("openapp")) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    OpenAppJumpController.dispatchJumpRequest(this, intent);
                } else {
                    Bundle toWebBundle = new Bundle();
                    toWebBundle.putString("url", url);
                    DeepLinkCommonHelper.startActivityDirect(this, "webactivity", toWebBundle);
                }
            }
        } else if (id == R.id.ll_right) {
            // Sets ChargeConfig's returnToMain flag before opening the charge home, then records
            // the click with the tab id when a tab is present.
            ChargeConfig.getInstance().returnToMain = true;
            getNavigator();
            ChannelNavigator.toChargeMain(this);
            if(tabItem != null){
                Log.i("Charge-" + ChargeChannelActivity.class.getSimpleName(), "ChargeReturn_ToChargeMain");
                JDMtaUtils.onClickWithPageId(ChargeChannelActivity.this, "ChargeReturn_ToChargeMain", "ChargeAllCategoriesActivity", tabItem.id + "", "Charge_Return");
            }
        }
    }

    int channelType;
    public final void jumpWithLogin(final String url) {
        // Opens at once when logged in; otherwise the URL travels in a UrlLoginCallback handed to
        // the login flow.
        if(LoginUserBase.hasLogin()){ // 已经登录
            openLink(this, url);
        }else{
            LoginUserHelper.getInstance().executeLoginRunnable(this, new UrlLoginCallback(this, url));
        }
    }


    /**
     * Same routing as the help icon: empty URLs are ignored, the case-sensitive "openapp" prefix
     * goes to OpenAppJumpController with this activity, and anything else opens the web activity
     * through the given context.
     */
    public final void openLink(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("openapp")) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                OpenAppJumpController.dispatchJumpRequest(this, intent);
            } else {
                Bundle toWebBundle = new Bundle();
                toWebBundle.putString("url", url);
                DeepLinkCommonHelper.startActivityDirect(context, "webactivity", toWebBundle);
            }
        }
    }

    /**
     * Returns the fragment registered under the tag if it is a CommonMFragment, otherwise a new,
     * unattached one that the caller must add itself. Every call also makes the tag the current
     * one.
     */
    final CommonMFragment findMFragment(String mFragmentTag) {
        Log.d("Charge-" + ChargeChannelActivity.class.getSimpleName(), "tag = " + mFragmentTag);
        //设置当前的CommonMFragment tag
        currentTag = mFragmentTag;

        Fragment mFragment = fragmentManager.findFragmentByTag(mFragmentTag);
        CommonMFragment commonMFragment;
        if (mFragment == null || !(mFragment instanceof CommonMFragment)) {
            commonMFragment = new CommonMFragment();
        } else {
            commonMFragment = (CommonMFragment) mFragment;
        }
        return commonMFragment;
    }

    @Override //物理硬件返回判断，添加 M页面 回退处理
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("Charge-" + ChargeChannelActivity.class.getSimpleName(), "onKeyDown...");
        //如果当前页面是M页面，且有回退记录，则需跳转到Web页面内的前一页面
        if(keyCode == KeyEvent.KEYCODE_BACK && canGoBackInWeb()){
            CommonMFragment mFragment = findMFragment(currentTag);
            mFragment.getJdWebView().getWebView().goBack();
            return true;
        }else if(keyCode != KeyEvent.KEYCODE_BACK){
            return super.onKeyDown(keyCode, event);
        }else{
            Log.d("Charge-" + ChargeChannelActivity.class.getSimpleName(), "onKeyBack: " + ChargeBackHelper.backFlag);
            ChargeBackHelper.reset();
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * True only for web channels (navType 4 or 6) whose fragment has a web view with history. The
     * fragment lookup runs first in every case, even for native channels, and writes currentTag
     * back to its own value.
     */
    private boolean canGoBackInWeb() {
        CommonMFragment curFragment = findMFragment(currentTag);
        return (navType == 4 || navType == 6) && curFragment != null  && curFragment.getJdWebView() != null && curFragment.getJdWebView().getWebView() != null && curFragment.getJdWebView().getWebView().canGoBack();
    }

    /**
     * tabs must be non-null. For a native tab the bar lists at most 8 entries other than the
     * current tab: with 10 entries and the current one at index 2, indices 0, 1 and 3 to 8 are
     * kept. An empty list or a non-native tab hides the bar.
     */
    @Override
    public final void showBottomTabs(List<PczConfig.TabListBean> tabs) {
        List<PczConfig.TabListBean> nTabs = new ArrayList<PczConfig.TabListBean>();
        if(tabs.size() > 0){
            if(tabItem != null && tabItem.type == 1){
                bottomLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < tabs.size() && nTabs.size() < 8; i++) {
                    PczConfig.TabListBean el = tabs.get(i);
                    if(el.id != tabItem.id){
                        nTabs.add(el);
                    }
                }
                bottomAdapter.setData(nTabs);
            }else{
                bottomLayout.setVisibility(View.GONE);
            }
        }else{
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles every result first; only request 200 with RESULT_OK goes any
        // further.
        super.onActivityResult(requestCode, resultCode, data);
        // The city picked for the utilities tab (CityNavigator, request 200) goes to its presenter,
        // as on the recharge home.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            ChargePresenter.notifyGameSelected(data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a return-exposure event on every resume, the first included, tagged with the tab
        // id; nothing is sent without a tab.
        if(tabItem != null){
            Log.i("Charge-" + ChargeChannelActivity.class.getSimpleName(), "ChargeReturn_ReturnExpo");
            JDMtaUtils.sendExposureData(this, "ChargeAllCategoriesActivity", "Charge_Return", "",
                    "ChargeReturn_ReturnExpo", tabItem.id + "", "", "", "");
        }
    }

    /**
     * ChannelView progress callbacks are no-ops, so this screen shows no loading indicator.
     */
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

}
