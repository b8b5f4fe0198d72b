/*
 * Sets up the charge home screen: five tab pages in a view pager, a starting tab chosen from
 * intent extras, and the phone number, amount and face value forwarded to the presenter. onCreate
 * attaches this screen to the presenter before any request and registers a contacts observer that
 * onDestroy removes. Views are built before the loads that reply through showBanners and
 * showPczConfig, since those touch bannerView and the fragment manager. showBanners writes
 * hasBanners and onTabClicked reads it, so leaving the web tab brings the banner back only when
 * banners exist.
 */
package com.jd.lib.charge.view.activity;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.Banner;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.presenter.ChargeCallback;
import com.jd.lib.charge.presenter.ChargePresenter;
import com.jd.lib.charge.navigator.ChargeNavigator;
import com.jd.lib.charge.view.ChargeMainView;
import com.jd.lib.charge.view.fragment.ChargeFragment;
import com.jd.lib.charge.view.fragment.LivingPayFragment;
import com.jd.lib.charge.view.fragment.QqGameChargeFragment;
import com.jd.lib.charge.view.oilcard.OilCardFragment;
import com.jd.lib.charge.view.widget.CarouselFigureView;
import com.jd.lib.charge.view.widget.ChargeViewPager;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.model.smarttablayout.SmartTabLayout;
import com.weltetia.common.model.smarttablayout.utils.FragmentPagerItem;
import com.weltetia.common.model.smarttablayout.utils.FragmentPagerItemAdapter;
import com.weltetia.common.model.smarttablayout.utils.FragmentPagerItems;
import com.weltetia.common.web.ui.CommonMFragment;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * Charge home screen: a title bar, a banner carousel and five tab pages. Most ChargeMainView callbacks
 * below are empty, so only banner updates and the oil-card page's config change the screen.
 */
public class ChargeActivityNew extends MvpBaseActivity<ChargePresenter, ChargeNavigator> implements View.OnClickListener, ChargeMainView, SmartTabLayout.OnTabClickListener {

    /**
     * Title bar images; onClick acts only on title_back, so clicks on these reach the listener and
     * change nothing.
     */
    SimpleDraweeView rightImage, leftImage, helpImage;

    CarouselFigureView bannerView;
    SmartTabLayout tabLayout;
    ChargeViewPager viewPager;
    InputMethodManager inputMethodManager;
    FragmentManager fragmentManager;
    int chargeType;
    private ContentObserver contentObserver;
    /**
     * True when the last showBanners call had a non-empty list. It stays false until banners
     * arrive, so onTabClicked does not make the banner visible before then.
     */
    private boolean hasBanners;

    public ChargeActivityNew() {
        // Built in the constructor so the field is never null when onCreate registers it and
        // onDestroy unregisters it. The Handler made here binds to the looper of the thread
        // constructing the activity.
        contentObserver = new ContactsObserver(this, new Handler());
    }

    @Override
    protected BaseNavigator createNavigator() {
        return new ChargeNavigator(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns what ChargePresenter.getInstance gives instead of building a new presenter,
        // unlike the navigator above.
        return ChargePresenter.getInstance();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_charge_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("Charge_HomeMain");

        // attachUI and setActivity come first so the presenter already holds this screen when
        // requestUserMobile and openChargeUi run.
        getPresenter().attachUI(this);
        getPresenter().setActivity(this);
        getPresenter().requestUserMobile();
        getPresenter().openChargeUi();

        // ContactsContract exists from API level 5, and older releases fall back to the
        // Contacts.People URI. The true flag also reports changes under descendant URIs.
        Uri contentUri = Build.VERSION.SDK_INT >= 5 ?
                ContactsContract.Contacts.CONTENT_URI :
                Contacts.People.CONTENT_URI;
        getContentResolver().registerContentObserver(contentUri, true, contentObserver);
        //监听联系人变化

        getPresenter().queryPczRecord();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        fragmentManager = getSupportFragmentManager();

        // The extras are checked in a fixed order: chargeTypeReact (a string), then chargeType,
        // then jumpType. The first one present decides and the rest are ignored.
        final Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("chargeTypeReact")) {
                String type = intent.getStringExtra("chargeTypeReact");
                // A present but empty string gives type 0.
                if (TextUtils.isEmpty(type)) {
                    chargeType = 0;
                } else {
                    try {
                        // Example: " 5 " trims to 5, which tabOf maps to tab 2. A non-numeric
                        // string throws, and chargeType keeps its current value, 0 on a new
                        // activity.
                        chargeType = Integer.parseInt(type.trim());
                    } catch (Exception ignored) {

                    }
                }
                Log.d("lib_phone_charge_chargeTypeReact", type);
            } else if (intent.hasExtra("chargeType")) {
                chargeType = intent.getIntExtra("chargeType", 0);
            } else if (intent.hasExtra("jumpType")) {
                // The default 2 is used only if the extra is not an int, and it maps to chargeType
                // 0. Example: jumpType 0 gives chargeType 2, which opens tab 1.
                int jumpType = intent.getIntExtra("jumpType", 2);
                // map the jumpType values to charge types (tabOf gives their tab)
                switch (jumpType) {
                    case 0:
                        chargeType = 2;
                        break;
                    case 1:
                        chargeType = 3;
                        break;
                    case 2:
                        chargeType = 0;
                        break;
                    case 3:
                        chargeType = 1;
                        break;
                    case 4:
                        chargeType = 4;
                        break;
                    case 5:
                        chargeType = 5;
                        break;
                    default:
                        chargeType = 0;
                        break;
                }
            } else {
                chargeType = 0;
            }
            // The presenter gets the same type that picks the starting tab, or 0 when there is no
            // intent.
            getPresenter().setChargeType(chargeType);
        } else {
            getPresenter().setChargeType(0);
        }

        // Missing or empty number and money extras are passed as "", so the presenter gets no null
        // strings from here.
        if (getIntent() != null) {
            String number = getIntent().getStringExtra("number");
            if (!TextUtils.isEmpty(number)) {
                getPresenter().setPhoneNumber(number);
            } else {
                getPresenter().setPhoneNumber("");
            }

            String money = getIntent().getStringExtra("money");
            if (!TextUtils.isEmpty(money)) {
                getPresenter().setAmount(money);
            } else {
                getPresenter().setAmount("");
            }

            // faceAmount goes straight to setSelectedIndex. Without the extra that is 500, and any
            // value at or below zero becomes 0.
            int faceAmount = getIntent().getIntExtra("faceAmount", 500);
            if (faceAmount > 0) {
                getPresenter().setSelectedIndex(faceAmount);
            } else {
                getPresenter().setSelectedIndex(0);
            }
        }

        // 顶部返回按钮
        SimpleDraweeView btnBack = findViewById(R.id.title_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);

        TextView titleText = findViewById(R.id.titleText);
        titleText.setText(R.string.charge_title);

        rightImage = findViewById(R.id.common_title_imageView_right);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(this);

        leftImage = findViewById(R.id.common_title_imageView_left);
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setOnClickListener(this);

        helpImage = findViewById(R.id.ic_help);
        // The help image is hidden but still given the listener.
        helpImage.setVisibility(View.GONE);
        helpImage.setOnClickListener(this);

        bannerView = findViewById(R.id.banner); // 轮播view
        ViewGroup barLayout = findViewById(R.id.appbar);

        // The banner gets the app bar layout and a height of 90 dp, converted to pixels for the
        // screen density.
        bannerView.init(this, barLayout, DPIUtil.dip2px(90.0F));
        //init tabs


        tabLayout = (SmartTabLayout) findViewById(R.id.smart_tab);
        tabLayout.setOnTabClickListener(this);
        // Each tab is inflated from charge_tab with its label in R.id.text, and
        // setDistributeEvenly gives the five tabs equal width.
        tabLayout.setCustomTabView(R.layout.charge_tab, R.id.text);
        tabLayout.setDistributeEvenly(true);
        viewPager = findViewById(R.id.view_pager);
        // The order pages are added in sets the tab positions: 0 phone and data, 1 QQ and game
        // cards, 2 life services, 3 oil card, 4 app store. tabOf and onTabClicked depend on these
        // positions.
        final FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("话费&流量", ChargeFragment.class));
        pages.add(FragmentPagerItem.of("QQ&点卡", QqGameChargeFragment.class));

        pages.add(FragmentPagerItem.of("生活缴费", LivingPayFragment.class));

        //加油卡
        pages.add(FragmentPagerItem.of("加油卡", OilCardFragment.class));

        //打开appstore
        final Bundle args = new Bundle();
        args.putString("url", "https://m.store.example/"); // app store
        args.putBoolean("isTopBarGone", true);
        // The fifth page is a web fragment that opens the URL in args with its own top bar hidden.
        // Position 4 is what tabOf and onTabClicked treat as the web tab.
        pages.add(FragmentPagerItem.of("appstore", CommonMFragment.class, args));

        final FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // The strip builds its tabs from the pager it is given, so the adapter has to be set
        // first.
        tabLayout.setViewPager(viewPager);
        // false switches pages without a scroll animation.
        viewPager.setCurrentItem(tabOf(chargeType), false);
        // Called directly so the banner visibility matches the starting tab. Example: chargeType 4
        // opens tab 4 and hides the banner.
        onTabClicked(viewPager.getCurrentItem());

        // Called only after the views and pager are set up, since the answers go to the banner
        // and the oil-card page.
        getPresenter().loadPczBanners(this);
        getPresenter().loadPczConfig((IMyActivity) this);
        getPresenter().loadCzText(this);

    }

    /**
     * 充值类型所在的 tab：0 话费、1 流量 → 0；2 QQ、3 点卡 → 1；5 生活缴费 → 2；6 加油卡 → 3；4 网页 → 4
     */
    static int tabOf(int chargeType) {
        // Types without a case, including 0, 1 and any unknown value, fall to tab 0.
        switch (chargeType) {
            case 2:
            case 3:
                return 1;
            case 5:
                return 2;
            case 6:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 同 ChargeActivity：1 为通讯录选的号码（话费 tab），200 为选的城市（生活缴费 tab）
        if (resultCode == RESULT_OK && requestCode == 1) {
            getPresenter().handlePickedContact(this, data);
        } else if (resultCode == RESULT_OK && requestCode == 200) {
            ChargePresenter.notifyGameSelected(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it the resolver would keep the
        // observer, and through it this activity, after destruction.
        getContentResolver().unregisterContentObserver(contentObserver);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and finish closes this screen.
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    /**
     * Many view callbacks from here down are empty, so presenter calls to them have no visible
     * effect on this screen.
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

    @Override
    public final void clearInput() {

    }

    @Override
    public final void showToast(String message) {

    }

    @Override
    public final void showBanners(List<Banner.BannersListBean> banners, boolean showSubscript) {

        Log.d("Charge-ChargeActivityNew","updateBanner()...");
        // Example: a null or empty list sets false and hides the banner. A list of three sets
        // true, shows the carousel on a white background and gives it a BannerClickAdapter over
        // those banners.
        hasBanners = banners != null && banners.size() != 0;
        if (banners != null && banners.size() != 0) {
            Log.d("Charge-ChargeActivityNew","visible");

            if (showSubscript) {
                // Logged through JDMtaUtils under page Charge_HomeMain on each call that has
                // showSubscript set.
                JDMtaUtils.onClickWithPageId(this, "Charge_HomeMain_NewManChannelExp", getClass().getName(), "Charge_HomeMain");
            }

            bannerView.setVisibility(View.VISIBLE);
            bannerView.setBackgroundColor(Color.parseColor("#ffffff"));
            BannerClickAdapter itemListener = new BannerClickAdapter(this, banners, showSubscript);
            bannerView.setAdapter(itemListener);
        } else {
            bannerView.setVisibility(View.GONE);
            Log.d("Charge-ChargeActivityNew","gone");
        }

    }

    @Override
    public final void showTabs(List<PczConfig.TabListBean> tabs) {

    }

    @Override
    public final void showPczConfig(PczConfig data) {
        // Reaches only fragments the fragment manager holds when this runs. Each OilCardFragment
        // among them gets the same config object through showPage.
        for (Fragment page : fragmentManager.getFragments()) {
            if (page instanceof OilCardFragment) {
                ((OilCardFragment) page).showPage(data);
            }
        }

    }

    @Override
    public final void showTitle(CharSequence title) {

    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {

    }

    @Override
    public final void setLoading(boolean enabled) {

    }

    @Override
    public final void onNetworkError() {

    }

    @Override
    public final void showSimilarConfirmDialog(String similarNumber) {

    }

    @Override
    public final void showWarning(String warning) {

    }

    @Override
    public final void showSafetyDialog(boolean shortPwdActive, boolean longPwdActive, String findPwdUrl, String openUrl, String tip) {

    }

    @Override
    public final void hideSoftInput() {
        // Hides the keyboard using the decor view's window token. inputMethodManager is set in
        // onCreate, so this must not run before onCreate.
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    }

    @Override
    public final void showCustomInputDialog(int requestCode, int viewIndex, ChargeCallback callback) {

    }

    @Override
    public final void updateTab() {

    }

    /**
     * Does nothing; the type this screen uses is fixed in onCreate from the intent.
     */
    public final void setChargeType(int type) {

    }

    @Override
    public final void showHint(String hint) {

    }

    @Override
    public final void showStrangeConfirmDialog(String phoneNumber) {

    }

    @Override
    public final void updateGuide() {

    }

    @Override
    public final void showJingCouponLargeDialog() {

    }

    @Override
    public final void onBack() {

    }

    @Override
    public final void showMessage(String message) {

    }

    @Override
    public void onTabClicked(int position) {
        Log.d("Charge-ChargeActivityNew","onTabClicked..."+position);
        // Position 4 is the app store web page, which hides the banner; the tab strip stays, as the
        // pager takes no swipes and the strip is the only way back. Any other position shows the
        // banner again if banners were loaded.
        if (position == 4) {
            bannerView.setVisibility(View.GONE);
        } else if (hasBanners) {
            bannerView.setVisibility(View.VISIBLE);
        }
    }
}
