/*
 * Singleton presenter for the recharge main screen. It starts network and contact queries through
 * a ChargeInteractor and receives their results as ChargeEvent objects through EventBus handler
 * methods: onEvent stores contacts, recent numbers and the decrypted user mobile, and
 * onEventMainThread turns banner, page-config, price and text results into view calls on getUI().
 * Results are cached in fields and in PreferenceStore flags, and the contact helpers and
 * suggestSimilarNumber read those caches later. Because the single instance outlives screens,
 * setActivity must be called before the methods that use the activity, and reset clears the
 * activity and callbacks.
 */
package com.jd.lib.charge.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.charge.R;
import com.jd.lib.charge.mvp.ChargeConfig;
import com.jd.lib.charge.navigator.ChargeNavigator;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.helper.ChargeRequestParams;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.helper.ContactReader;
import com.jd.lib.charge.helper.DesCrypto;
import com.jd.lib.charge.helper.PreferenceStore;
import com.jd.lib.charge.entity.Banner;
import com.jd.lib.charge.entity.Contact;
import com.jd.lib.charge.entity.CouponPageText;
import com.jd.lib.charge.entity.CzInfoText;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.entity.PczRecord;
import com.jd.lib.charge.entity.PriceConfig;
import com.jd.lib.charge.entity.SecTabInfo;
import com.jd.lib.charge.entity.UserMobile;
import com.jd.lib.charge.interactor.ChargeInteractor;
import com.jd.lib.charge.view.ChargeMainView;
import com.jd.lib.charge.view.EmptyChargeMainView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONObject;

/**
 * 充值主页面的原理：P-V-I
 */
public final class ChargePresenter extends BasePresenter<ChargeMainView> {

    /**
     * Created lazily by the synchronized getInstance; volatile so a thread reading the field sees
     * the fully constructed object.
     */
    private static volatile ChargePresenter instance;

    /**
     * Used for preferences, dialogs, string resources, navigation, and (cast to IMyActivity) as
     * the request context. Most uses have no null check, so it must be set before those methods
     * run. It is null again after reset.
     */
    private Activity activity;

    /**
     * Holds at most three recent numbers, rebuilt by updateRecentPhones, each paired with a name
     * from the loaded contacts. suggestSimilarNumber also reads it to skip the confirmation for
     * numbers already used.
     */
    public List<Contact.ContactBean> phoneContacts;

    /**
     * chargeType is the current top-level type. phoneSubType remembers the last 0 or 1 selection,
     * and qqSubType is only ever assigned 2.
     */
    private int chargeType = 0;
    private int phoneSubType = 0;
    private int qqSubType = 2;

    private String phoneNumber;
    private String amount;

    /**
     * Help and page URLs copied from the page config. getHelpUrl chooses among them by chargeType.
     */
    private String url;
    private String mobileHelpUrl;
    private String qqHelpUrl;
    private String rechargeHelpUrl;
    private String jiaofeiHelpUrl;
    private String oilcardHelpUrl;

    /**
     * Host-supplied listeners. Each notify method checks its callback for null, and reset clears
     * all four.
     */
    private ChoiceCallback chargeCallback;
    private ProductSelectCallback submitListener;
    private SimpleCallback closeCallback;
    private StringCallback numberCallback;

    private Contact contact;
    private PczRecord pczRecord;

    /**
     * Set only by a successful decrypt in onEvent. suggestSimilarNumber compares typed numbers
     * against it to skip the confirmation for the user's own number.
     */
    private String decryptedMobile;

    private int selectedIndex;

    private ChargeInteractor requester = new ChargeInteractor();

    /**
     * Both default to true and are overwritten only when a non-null page config arrives.
     */
    private boolean hfJdShowConfig = true;
    private boolean llJdShowConfig = true;

    //二级tab上的角标
    private String markImage;

    /**
     * Contact number last offered in a similar-number dialog. notifyNumberSelected hands it to
     * numberCallback, so it is null until a dialog has been shown.
     */
    private String similarPhone;

    /**
     * Supplies the EmptyChargeMainView as the null-object view for BasePresenter.
     */
    @Override
    protected IBaseUI createNullObject() {
        return new EmptyChargeMainView();
    }

    /**
     * Static, so the last loaded texts are shared by every user of the class. handlePickedContact
     * reads czInfoText.contactPower for its permission dialog.
     */
    public static CouponPageText couponPageText;
    public static CzInfoText czInfoText;
    public List<PczConfig.MoreInfoListBean> moreInfoList;

    public String getMarkImage() {
        return markImage;
    }

    /**
     * The attach, detach and suspend hooks do nothing, so cached state survives while views come
     * and go.
     */
    @Override
    protected void onAttach(IBaseUI iBaseUI) {
    }

    @Override
    protected void onDetach(IBaseUI iBaseUI) {
    }

    @Override
    protected void onSuspend() {
    }

    /**
     * Private so the only instance comes from getInstance.
     */
    private ChargePresenter() {

    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Synchronizing the whole method stops two threads from each creating an instance when both
     * see null.
     */
    public synchronized static ChargePresenter getInstance() {
        if (instance == null) {
            instance = new ChargePresenter();
        }
        return instance;
    }

    public void setSubmitListener(ProductSelectCallback event) {
        submitListener = event;
    }


    /**
     * Starts the contact query only when an activity is set. onEvent stores the list when a
     * type_query_contact_list event arrives.
     */
    public void openChargeUi() {
        if (activity != null) {
            ChargeInteractor.queryContacts(activity);
        }
    }

    public Contact getContact() {
        return contact;
    }

    /**
     * A phone type also records the phone sub type, and type 2 records the QQ sub type. For
     * example, setChargeType(1) leaves chargeType = 1 and phoneSubType = 1. Any other value
     * changes only chargeType.
     */
    public void setChargeType(int type) {

        Log.d("Charge-ChargePresenter", "setChargeType======================================>" + type);

        this.chargeType = type;
        if (type == 0 || type == 1) {
            phoneSubType = type;
            Log.d("Charge-ChargePresenter", "chargeSubTypePhoneFlow = " + phoneSubType);
        } else if (type == 2) {
            qqSubType = type;
            Log.d("Charge-ChargePresenter", "chargeSubTypeQQGame = " + qqSubType);
        }
    }

    /**
     * The starting value 4 is always replaced. Types 0 and 1 return phoneSubType, type 2 returns
     * qqSubType, and every other value, including -1 after reset, comes back unchanged. Because
     * setChargeType keeps the sub types in step, the result normally equals chargeType.
     */
    public int getChargeType2() {
        int type = 4;
        if (chargeType == 0 || chargeType == 1) {
            type = phoneSubType;
        } else if (chargeType == 2) {
            type = qqSubType;
        } else if (chargeType == 4) {
            type = 4;
        } else if (chargeType == 6) {
            type = 6;
        } else if (chargeType == 5) {
            type = 5;
        } else {
            type = chargeType;
        }
        Log.d("Charge-ChargePresenter", "getChargeType()*****************************>" + type);
        return type;
    }

    public int getPhoneSubType() {
        return phoneSubType;
    }

    public int getQqSubType() {
        return qqSubType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }


    public void setPhoneNumber(String phone) {
        phoneNumber = phone;
    }

    public void setAmount(String price) {
        amount = price;
    }

    public String getAmount() {
        return amount;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int select) {
        selectedIndex = select;
    }

    /**
     * Handles results that need no UI. Anything other than a ChargeEvent, or an unknown type, is
     * ignored. Each payload is read from the bundle under the same string as the event type.
     */
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent == null || !(baseEvent instanceof ChargeEvent)) {
            return;
        }

        final ChargeEvent event = (ChargeEvent) baseEvent;
        Bundle bundle = event.getBundle();
        switch (event.getType()) {
            case "type_query_contact_list":
                Log.d("Charge-ChargePresenter", "query contact list complete....");
                contact = bundle.getParcelable("type_query_contact_list");
                break;
            case "type_query_pcz_record_success":
                // The record is stored first because updateRecentPhones reads the field rather
                // than taking a parameter.
                pczRecord = bundle.getParcelable("type_query_pcz_record_success");
                updateRecentPhones();
                break;
            case "type_get_user_mobile_success":
                UserMobile userMobile = bundle.getParcelable("type_get_user_mobile_success");
                // Decryption runs only when the response carries a non-empty mobile. The value is
                // Base64-decoded and then DES-decrypted. Any exception is printed and leaves the
                // previous decryptedMobile in place.
                if (userMobile != null && userMobile.getUserInfo() != null
                        && !TextUtils.isEmpty(userMobile.getUserInfo().mobile)) {
                    try {
                        byte[] encrypt = Base64.decode(userMobile.getUserInfo().mobile.getBytes("UTF-8"));
                        // 从原始密匙数据创建DESKeySpec对象   
                        SecureRandom sr = new SecureRandom();
                        byte[] rawKeyData = "".getBytes();
                        DESKeySpec dks = new DESKeySpec(rawKeyData);
                        // 创建一个密匙工厂，然后用它把DESKeySpec转换成   
                        // 一个SecretKey对象   
                        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                        SecretKey key = keyFactory.generateSecret(dks);
                        // Cipher对象实际完成解密操作   
                        Cipher cipher = Cipher.getInstance("DES");
                        // 用密匙初始化Cipher对象   
                        cipher.init(Cipher.DECRYPT_MODE, key, sr);
                        // 正式执行解密操作   
                        byte[] decryptedData = cipher.doFinal(encrypt);
                        // new String without a charset decodes the plaintext with the platform
                        // default charset.
                        decryptedMobile = new String(decryptedData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * UI-facing results, delivered by EventBus on the main thread because these branches call view
     * methods.
     */
    public void onEventMainThread(BaseEvent baseEvent) {

        if (baseEvent == null || !(baseEvent instanceof ChargeEvent)) {
            return;
        }

        final ChargeEvent event = (ChargeEvent) baseEvent;
        Bundle bundle = event.getBundle();
        switch (event.getType()) {
            case "type_get_banner_success"://广告的数据请求返回

                // A null banner still calls showBanners, with null and false, so the view always
                // receives a banner update.
                banner = bundle.getParcelable("type_get_banner_success");
                if (banner != null) {
                    getUI().showBanners(banner.getBannersList(), banner.newFlag);
                } else {
                    getUI().showBanners(null, false);
                }
                break;
            case "type_query_pcz_config_success":

                // Order matters: the red-dot flags are written first, then the view receives the
                // config (even when it is null), then the fields and ChargeConfig are updated, and
                // finally the tab list is built.
                PczConfig pczConfig = bundle.getParcelable("type_query_pcz_config_success");

                PreferenceStore prefer
                        = PreferenceStore.getInstance(activity, PreferenceStore.mainPrefName);

                // 处理Tab红点 逻辑
                String oldVersion = prefer.getString("redVersion", "");
                if (pczConfig != null && !TextUtils.isEmpty(pczConfig.redVersion)) {
                    // A dot is due when no version is stored or the version changed. For example,
                    // stored "3" and config "4" stores "4", while "4" and "4" writes nothing.
                    boolean visible = TextUtils.isEmpty(oldVersion) || !oldVersion.equals(pczConfig.redVersion);
                    if (visible) {
                        prefer.putString("redVersion", pczConfig.redVersion);
                        if (pczConfig.getTabList() != null) {
                            for (int i = 0; i < pczConfig.getTabList().size(); i++) {
                                if (pczConfig.getTabList().get(i).redDotType) {
                                    // Only true is ever written here, so an earlier true flag is
                                    // not turned off by a config without red tabs.
                                    prefer.putBoolean("red_spot_tab",
                                            pczConfig.getTabList().get(i).redDotType);
                                }
                            }
                        }
                    }
                }

                //处理右上角红点 逻辑
                String oldMoreInfoVersion
                        = prefer.getString("moreInfoRedVersion", "");
                if (pczConfig != null && !TextUtils.isEmpty(pczConfig.moreInfoRedVersion)) {
                    // The same version test as the tab dots. red_spot_right_top records whether
                    // any more-info entry wants a dot, while red_spot_right_top_zi is written only
                    // when one does.
                    boolean visible = TextUtils.isEmpty(oldMoreInfoVersion) || !oldMoreInfoVersion.equals(pczConfig.moreInfoRedVersion);
                    if (visible) {
                        // 记录下最新的版本号
                        prefer.putString("moreInfoRedVersion", pczConfig.moreInfoRedVersion);

                        if (pczConfig.getMoreInfoList() != null) {

                            //如果自雷表中的redDotType 有一个为true 则右上角显示一个红点
                            List<PczConfig.MoreInfoListBean> moreInfoList = pczConfig.getMoreInfoList();
                            if (moreInfoList != null) {
                                boolean isopen = false;
                                for (int i = 0; i < moreInfoList.size(); i++) {
                                    if (moreInfoList.get(i).redDotType) {
                                        prefer.putBoolean("red_spot_right_top_zi", moreInfoList.get(i).redDotType);
                                        isopen = true;
                                    }
                                }
                                prefer.putBoolean("red_spot_right_top", isopen);
                            }
                        }
                    }
                }


                // Called before the URL fields are refreshed, so the view receives the raw config,
                // null included.
                getUI().showPczConfig(pczConfig);

                if (pczConfig != null) {
                    mobileHelpUrl = pczConfig.mobileHelpUrl;
                    url = pczConfig.url;
                    qqHelpUrl = pczConfig.qqHelpUrl;
                    moreInfoList = pczConfig.getMoreInfoList();
                    rechargeHelpUrl = pczConfig.rechargeHelpUrl;
                    jiaofeiHelpUrl = pczConfig.jiaofeiHelpUrl;
                    oilcardHelpUrl = pczConfig.oilcardHelpUrl;

                    // Stored statically in ChargeConfig so code outside this presenter can read
                    // the latest config.
                    ChargeConfig.payback = pczConfig.payback;
                    ChargeConfig.getInstance().setPczConfig(pczConfig);

                    if (!TextUtils.isEmpty(pczConfig.icon)) {
                        getUI().showMessage(pczConfig.icon);
                    }

                    // These flags change only here, and a null config keeps their previous values.
                    hfJdShowConfig = pczConfig.hfJdShowConfig;
                    llJdShowConfig = pczConfig.llJdShowConfig;

                    ArrayList<SecTabInfo> secTabList = pczConfig.secTabList;

                    if (secTabList != null) {
                        for (int i = 0; i < secTabList.size(); i++) {
                            //二级tab的角标，只处理id为2的tab
                            if (secTabList.get(i) != null && secTabList.get(i).id == 2) {
                                markImage = secTabList.get(i).markImage;
                            }
                        }
                    }

                } else {
                    // Only these four fields are cleared, so the recharge, jiaofei and oil-card
                    // help URLs keep any earlier values when the config is null.
                    mobileHelpUrl = null;
                    url = null;
                    qqHelpUrl = null;
                    moreInfoList = null;
                }

                List<PczConfig.TabListBean> tabList = null;
                //如果没有后台配置
                if (!(pczConfig != null && pczConfig.getTabList() != null && pczConfig.getTabList().size() != 0)) {
                    tabList = new ArrayList<>();
                    PczConfig.TabListBean tabList1 = new PczConfig.TabListBean();
                    tabList1.id = 1;
                    tabList1.name = "";
                    tabList1.type = 1;
                    tabList.add(tabList1);
                    PczConfig.TabListBean tabList2 = new PczConfig.TabListBean();
                    tabList2.id = 2;
                    tabList2.name = "";
                    tabList2.type = 1;
                    tabList.add(tabList2);

                } else {
                    //否则 使用后台的配置
                    tabList = pczConfig.getTabList();
                }

                // indexOf looks for an entry equal to a bean that has only id 5 set, so whether it
                // matches depends on TabListBean.equals. A match is renamed in place.
                PczConfig.TabListBean qq = new PczConfig.TabListBean();
                qq.id = 5;
                int index = tabList.indexOf(qq);
                if (index != -1)
                    tabList.get(index).name = "";

                // The final list is published to ChargeUtil before the view redraws its tabs.
                ChargeUtil.setTabList(tabList);

                getUI().showTabs(tabList);
                getUI().updateTab();
                break;
            case "type_query_price_config_success"://请求返回的价钱区间
                PriceConfig priceConfig = bundle.getParcelable("type_query_price_config_success");

                // The subtitle is built only when both prices are present. Otherwise the server's
                // errorMessage, if any, is toasted.
                if (priceConfig != null && !TextUtils.isEmpty(priceConfig.maxPrice) && !TextUtils.isEmpty(priceConfig.minPrice)) {
                    StringBuilder stringBuilder = new StringBuilder("");
                    // Parsed values are hundredths: a parsed 1999 becomes 19.99 and formats as
                    // "19.99". Only the minimum is displayed, and the maximum is only checked for
                    // being non-negative.
                    int minPrice = ChargeUtil.parseCentsAsInt(priceConfig.minPrice);
                    int maxPrice = ChargeUtil.parseCentsAsInt(priceConfig.maxPrice);
                    DecimalFormat df = new DecimalFormat("0.00");
                    // A negative parse result from either price is logged and no subtitle is set.
                    if (minPrice >= 0 && maxPrice >= 0) {
                        stringBuilder.append("").append(df.format(minPrice / 100d))
                                .append("");
                        getUI().setSubtitle(stringBuilder.toString());
                    } else {
                        Log.e("", ""
                                + minPrice + "" + maxPrice);
                    }
                } else {
                    if (priceConfig != null && !TextUtils.isEmpty(priceConfig.errorMessage)) {
                        ToastUtils.shortToast(priceConfig.errorMessage);
                    }
                }
                break;
            case "type_query_czinfotext_success":
                czInfoText = bundle.getParcelable("type_query_czinfotext_success");
                ChargeConfig.config = czInfoText;
                // 无break：继续读取couponPageText

            case "type_query_couponpagetext_success":
                couponPageText = bundle.getParcelable("type_query_couponpagetext_success");
                break;

        }
    }

    /**
     * Banner 实体
     */
    private Banner banner;

    /**
     * Returns the last banner received, which is null before the first banner event.
     */
    public Banner getBanner() {
        return banner;
    }

    public boolean isHfJdShowConfig() {
        return hfJdShowConfig;
    }

    public boolean isLlJdShowConfig() {
        return llJdShowConfig;
    }

    /**
     * 为显示banner位置做的封装
     */
    public void loadPczBanners(IMyActivity activity) {
        // Uses the activity passed in, not the stored one, as the request context.
        requester.requestBanner(activity, ChargeRequestParams.getParams(), "queryPczBanners");
    }


    /**
     * Rebuilds phoneContacts only from a successful record (code "0") with at least one phone.
     * Otherwise phoneContacts is replaced with a new empty list rather than cleared.
     */
    private void updateRecentPhones() {
        if (pczRecord != null && "0".equals(pczRecord.code)
                && pczRecord.getPhone() != null && pczRecord.getPhone().size() > 0) {
            PreferenceStore preferenceStore =
                    PreferenceStore.getInstance(activity, PreferenceStore.phonePrefName);
            // Removes the saved keys "3", "2" and "1" from the phone preferences before the list
            // is rebuilt.
            for (int i = 3; i > 0; i--) {
                String key = String.valueOf(i);
                if (preferenceStore.contains(key)) {
                    preferenceStore.remove(key);
                }
            }

            recentPhones = pczRecord.getPhone();
            if (phoneContacts == null) {
                phoneContacts = new ArrayList<>();
            } else {
                phoneContacts.clear();
            }

            if (recentPhones != null) {
                int phoneSize = recentPhones.size();
                // Caps the result at the first three records. For example, five records give at
                // most three entries, and fewer if some are empty or cannot be decrypted.
                if (phoneSize > 3) {
                    phoneSize = 3;
                }
                for (int i = 0; i < phoneSize; i++) {
                    PczRecord.PhoneBean phoneBean = recentPhones.get(i);
                    if (phoneBean != null && !TextUtils.isEmpty(phoneBean.mobile)) {
                        String phoneStr = DesCrypto.decrypt(phoneBean.mobile, "");
                        if (phoneStr == null) {
                            continue; // 解不开的号码不显示
                        }
                        // The name comes from the loaded contacts and is "" when the number is not
                        // among them.
                        Contact.ContactBean bean = new Contact.ContactBean(
                                findContactName(phoneStr), phoneStr);
                        phoneContacts.add(bean);
                    }
                }
            }
        } else {
            phoneContacts = new ArrayList<>();
        }
    }

    public String getDecryptedMobile() {
        return decryptedMobile;
    }

    public void loadPczConfig(IMyActivity activity) {
        requester.requestPczConfig(activity, "queryPczConfig");
    }

    public void loadCzText(IMyActivity activity) {
        requester.requestCzInfoTexts(activity, "queryCzText");
    }

    /**
     * A null intent does nothing. A contact with a missing or blank number (spaces ignored) gets a
     * permission dialog, using the server text when loaded and the built-in text otherwise. A
     * number that is not 11 digits starting with '1' gets a toast. A valid contact is posted as a
     * type_intent_pick_phone_number event.
     */
    public void handlePickedContact(Activity activity, Intent intent) {
        if (intent != null) {
            Contact.ContactBean bean = ContactReader.readContact(activity, intent.getData());
            if (bean == null || bean.number == null || "".equals(bean.number.replaceAll(" ", ""))) {

                JDDialog dialog = null;
                if (czInfoText != null && !TextUtils.isEmpty(czInfoText.contactPower)) {
                    // The dialog is built on the stored activity, not on the activity parameter.
                    dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(ChargePresenter.this.activity
                            , czInfoText.contactPower, "");

                } else {
                    dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(ChargePresenter.this.activity
                            , "您未开通访问联系人权限，请前往手机设置中启用示例商城访问权限", "");
                }

                if (dialog != null) {
                    dialog.show();
                }

            } else if (bean.number.replaceAll(" ", "").length() != 11 || bean.number.replaceAll(" ", "").charAt(0) != '1') {
                ToastUtils.shortToast("此联系人手机号码不正确");
            } else {
                ChargeEvent chargeEvent = new ChargeEvent("type_intent_pick_phone_number");
                Bundle bundle = new Bundle();
                bundle.putParcelable("type_intent_pick_phone_number", bean);
                chargeEvent.setBundle(bundle);
                EventBus.getDefault().post(chargeEvent);
            }
        }
    }

    /**
     * A null or empty price shows "0.00".
     */
    public void updateActionPrice(String price) {
        Log.d("Charge-ChargePresenter", "updateActionUI()...price = " + price);
        StringBuilder stringBuilder = new StringBuilder("");

        if (!TextUtils.isEmpty(price)) {
            stringBuilder.append(price);
        } else {
            stringBuilder.append("0.00");
        }

        getUI().showTitle(stringBuilder);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only types 0, 1, 2, 5 and 6 map to a URL, and other types return "". The result can also be
     * null if that URL has not been loaded.
     */
    public String getHelpUrl() {
        String tempUrl = "";
        if (chargeType == 0) {
            tempUrl = mobileHelpUrl;
        } else if (chargeType == 1) {
            tempUrl = rechargeHelpUrl;
        } else if (chargeType == 2) {
            tempUrl = qqHelpUrl;
        } else if (chargeType == 5) {
            tempUrl = jiaofeiHelpUrl;
        } else if (chargeType == 6) {
            tempUrl = oilcardHelpUrl;
        }

        return tempUrl;
    }

    /**
     * Static, so it works without an instance. The whole Intent is put into the bundle as a
     * Parcelable under the type_city_selected key.
     */
    public static void notifyGameSelected(Intent intent) {
        Log.d("Charge-ChargePresenter", "onGameSelected()...");
        ChargeEvent chargeEvent = new ChargeEvent("type_city_selected");
        Bundle bundle = new Bundle();
        bundle.putParcelable("type_city_selected", intent);
        chargeEvent.setBundle(bundle);
        EventBus.getDefault().post(chargeEvent);
    }

    public void setRefreshing(boolean b) {
        getUI().setLoading(b);
    }

    /**
     * Forwarded only for types 0 and 1 with a listener set; every other case is dropped silently.
     * suggestSimilarNumber calls it with a null number and price -1.
     */
    public void submitOrder(String number, int price, boolean jdbSelected, boolean needMask) {

        Log.d("Charge-ChargePresenter", "submitOrder()...+chargeType==>" + chargeType + "" + number);

        if (chargeType == 0
                || chargeType == 1) {
            if (submitListener != null) {
                submitListener.onSelect(chargeType, number, price, jdbSelected, needMask);
            }
        }
    }

    public void openUrl(String url) {
        new ChargeNavigator(activity).openUrl(activity, url);
    }

    public void showJingCouponLargeDialog() {
        getUI().showJingCouponLargeDialog();
    }

    /**
     * pczConfig must not be null. The version is stored, and the visible flag set to true, only
     * when both icon and tripVersion are non-empty and differ from the stored version. For
     * example, stored "" and new "2" stores "2".
     */
    public static void saveTripVersion(Context context, PczConfig pczConfig) {
        PreferenceStore prefer
                = PreferenceStore.getInstance(context, PreferenceStore.mainPrefName);

        String oldVersion = prefer.getString("tripVersion", "");
        if (!TextUtils.isEmpty(pczConfig.icon)
                && !TextUtils.isEmpty(pczConfig.tripVersion)) {
            boolean visible = !(oldVersion.equals(pczConfig.tripVersion));
            if (visible) {
                prefer.putString("tripVersion", pczConfig.tripVersion);
                prefer.putBoolean("tripVersion_visible", true);
            }
        }
    }

    public void setChargeCallback(ChoiceCallback callback) {
        chargeCallback = callback;
    }

    /**
     * Like notifySecondary, this does nothing unless the type is 0 or 1. Note that primary maps to
     * onCancel and secondary to onConfirm.
     */
    public void notifyPrimary() {
        if (chargeType == 0
                || chargeType == 1) {
            if (chargeCallback != null) {
                chargeCallback.onCancel();
            }
        }
    }

    public void notifySecondary() {
        if (chargeType == 0
                || chargeType == 1) {
            if (chargeCallback != null) {
                chargeCallback.onConfirm();
            }
        }
    }

    /**
     * Refreshing the UI means showing the view's network-error state.
     */
    public void refreshUi() {
        getUI().onNetworkError();
    }

    /**
     * One list reused by filterContacts, so a caller holding an earlier result sees its contents
     * replaced on the next call.
     */
    private ArrayList<Contact.ContactBean> contactCache;

    /**
     * Numbers are compared with spaces removed, so "138 0013 8000" matches "13800138000". The scan
     * does not stop, so the last matching name wins, and "" is returned when nothing matches or no
     * contacts are loaded.
     */
    public String findContactName(String number) {
        String name = "";
        if (!TextUtils.isEmpty(number) && contact != null && contact.getContactList() != null) {
            for (int i = 0; i < contact.getContactList().size(); i++) {
                String contactNumber = "";
                String contactName = "";
                if (contact.getContactList().get(i) != null) {
                    contactNumber = contact.getContactList().get(i).number;
                    contactName = contact.getContactList().get(i).name;
                }
                if (number != null && contactNumber != null && number.replaceAll(" ", "").equals(contactNumber.replaceAll(" ", ""))
                        && contactName != null) {
                    name = contactName;
                }
            }
        }

        return name;
    }

    /**
     * Unlike findContactName, this uses exact equality, so a stored number containing spaces does
     * not match the same digits typed without them.
     */
    public boolean hasContactNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            if (contact != null && contact.getContactList() != null) {
                for (Contact.ContactBean temp : contact.getContactList()) {
                    if (temp != null && number.equals(temp.number)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only for logged-in users. The stored activity must implement IMyActivity or the cast throws.
     */
    public void requestUserMobile() {
        if (LoginUserBase.hasLogin()) {
            requester.requestUserMobile((IMyActivity) activity, "getUserMobile", new JSONObject());
        }
    }

    /**
     * Prefix match on the raw number: "138" matches "13800138000" but not "+8613800138000". An
     * empty number, or no loaded contacts, returns the cleared cache.
     */
    public ArrayList<Contact.ContactBean> filterContacts(String number) {
        if (contactCache == null) {
            contactCache = new ArrayList<>();
        } else {
            contactCache.clear();
        }
        if (!TextUtils.isEmpty(number) && contact != null && contact.getContactList() != null) {
            for (Contact.ContactBean temp : contact.getContactList()) {
                if (temp != null && !TextUtils.isEmpty(temp.number) && temp.number.startsWith(number)) {
                    contactCache.add(temp);
                }
            }
        }
        return contactCache;
    }

    private List<PczRecord.PhoneBean> recentPhones;

    public void queryPczRecord() {
        if (LoginUserBase.hasLogin()) {
            requester.requestPczRecord((IMyActivity) activity, "queryPczRecord", new JSONObject());
        }
    }

    /**
     * Checks run in order: an empty loaded contact list, the user's own number, an exact contact
     * match and a recent number each go straight to submitOrder. Otherwise contacts whose numbers
     * differ at the indexes reported by findDiffIndexes are offered in a similar-number dialog,
     * and the strange-number dialog is the last resort. An empty input does nothing.
     */
    public void suggestSimilarNumber(String number) {
        Log.d("Charge-ChargePresenter", "getSimilarPhoneNumber()...phoneNumber = " + number);
        if (!TextUtils.isEmpty(number)) {
            if (contact != null && contact.getContactList() != null && contact.getContactList().size() == 0) {
                // 通讯录为空
                // 发起流量/充话费
                submitOrder(null, -1, true, true);
            } else if (number.equals(decryptedMobile)) {
                // 发起流量/充话费
                submitOrder(null, -1, true, true);
            } else {
                if (contact != null && contact.getContactList() != null && contact.getContactList().size() > 0) {
                    Contact.ContactBean numberBean = new Contact.ContactBean("", number);
                    // indexOf with a name-less bean depends on ContactBean.equals to match by
                    // number.
                    int index01 = contact.getContactList().indexOf(numberBean);
                    if (index01 != -1) {
                        submitOrder(null, -1, true, true);
                        return;
                    }
                }
                List<Contact.ContactBean> phoneList = phoneContacts;
                if (phoneList != null && phoneList.size() > 0) {
                    int index02 = phoneList.indexOf(new Contact.ContactBean("", number));
                    if (index02 != -1) {
                        submitOrder(null, -1, true, true);
                        return;
                    }
                }
                // Parallel lists: entry i of diffIndex holds the differing indexes for the
                // "number_name" string at entry i of similarPhones.
                List<List<Integer>> diffIndex = new ArrayList<>();
                List<String> similarPhones = new ArrayList<>();
                if (contact != null && contact.getContactList() != null && contact.getContactList().size() > 0) {
                    for (Contact.ContactBean tempBean : contact.getContactList()) {
                        if (tempBean == null) {
                            continue;
                        }
                        List<Integer> indexes = ChargeUtil.findDiffIndexes(number, tempBean.number);
                        if (indexes.size() > 0) {
                            // The first contact that differs in exactly one index is shown at
                            // once. Candidates with more differences wait, and only the first of
                            // them is used.
                            if (indexes.size() == 1) {
                                similarPhone = tempBean.number;
                                String similarStr = buildSimilarAlert(number, tempBean.number, tempBean.name, indexes);
                                getUI().showSimilarConfirmDialog(similarStr);
                                return;
                            }
                            diffIndex.add(indexes);
                            similarPhones.add(tempBean.number + "_" + tempBean.name);
                        }
                    }
                }
                if (diffIndex.size() > 0) {
                    List<Integer> indexes = diffIndex.get(0);
                    if (similarPhones.size() > 0) {
                        // 拆开电话number 和 联系人name
                        String[] phoneContacts = similarPhones.get(0).split("_");
                        // String.split drops trailing empty parts, so a contact with an empty name
                        // yields one part and falls through to the strange-number dialog.
                        if (phoneContacts.length > 1) {
                            similarPhone = phoneContacts[0];
                            String similarStr = buildSimilarAlert(number, phoneContacts[0], phoneContacts[1], indexes);
                            getUI().showSimilarConfirmDialog(similarStr);
                            return;
                        }
                    }
                }
                getUI().showStrangeConfirmDialog(number);


            }
        }
    }

    //拼装出相似手机号提示的文本
    private String buildSimilarAlert(String inputNumber, String similarNumber, String similarName, List<Integer> indexes) {

        // Only the first two indexes are highlighted. The contact name is wrapped in a red font
        // tag, except when there are no indexes, in which case plain values are used.
        String similarStr = "";
        //相识号的差异点数量
        if (indexes != null && indexes.size() > 0) {
            if (indexes.size() > 1) {
                String phoneNumber = highlightDigits(similarNumber, indexes.get(0), indexes.get(1));
                similarStr = activity.getString(R.string.lib_phone_similar_alart, inputNumber, phoneNumber,
                        "<font color='#d63f4a'>" + similarName + "</font>");
            } else {
                String phoneNumber = highlightDigits(similarNumber, indexes.get(0), -1);
                similarStr = activity.getString(R.string.lib_phone_similar_alart, inputNumber, phoneNumber,
                        "<font color='#d63f4a'>" + similarName + "</font>");
            }
        } else {
            similarStr = activity.getString(R.string.lib_phone_similar_alart, inputNumber, similarNumber, similarName);
        }

        return similarStr;
    }

    //对相似手机号中的不同进行高亮的 ，当数据只有一个不同的时候，只对其高亮
    private static String highlightDigits(String string, int index1, int index2) {
        // A font tag opens after the digit before each index and closes after that index's digit,
        // so digits are wrapped individually. For "13800138000" with indexes 3 and 7, the digits
        // at 3 and 7 are wrapped separately. With adjacent indexes 3 and 4, isEqual keeps a single
        // span open across both.
        char[] digits = string.toCharArray();
        boolean isEqual = false;
        StringBuilder sb = new StringBuilder();
        if (index2 - index1 == 1) {
            isEqual = true;
        }
        for (int i = 0; i < digits.length; i++) {
            // Checks for index1 run before those for index2, so when the indexes are adjacent,
            // position 3 is handled as index1 and the span closes only at index2.
            if (i == index1 - 1) {
                sb.append(digits[i]).append("<font color='#d63f4a'>");
            } else if (i == index1) {
                if (isEqual) {
                    sb.append(digits[i]);
                } else {
                    sb.append(digits[i]).append("</font>");
                }
            } else if (i == index2 - 1) {
                sb.append(digits[i]).append("<font color='#d63f4a'>");
            } else if (i == index2) {
                sb.append(digits[i]).append("</font>");
            } else {
                sb.append(digits[i]);
            }
        }
        return sb.toString();
    }

    public void setNumberCallback(StringCallback event) {
        numberCallback = event;
    }

    /**
     * Passes the number from the last similar-number dialog, which may be null.
     */
    public void notifyNumberSelected() {
        if (numberCallback != null) {
            numberCallback.onResult(similarPhone);

        }
    }

    public void setCloseCallback(SimpleCallback callback) {
        closeCallback = callback;
    }

    public void notifyClose() {
        if (closeCallback != null) {
            closeCallback.onAction();

        }
    }

    public void showCzInfo() {
        // Delegates to the view's onBack.
        getUI().onBack();
    }

    /**
     * chargeType becomes -1, so submitOrder and the notify methods do nothing, and getHelpUrl
     * returns "", until setChargeType runs again. Contacts, recent phones, config fields and
     * decryptedMobile are kept.
     */
    public void reset() {
        activity = null;
        chargeType = -1;
        phoneSubType = 0;
        qqSubType = 2;
        submitListener = null;
        chargeCallback = null;
        closeCallback = null;
        numberCallback = null;
    }


}
