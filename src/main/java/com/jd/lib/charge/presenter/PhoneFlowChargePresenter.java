/*
 * Drives the top-up form for two kinds of product: chargeType 0 uses PczPriceList face values for
 * phone credit, and chargeType 1 uses RscFlowProduct packs for data. Each kind keeps its own
 * selection, offer info and coupon in separate fields. Requests go out through ChargeInteractor2
 * with small JSON bodies, and their answers come back as ChargeEvents in onEventMainThread, which
 * stores each one and starts the next step: number, face list, price, coupon and bean offers,
 * total, order, payment. Every amount is worked out in fen by priceFen, couponDeductionFen,
 * beanDeductionFen and payFen, and updateTotal pushes the result to the shared ChargePresenter
 * singleton, whose callbacks the constructor routes here.
 */
package com.jd.lib.charge.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.Contact;
import com.jd.lib.charge.entity.Coupons;
import com.jd.lib.charge.entity.FlowProduct;
import com.jd.lib.charge.entity.Order;
import com.jd.lib.charge.entity.PczFavourableInfo;
import com.jd.lib.charge.entity.PczPrice;
import com.jd.lib.charge.entity.PczPriceList;
import com.jd.lib.charge.entity.QueryNoticeConfig;
import com.jd.lib.charge.entity.RscFavourableInfo;
import com.jd.lib.charge.entity.RscFlowProduct;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.interactor.ChargeInteractor2;
import com.jd.lib.charge.view.EmptyRechargeView;
import com.jd.lib.charge.view.RechargeView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 话费充值 / 流量充值 的 Presenter（ChargeFragment）
 * 号码 -> 面值列表 -> 价格 -> 优惠券与京豆 -> 合计 -> 提交订单 -> 支付
 */
public final class PhoneFlowChargePresenter extends BasePresenter<RechargeView>
        implements ProductSelectCallback, ChoiceCallback, StringCallback, SimpleCallback, ChargeCallback {

    private static final String TAG = "Charge-PhoneFlowChargePresenter";

    /** 号码选择页的请求码，ChargeActivity.onActivityResult 按此读取联系人 */
    public static final int REQUEST_PICK_CONTACT = 1;

    /**
     * The constructor casts this to FragmentActivity and host() casts it to IMyActivity for every
     * interactor call, so the activity passed in must be both.
     */
    public FragmentActivity activity;

    private ChargeInteractor2 interactor = new ChargeInteractor2();

    /**
     * 0 means phone credit and 1 means data packs. The constructor only ever sets one of these
     * two, but setChargeType stores any value it is given.
     */
    private int chargeType = 0;

    /**
     * Never null, since setPhoneNumber maps null to an empty string and this field is set nowhere
     * else. updateTotal relies on that when it reads the length.
     */
    private String phoneNumber = "";
    private String phoneName = "";

    // 话费
    private PczPriceList defaultPriceList;   // 未输入号码时的面值列表
    /**
     * List for the entered number, set only from an answer that names a provider.
     * updateDefaultGrid sets it back to null when the grid falls back to defaultPriceList.
     */
    private PczPriceList pczPriceList;
    private PczPriceList.SkuListEntity selectedSku;
    /**
     * Index of the selected SKU in the list on screen, or -1 when nothing is selected or the SKU
     * is not in pczPriceList.
     */
    private int selectedPhonePosition = -1;
    /**
     * Price of selectedSku from the searchPczPrice answer. It stays -1 between picking a SKU and
     * that answer, which keeps priceFen and queryPczFavourable from using an old price.
     */
    private long phonePrice = -1;           // 分
    private PczFavourableInfo pczFavourableInfo;
    private Coupons selectedPhoneCoupon;

    // 流量
    private RscFlowProduct rscFlowProduct;
    public FlowProduct selectedFlowProduct;
    private RscFavourableInfo rscFavourableInfo;
    private Coupons selectedRscCoupon;

    /**
     * First product of the face group flagged isSpecial in the latest flow answer, or null.
     */
    public FlowProduct specialProduct;
    /**
     * Both codes are copied from the latest RscFlowProduct answer.
     */
    public int rscAreaCode;
    public int mutCode;

    /**
     * Switch states last reported by updateUsageState, except that showCoupons and coupon events
     * also set couponChecked. A deduction counts only while its switch is on.
     */
    private boolean beanChecked;
    private boolean couponChecked;
    /**
     * Set once the dialog for a coupon worth more than the price has been shown, so the next
     * confirmed submit goes through. It is cleared on every unchecked submit.
     */
    private boolean couponLargeShown;

    /**
     * Limits the pre-deposit gift exposure event to one per presenter.
     */
    public boolean preDepositGiftExposed = false;
    public String promotionType = "";
    public int entryType = 0;
    public String promotionIns;
    public String promotionConnect;
    /**
     * Face value to preselect when a number's list arrives. It starts from
     * ChargePresenter.getAmount and then follows each phone SKU the user picks.
     */
    public String defaultFacePrice;

    /**
     * Registers this presenter as the submit, charge, number and close callback on the
     * ChargePresenter singleton, and copies the starting amount and type from it. getChargeType2
     * returning 1 selects data packs, and any other value selects phone credit.
     */
    public PhoneFlowChargePresenter(Activity activity) {
        this.activity = (FragmentActivity) activity;
        ChargePresenter main = ChargePresenter.getInstance();
        main.setSubmitListener(this);
        main.setChargeCallback(this);
        main.setNumberCallback(this);
        main.setCloseCallback(this);
        defaultFacePrice = main.getAmount();
        chargeType = main.getChargeType2() == 1 ? 1 : 0;
    }

    @Override
    protected IBaseUI createNullObject() {
        return new EmptyRechargeView();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
    }

    @Override
    protected void onDetach(IBaseUI ui) {
    }

    @Override
    protected void onSuspend() {
    }

    private IMyActivity host() {
        return (IMyActivity) activity;
    }

    private static ChargePresenter main() {
        return ChargePresenter.getInstance();
    }

    /**
     * 打开系统通讯录选择号码，结果回到 ChargeActivity.onActivityResult（请求码 1）
     */
    public static void startNumberPicker(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        // ACTION_PICK on the phone-number content URI lets the user choose one phone entry, and
        // the result comes back under REQUEST_PICK_CONTACT.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        try {
            // Starting the picker throws ActivityNotFoundException when no app handles the intent;
            // this catch turns that into a toast.
            activity.startActivityForResult(intent, REQUEST_PICK_CONTACT);
        } catch (Exception e) {
            ToastUtils.shortToast("无法打开通讯录");
        }
    }

    // ------------------------------------------------------------------ 类型

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int type) {
        // Also written to ChargePresenter so both sides agree on the current type.
        chargeType = type;
        main().setChargeType(type);
    }

    public boolean canSubmitPhoneOrder() {
        return main().isHfJdShowConfig();
    }

    public boolean canSubmitFlowOrder() {
        return main().isLlJdShowConfig();
    }

    // ------------------------------------------------------------------ 号码

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String number) {
        phoneNumber = number == null ? "" : number;
    }

    public void setPhoneName(String name) {
        phoneName = name == null ? "" : name;
    }

    /**
     * Stores only the name. The number goes to the UI, and phoneNumber is left as it was.
     */
    public void setPhoneNumberAndName2(String number, String name) {
        setPhoneName(name);
        getUI().showPhone(number);
        getUI().showCarrier(name);
    }

    /**
     * 输入满 11 位后：记住号码，查询运营商归属地和面值
     */
    public void lookupNameByNumber(String number) {
        // Empty input is ignored. Spaces are removed before the number is stored and sent, so "131
        // 2345 6789" becomes "13123456789".
        if (TextUtils.isEmpty(number)) {
            return;
        }
        number = number.replaceAll(" ", "");
        setPhoneNumber(number);
        setPhoneName(main().findContactName(number));
        // The type decides which list is requested, and the answer arrives later as a ChargeEvent.
        if (chargeType == 1) {
            queryRscFlowProduct();
        } else {
            queryPczPriceList();
        }
    }

    public void clearPhoneInput() {
        getUI().showPhone("");
        getUI().showCarrier("");
    }

    public void filterContacts(String input) {
        // input must not be null; its length goes to the UI along with the filtered contacts.
        getUI().showContacts(main().filterContacts(input), input.length());
    }

    /**
     * 输入框为空时显示最近充值号码
     */
    public void updatePczRecord2() {
        // The 0 tells the UI that the input is empty, so the stored recent numbers are shown.
        getUI().showContacts(main().phoneContacts, 0);
    }

    public void hideKeyboard() {
        main().getUI().hideSoftInput();
    }

    /**
     * A null mobile is sent as an empty string. The request is sent through fetchIgnoringResult,
     * and no event case here handles its answer.
     */
    public void requestRemoveRecord(String desMobile) {
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", desMobile == null ? "" : desMobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        interactor.fetchIgnoringResult(host(), "deletePczRecord", body);
    }

    public void requestNoticeConfig(String desMobile, int type) {
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", desMobile == null ? "" : desMobile);
            body.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The answer comes back as query_notice_config_success, which joins the notice contents
        // into one warning line.
        interactor.queryNoticeConfig(host(), "queryNoticeConfig", body);
    }

    public void requestPriceConfig(String facePrice) {
        JSONObject body = new JSONObject();
        try {
            body.put("facePrice", facePrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        interactor.queryPriceConfig(host(), "queryPriceConfig", body);
    }

    // ------------------------------------------------------------------ 面值

    public void queryPczPriceList() {
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the current phoneNumber even when it is empty. An answer without providerName is
        // then kept as the default list.
        interactor.searchPczList(host(), "searchPczList", body);
    }

    public void queryRscFlowProduct() {
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        interactor.searchRscFlowProduct(host(), "searchRscFlowProduct", body);
    }

    /**
     * For phone credit this drops the number's list and shows the default one, requesting it if it
     * has not arrived yet. For data packs it passes the flag on inverted.
     */
    public void updateDefaultGrid(boolean inputEmpty) {
        if (chargeType == 1) {
            updateDefaultFlowGrid(!inputEmpty);
            return;
        }
        pczPriceList = null;
        if (defaultPriceList != null) {
            getUI().showPriceList(defaultPriceList);
        } else {
            queryPczPriceList();
        }
    }

    /**
     * resetPriceState runs first, so the number's list is redrawn at position -1, with nothing
     * selected. The default list is shown instead when the input is empty or there is no number
     * list.
     */
    public void resetDefaultPhonePrice(boolean inputEmpty) {
        resetPriceState();
        if (!inputEmpty && pczPriceList != null) {
            getUI().showPriceListAt(pczPriceList, selectedPhonePosition);
        } else if (defaultPriceList != null) {
            getUI().showPriceList(defaultPriceList);
        }
    }

    /**
     * The flow list is forgotten only when there is no input, and the face detail area is cleared
     * either way.
     */
    public void updateDefaultFlowGrid(boolean hasInput) {
        resetPriceState();
        if (!hasInput) {
            rscFlowProduct = null;
        }
        getUI().showFaceProduct(null);
    }

    public void resetSubmitState() {
        main().setRefreshing(false);
    }

    /**
     * Clears the selections and offers of both types together, so switching type carries nothing
     * over. It then shows ¥0.00 and sets ChargePresenter's refreshing flag to false.
     */
    public void resetPriceState() {
        selectedSku = null;
        selectedPhonePosition = -1;
        phonePrice = -1;
        selectedFlowProduct = null;
        pczFavourableInfo = null;
        rscFavourableInfo = null;
        selectedPhoneCoupon = null;
        selectedRscCoupon = null;
        main().updateActionPrice("¥0.00");
        main().setRefreshing(false);
    }

    /**
     * Face value parsed by ChargeUtil.parsePrice from the SKU's string, or 0 when no SKU is
     * selected.
     */
    public double getFacePrice() {
        if (selectedSku != null) {
            return ChargeUtil.parsePrice(selectedSku.facePrice);
        }
        return 0;
    }

    /**
     * sku must not be null. Picking a SKU throws away its price and offers until the
     * searchPczPrice answer arrives; handlePrice then stores the price and asks for offers.
     * indexOf gives -1 for a SKU that is not in the number list.
     */
    public void onPhoneSkuSelected(PczPriceList.SkuListEntity sku) {
        selectedSku = sku;
        phonePrice = -1;
        pczFavourableInfo = null;
        selectedPhoneCoupon = null;
        if (pczPriceList != null && pczPriceList.getSkuList() != null) {
            selectedPhonePosition = pczPriceList.getSkuList().indexOf(sku);
        }
        // Remembered so that a later list for another number preselects the same face value.
        defaultFacePrice = sku.facePrice;
        getUI().resetCouponsAndBeanUI();
        main().setRefreshing(false);
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", phoneNumber);
            body.put("skuId", sku.skuId);
            body.put("facePrice", sku.facePrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        interactor.searchPczPrice(host(), "searchPczPrice", body);
    }

    public void onFlowProductSelected(FlowProduct product) {
        // Flow products carry their own price, so the total can be updated at once. Coupon and
        // bean offers are fetched only for a logged-in user.
        selectedFlowProduct = product;
        rscFavourableInfo = null;
        selectedRscCoupon = null;
        getUI().resetCouponsAndBeanUI();
        updateTotal();
        if (LoginUserBase.hasLogin()) {
            queryRscFavourable(product.skuId);
        }
    }

    /**
     * 自定义金额弹框：确定 -> setCustomChargeValue2，取消 -> showErrorCode（恢复原选中）
     */
    public void showPriceDialog(int oldPosition, int position, ChargeCallback callback) {
        main().getUI().showCustomInputDialog(oldPosition, position, callback);
    }

    /**
     * 自定义金额（元，最多两位小数，不超过 500）
     */
    public void setCustomChargeValue2(String value) {
        // Works on the number's list when there is one, and on the default list otherwise.
        PczPriceList list = pczPriceList != null ? pczPriceList : defaultPriceList;
        double amount = ChargeUtil.parsePrice(value);
        // Accepts only amounts above 0 and at most 500; !(amount > 0) also rejects NaN. On
        // rejection the grid is redrawn at the previous selection.
        if (list == null || list.getSkuList() == null || !(amount > 0) || amount > 500) {
            ToastUtils.shortToast("请输入正确的充值金额");
            getUI().showPriceListAt(list, selectedPhonePosition);
            return;
        }
        PczPriceList.SkuListEntity custom = null;
        // The loop does not stop at the first match, so when several SKUs are marked custom the
        // last one is used.
        for (PczPriceList.SkuListEntity sku : list.getSkuList()) {
            if (sku != null && sku.custom) {
                custom = sku;
            }
        }
        if (custom == null) {
            return;
        }
        // The typed amount is written onto the custom SKU itself, so this list entry now shows it
        // and sends it as its facePrice.
        custom.facePrice = ChargeUtil.formatAmountString(value);
        custom.customFacePrice = (float) amount;
        custom.flag = true;
        selectedPhonePosition = list.getSkuList().indexOf(custom);
        getUI().showPriceListAt(list, selectedPhonePosition);
        // Without a number the custom amount is only shown, not priced.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.shortToast("请先输入手机号码");
            return;
        }
        onPhoneSkuSelected(custom);
    }

    @Override
    public void showMessage(String msg) {
        // Confirming the custom-amount dialog arrives here as a ChargeCallback message and is
        // handled as a custom amount.
        setCustomChargeValue2(msg);
    }

    @Override
    public void showErrorCode(int oldPosition) {
        // Cancelling that dialog redraws the grid at the position that was selected before the
        // dialog opened.
        PczPriceList list = pczPriceList != null ? pczPriceList : defaultPriceList;
        getUI().showPriceListAt(list, oldPosition);
    }

    // ------------------------------------------------------------------ 优惠

    public void queryPczFavourable() {
        // Runs only once a SKU has its price and the user is logged in. The price goes out in fen
        // as jdPrice.
        if (selectedSku == null || phonePrice < 0 || !LoginUserBase.hasLogin()) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", phoneNumber);
            body.put("skuId", selectedSku.skuId);
            body.put("jdPrice", phonePrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        interactor.queryPczFavourableInfo(host(), "queryPczFavourableInfo", body);
    }

    public void queryRscFavourable(long skuId) {
        // Non-positive SKU ids and logged-out users send nothing.
        if (skuId <= 0 || !LoginUserBase.hasLogin()) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("skuId", skuId);
            body.put("mobile", phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        interactor.getRscFavourableInfo(host(), "getRscFavourableInfo", body);
    }

    /**
     * Records both switch states, sends the coupon state to the UI with the current coupon id and
     * flow SKU id, and then recalculates the total.
     */
    public void updateUsageState(boolean bean, boolean coupon, boolean couponWas) {
        beanChecked = bean;
        couponChecked = coupon;
        getUI().showCouponChecked(coupon, couponKey(), selectedFlowProduct == null ? 0 : selectedFlowProduct.skuId);
        updateTotal();
    }

    /**
     * Id of the current type's selected coupon, or an empty string when there is none. The same
     * value goes into couponIds when the order is submitted.
     */
    private String couponKey() {
        Coupons c = chargeType == 1 ? selectedRscCoupon : selectedPhoneCoupon;
        return c == null ? "" : c.id;
    }

    public ArrayList<Coupons> getAvailablePhoneCoupons() {
        return splitCoupons(true);
    }

    public ArrayList<Coupons> getUnavailablePhoneCoupons() {
        return splitCoupons(false);
    }

    /**
     * A coupon counts as usable when its quota is no more than ChargeUtil.fenToYuan(phonePrice),
     * so the two calls produce disjoint lists. For example, if that value is 29.7, a quota-20
     * coupon is usable and a quota-30 coupon is not.
     */
    private ArrayList<Coupons> splitCoupons(boolean usable) {
        ArrayList<Coupons> out = new ArrayList<>();
        if (pczFavourableInfo != null && pczFavourableInfo.dxqInfos != null) {
            double price = ChargeUtil.fenToYuan(phonePrice);
            for (Coupons c : pczFavourableInfo.dxqInfos) {
                if (c != null && (c.quota <= price) == usable) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    public Coupons getSelectedPhoneCoupon() {
        return selectedPhoneCoupon;
    }

    public Coupons getPhoneCouponInUse() {
        return ChargeUtil.pickBestCoupon(getAvailablePhoneCoupons(), ChargeUtil.fenToYuan(phonePrice));
    }

    public ArrayList<Coupons> getAvailableRscCoupons() {
        // Unlike the phone lists, the flow lists arrive already split in the offer answer and are
        // returned as they are, without copying.
        return rscFavourableInfo == null || rscFavourableInfo.availableCoupons == null ? new ArrayList<Coupons>() : rscFavourableInfo.availableCoupons;
    }

    public ArrayList<Coupons> getUnavailableRscCoupons() {
        return rscFavourableInfo == null || rscFavourableInfo.unavailableCoupons == null ? new ArrayList<Coupons>() : rscFavourableInfo.unavailableCoupons;
    }

    public Coupons getSelectedRscCoupon() {
        return selectedRscCoupon;
    }

    public Coupons getRscCouponInUse() {
        // The flow price in fen is divided by 100d before coupons are compared, so 1000 fen
        // becomes 10.0.
        return ChargeUtil.pickBestCoupon(getAvailableRscCoupons(), priceFen() / 100d);
    }

    public void exposePreDepositGift() {
        // Fires at most once per presenter, and only when the number's list carries ad content.
        if (!preDepositGiftExposed && pczPriceList != null && pczPriceList.cfsData != null
                && !TextUtils.isEmpty(pczPriceList.cfsData.adContent)) {
            preDepositGiftExposed = true;
            JDMtaUtils.onClickWithPageId(activity, "Recharge_PreDepositGiftExpo", "PhoneFlowChargeFragment", "Charge_HomeMain");
        }
    }

    public void exposeAmountSlogan() {
        JDMtaUtils.onClickWithPageId(activity, "Recharge_AmountSloganExpo", "PhoneFlowChargeFragment", "Charge_HomeMain");
    }

    /** 当前商品价格（分），未选时为 -1 */
    long priceFen() {
        // For data packs the price comes from the chosen product's price string via
        // parseAmountToFen. For phone credit it is the separately fetched phonePrice.
        if (chargeType == 1) {
            return selectedFlowProduct == null ? -1 : ChargeUtil.parseAmountToFen(selectedFlowProduct.price);
        }
        return selectedSku == null ? -1 : phonePrice;
    }

    /** 京豆抵扣（分） */
    long beanDeductionFen() {
        long price = priceFen();
        // Nothing is deducted while the switch is off or while the price is unknown or zero.
        if (!beanChecked || price <= 0) {
            return 0;
        }
        if (chargeType == 1) {
            // For flow, the smaller of the bean balance, maxUse and the price is deducted directly
            // as fen, and only when getRscStatus returns 0.
            if (rscFavourableInfo == null || ChargeUtil.getRscStatus(rscFavourableInfo, (int) price) != 0) {
                return 0;
            }
            return Math.max(0, Math.min(Math.min(rscFavourableInfo.jingdouBanlance, rscFavourableInfo.maxUse), price));
        }
        if (pczFavourableInfo == null || pczFavourableInfo.beans == null
                || ChargeUtil.checkBeanStatus(pczFavourableInfo.beans, ChargeUtil.fenToYuan(price)) != 0) {
            return 0;
        }
        PczFavourableInfo.BeansBean beans = pczFavourableInfo.beans;
        // For phone, at most min(balance, useJingdouMaxCount) beans are worth count * 100 / rate
        // fen, and rate falls back to 100 when it is not positive. Example: balance 5000, max
        // 3000, rate 1000 and price 2970 give count 3000 and a deduction of 300 fen.
        int rate = beans.exchangeRate > 0 ? beans.exchangeRate : 100;
        long count = Math.min(beans.balance, beans.useJingdouMaxCount);
        return Math.max(0, Math.min(count * 100 / rate, price));
    }

    /** 优惠券抵扣（分） */
    long couponDeductionFen() {
        Coupons c = chargeType == 1 ? selectedRscCoupon : selectedPhoneCoupon;
        if (!couponChecked || c == null) {
            return 0;
        }
        // discount is treated as yuan and rounded to fen, so 5.5 becomes 550.
        return Math.round(c.discount * 100);
    }

    /** 应付（分）：价格减去优惠券或京豆，不小于 0 */
    long payFen() {
        // An unknown price comes back as -1. Otherwise both deductions are subtracted and the
        // result is floored at 0: a price of 1000 with a coupon of 800 and beans of 300 gives 0,
        // not -100.
        long price = priceFen();
        if (price < 0) {
            return -1;
        }
        return Math.max(0, price - couponDeductionFen() - beanDeductionFen());
    }

    /**
     * An unknown price shows ¥0.00 with refreshing off. A known price shows the formatted amount,
     * and refreshing is turned on only when the number has exactly 11 characters.
     */
    private void updateTotal() {
        long pay = payFen();
        if (pay < 0) {
            main().updateActionPrice("¥0.00");
            main().setRefreshing(false);
            return;
        }
        main().updateActionPrice("¥" + ChargeUtil.formatFenAsYuan(pay));
        main().setRefreshing(phoneNumber.length() == 11);
    }

    /**
     * The current type's selected coupon sets couponChecked and chooses one of three labels. With
     * a coupon the label shows its discount; otherwise it shows the number of usable coupons; with
     * none usable it says so, adding the unusable count in brackets when it is above 0.
     */
    private void showCoupons(List<Coupons> usable, int unusable) {
        Coupons best = selectedCoupon();
        if (chargeType == 1) {
            selectedRscCoupon = best;
        } else {
            selectedPhoneCoupon = best;
        }
        couponChecked = best != null;
        if (best != null) {
            getUI().showCouponState("已选1张，可抵<font color='#f23030'>¥" + ChargeUtil.formatAmountString(String.valueOf(best.discount)) + "</font>", true, true);
        } else if (usable != null && usable.size() > 0) {
            getUI().showCouponState(usable.size() + "张可用", true, false);
        } else {
            getUI().showCouponState("无可用优惠券" + (unusable > 0 ? "（" + unusable + "张不可用）" : ""), false, false);
        }
        getUI().showCouponChecked(couponChecked, couponKey(), selectedFlowProduct == null ? 0 : selectedFlowProduct.skuId);
    }

    private Coupons selectedCoupon() {
        return chargeType == 1 ? selectedRscCoupon : selectedPhoneCoupon;
    }

    /**
     * For data packs the count and its value in fen are the same number, as in beanDeductionFen.
     * For phone credit the count is capped at price * rate / 100 beans and shown as count * 100 /
     * rate fen. For example, rate 100, price 2970, balance 5000 and max 3000 give 2970 beans worth
     * 2970 fen.
     */
    private void showBeans() {
        long price = priceFen();
        if (chargeType == 1) {
            int status = ChargeUtil.getRscStatus(rscFavourableInfo, (int) price);
            long count = rscFavourableInfo == null ? 0 : Math.min(Math.min(rscFavourableInfo.jingdouBanlance, rscFavourableInfo.maxUse), price);
            showBeanState(status, count, count, rscFavourableInfo == null ? "" : rscFavourableInfo.minifaceAmountTxt);
        } else {
            PczFavourableInfo.BeansBean beans = pczFavourableInfo == null ? null : pczFavourableInfo.beans;
            int status = ChargeUtil.checkBeanStatus(beans, ChargeUtil.fenToYuan(price));
            int rate = beans == null || beans.exchangeRate <= 0 ? 100 : beans.exchangeRate;
            long count = beans == null ? 0 : Math.min(Math.min(beans.balance, beans.useJingdouMaxCount), price * rate / 100);
            showBeanState(status, count, count * 100 / rate, beans == null ? "" : beans.minMoneyText);
        }
    }

    /**
     * The boolean passed to the UI is true only for status 0. Status 2 uses the server's
     * minimum-amount text when there is one.
     */
    private void showBeanState(int status, long count, long fen, String minText) {
        switch (status) {
            case 0:
                getUI().updateJdBeanInfo("可用" + count + "京豆，抵<font color='#f23030'>¥" + ChargeUtil.formatFenAsYuan(fen) + "</font>", true);
                break;
            case 2:
                getUI().updateJdBeanInfo(TextUtils.isEmpty(minText) ? "未达到京豆使用门槛" : minText, false);
                break;
            case 3:
                getUI().updateJdBeanInfo("本月京豆使用已达上限", false);
                break;
            default:
                getUI().updateJdBeanInfo("暂无可用京豆", false);
                break;
        }
    }

    // ------------------------------------------------------------------ ChargePresenter 的回调

    @Override
    public void onConfirm() {
        Log.d(TAG, "keyboard shown");
    }

    @Override
    public void onCancel() {
        Log.d(TAG, "keyboard hidden");
    }

    @Override
    public void onResult(String value) {
        // 相似号码提示中选择"更换号码"
        if (!TextUtils.isEmpty(value)) {
            getUI().showPhone(value);
        }
    }

    @Override
    public void onAction() {
        getUI().showContacts((List<Contact.ContactBean>) null, 0);
    }

    /**
     * 提交订单。checked 为 false 时先校验号码和面值，再做相似/陌生号码检查；
     * 为 true 时（检查已过或已确认）下单，password/pwdType 为虚拟资产密码（1 长密码，2 短密码，-1 无）
     */
    @Override
    public void onSelect(int type, String password, int pwdType, boolean checked, boolean flag) {
        Log.d(TAG, "onSelect()...type=" + type + ", pwdType=" + pwdType + ", checked=" + checked);
        // Without login, the login flow runs with a refresh runnable for the current type, and the
        // arguments of this call are not used.
        if (!LoginUserBase.hasLogin()) {
            LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) activity,
                    chargeType == 1 ? new SkuRefreshRunnable(this) : new PhoneFlowRefreshRunnable(this));
            return;
        }
        // First pass: check the number and price, then hand the number to ChargePresenter for the
        // similar-number check. The order is sent only on a later call that has checked set to
        // true.
        if (!checked) {
            couponLargeShown = false;
            String error = checkOrder(phoneNumber, priceFen());
            if (error != null) {
                ToastUtils.shortToast(error);
                return;
            }
            main().suggestSimilarNumber(phoneNumber);
            return;
        }
        // A coupon worth more than the price shows one warning dialog per submit. The next
        // confirmed call passes because couponLargeShown is then true.
        if (couponChecked && couponDeductionFen() > priceFen() && !couponLargeShown) {
            couponLargeShown = true;
            main().showJingCouponLargeDialog();
            return;
        }
        boolean assets = couponDeductionFen() > 0 || beanDeductionFen() > 0;
        boolean shortPwd = chargeType == 1 ? rscFavourableInfo != null && rscFavourableInfo.shortPwdActive
                : pczFavourableInfo != null && pczFavourableInfo.shortPwdActive;
        boolean longPwd = chargeType == 1 ? rscFavourableInfo != null && rscFavourableInfo.longPwdActive
                : pczFavourableInfo != null && pczFavourableInfo.longPwdActive;
        // When coupons or beans would be used, a short or long payment password is active and no
        // password type was given, the safety dialog is shown instead of ordering.
        if (assets && pwdType == -1 && (shortPwd || longPwd)) {
            // The current type's offer object is non-null here, because shortPwd or longPwd can
            // only be true when it exists.
            String findUrl = chargeType == 1 ? (rscFavourableInfo.payConfig == null ? "" : rscFavourableInfo.payConfig.url)
                    : (pczFavourableInfo.payConfig == null ? "" : pczFavourableInfo.payConfig.url);
            String openUrl = chargeType == 1 ? rscFavourableInfo.openPay : pczFavourableInfo.openPay;
            main().getUI().showSafetyDialog(shortPwd, longPwd, findUrl, openUrl, "");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", phoneNumber);
            // Coupon ids are sent only while the coupon switch is on.
            body.put("couponIds", couponChecked ? couponKey() : "");
            long beans = beanDeductionFen();
            body.put("useJdBean", beans > 0);
            if (chargeType == 1) {
                body.put("skuId", selectedFlowProduct.skuId);
                body.put("jdBeanCount", beans);
                body.put("pwdActive", shortPwd || longPwd);
                body.put("confirmSimilar", true);
            } else {
                body.put("skuId", selectedSku.skuId);
                body.put("facePrice", selectedSku.facePrice);
                // beans holds fen. Phone orders turn it back into a bean count with beans * rate /
                // 100, while flow orders send the fen value as it is. Example: at rate 1000, 300
                // fen becomes 3000 beans.
                int rate = pczFavourableInfo == null || pczFavourableInfo.beans == null || pczFavourableInfo.beans.exchangeRate <= 0
                        ? 100 : pczFavourableInfo.beans.exchangeRate;
                body.put("jdBeanCount", beans * rate / 100);
                body.put("pwdType", pwdType);
            }
            // The password is sent only when a positive pwdType comes with it, and then only as
            // the hash from ChargeUtil.md5Hash.
            if (!TextUtils.isEmpty(password) && pwdType > 0) {
                body.put("payPwd", ChargeUtil.md5Hash(password));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The answer comes back as type_submit_rsc_flow_order or type_submit_pcz_order and is
        // passed to handleOrder.
        if (chargeType == 1) {
            interactor.submitRscFlowOrder(host(), "submitRscFlowOrder", body);
        } else {
            interactor.submitPczOrder(host(), "submitPczOrder", body);
        }
    }

    /**
     * 下单前的检查：号码 11 位、以 1 开头，已选面值；通过时为 null
     */
    static String checkOrder(String number, long priceFen) {
        // The whole string must be 1 followed by exactly ten digits, so a number that still has
        // spaces or a country prefix fails.
        if (number == null || !number.matches("1\\d{10}")) {
            return "请输入正确的手机号码";
        }
        // A price of -1 means no face value has been chosen or its price has not arrived.
        if (priceFen < 0) {
            return "请选择充值面额";
        }
        return null;
    }

    // ------------------------------------------------------------------ 事件

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent baseEvent) {
        // Only ChargeEvents that carry a bundle are handled, and each case reads its parcelable
        // under the event type as its key.
        if (!(baseEvent instanceof ChargeEvent)) {
            return;
        }
        ChargeEvent event = (ChargeEvent) baseEvent;
        Bundle bundle = event.getBundle();
        if (bundle == null) {
            return;
        }
        switch (event.getType()) {
            case "type_search_pcz_list_success":
                handlePriceList((PczPriceList) bundle.getParcelable(event.getType()));
                break;
            case "type_search_pcz_price_success":
                handlePrice((PczPrice) bundle.getParcelable(event.getType()));
                break;
            case "type_query_pcz_fav_info_success":
                // The offer is stored even when the type has changed in the meantime, but coupons
                // and beans are redrawn only for the matching type. The total is refreshed either
                // way.
                pczFavourableInfo = bundle.getParcelable(event.getType());
                if (chargeType == 0 && pczFavourableInfo != null) {
                    // Each time offers arrive, the best usable coupon for the current price
                    // replaces any earlier choice.
                    selectedPhoneCoupon = getPhoneCouponInUse();
                    showCoupons(getAvailablePhoneCoupons(), getUnavailablePhoneCoupons().size());
                    showBeans();
                }
                updateTotal();
                break;
            case "type_search_rsc_flow_product_success":
                handleFlowProduct((RscFlowProduct) bundle.getParcelable(event.getType()));
                break;
            case "type_get_rsc_fav_info_success":
                rscFavourableInfo = bundle.getParcelable(event.getType());
                if (chargeType == 1 && rscFavourableInfo != null) {
                    selectedRscCoupon = getRscCouponInUse();
                    showCoupons(getAvailableRscCoupons(), getUnavailableRscCoupons().size());
                    showBeans();
                }
                updateTotal();
                break;
            case "query_notice_config_success":
                QueryNoticeConfig notice = bundle.getParcelable(event.getType());
                // Non-empty notice contents are joined with four spaces, and an empty warning is
                // shown when there are none.
                StringBuilder text = new StringBuilder();
                if (notice != null && notice.notices != null) {
                    for (QueryNoticeConfig.Notice n : notice.notices) {
                        if (n != null && !TextUtils.isEmpty(n.content)) {
                            text.append(text.length() > 0 ? "    " : "").append(n.content);
                        }
                    }
                }
                main().getUI().showWarning(text.toString());
                break;
            case "type_send_coupon_phone":
                // A coupon picked on the coupon page; a null pick turns the coupon switch off.
                selectedPhoneCoupon = bundle.getParcelable(event.getType());
                couponChecked = selectedPhoneCoupon != null;
                showCoupons(getAvailablePhoneCoupons(), getUnavailablePhoneCoupons().size());
                updateTotal();
                break;
            case "type_send_coupon_flow":
                selectedRscCoupon = bundle.getParcelable(event.getType());
                couponChecked = selectedRscCoupon != null;
                showCoupons(getAvailableRscCoupons(), getUnavailableRscCoupons().size());
                updateTotal();
                break;
            case "type_intent_pick_phone_number":
                Contact.ContactBean bean = bundle.getParcelable(event.getType());
                if (bean != null) {
                    // The picked number is normalised by ChargeUtil before it is shown.
                    setPhoneNumberAndName2(ChargeUtil.normalizePhoneNumber(bean.number), bean.name);
                }
                break;
            case "type_submit_pcz_order":
                // The second argument is sent as orderType in the payment parameters.
                handleOrder((Order) bundle.getParcelable(event.getType()), "37");
                break;
            case "type_submit_rsc_flow_order":
                handleOrder((Order) bundle.getParcelable(event.getType()), "38");
                break;
            default:
                break;
        }
    }

    private void handlePriceList(PczPriceList list) {
        if (list == null) {
            ToastUtils.shortToast("网络不给力，请稍后再试");
            return;
        }
        // A list without providerName was fetched without a number and becomes the default list.
        // It is shown only while no number is entered and phone credit is active.
        if (TextUtils.isEmpty(list.providerName)) {
            // 未输入号码时的默认面值
            defaultPriceList = list;
            if (TextUtils.isEmpty(phoneNumber) && chargeType == 0) {
                getUI().showPriceList(list);
            }
            return;
        }
        // A number's list that arrives after a switch to data packs is ignored.
        if (chargeType != 0) {
            return;
        }
        // An errorCode other than empty or "0" is a failure, and its message goes to both the
        // carrier line and a toast.
        if (!TextUtils.isEmpty(list.errorCode) && !"0".equals(list.errorCode)) {
            getUI().showCarrier(list.errorMessage);
            ToastUtils.shortToast(list.errorMessage);
            return;
        }
        pczPriceList = list;
        promotionIns = list.promotionIns;
        promotionConnect = list.promotionConnect;
        // The carrier line is the contact name plus a space when known, then area and provider,
        // with null parts left out.
        getUI().showCarrier((TextUtils.isEmpty(phoneName) ? "" : phoneName + " ")
                + (list.areaName == null ? "" : list.areaName) + (list.providerName == null ? "" : list.providerName));
        int position = -1;
        List<PczPriceList.SkuListEntity> skus = list.getSkuList();
        // Preselects the flagged, non-custom SKU whose facePrice equals defaultFacePrice. The loop
        // does not stop early, so the last match wins.
        if (skus != null && !TextUtils.isEmpty(defaultFacePrice)) {
            for (int i = 0; i < skus.size(); i++) {
                PczPriceList.SkuListEntity sku = skus.get(i);
                if (sku != null && sku.flag && !sku.custom && defaultFacePrice.equals(sku.facePrice)) {
                    position = i;
                }
            }
        }
        selectedPhonePosition = position;
        getUI().showPriceListAt(list, position);
        if (position >= 0) {
            // skus is non-null here, because position can only move off -1 inside the loop.
            onPhoneSkuSelected(skus.get(position));
        } else {
            resetPriceState();
        }
    }

    private void handlePrice(PczPrice price) {
        // Answers for any SKU other than the current one are dropped without a toast, so a late
        // answer for an earlier pick cannot set the price. An answer for the current SKU whose
        // flag is false shows the unavailable toast.
        if (price == null || selectedSku == null || price.skuId != selectedSku.skuId || !price.flag) {
            if (price != null && selectedSku != null && price.skuId == selectedSku.skuId) {
                ToastUtils.shortToast("该面值暂不可充值，请选择其他面值");
            }
            return;
        }
        // The price is stored first because both updateTotal and queryPczFavourable read
        // phonePrice.
        phonePrice = price.jdPrice;
        updateTotal();
        queryPczFavourable();
    }

    private void handleFlowProduct(RscFlowProduct rsc) {
        if (rsc == null) {
            ToastUtils.shortToast("网络不给力，请稍后再试");
            return;
        }
        if (chargeType != 1) {
            return;
        }
        // Stored before the empty-number check, so the area and carrier codes are kept even for
        // the default grid.
        rscFlowProduct = rsc;
        rscAreaCode = rsc.areaCode;
        mutCode = rsc.mutCode;
        specialProduct = null;
        if (TextUtils.isEmpty(phoneNumber)) {
            // Without a number the grid is shown with nothing selected, and the price state is
            // left as it is.
            getUI().showFlowProduct(rsc, ChargeUtil.getFaceLayoutType(rsc.faceProducts), -1);
            return;
        }
        getUI().showCarrier((TextUtils.isEmpty(phoneName) ? "" : phoneName + " ")
                + (rsc.areaName == null ? "" : rsc.areaName) + (rsc.mutName == null ? "" : rsc.mutName));
        int position = -1;
        // Preselects the non-special group whose faceAmount equals ChargePresenter's selected
        // index, skipping flagged and empty groups, and the last match wins. Special groups only
        // supply specialProduct.
        int wanted = main().getSelectedIndex();
        if (rsc.faceProducts != null) {
            for (int i = 0; i < rsc.faceProducts.size(); i++) {
                RscFlowProduct.FaceProductsBean face = rsc.faceProducts.get(i);
                if (face == null) {
                    continue;
                }
                if (face.isSpecial) {
                    if (face.products != null && face.products.size() > 0) {
                        specialProduct = face.products.get(0);
                    }
                } else if (face.faceAmount == wanted && !face.flag && face.products != null && face.products.size() > 0) {
                    position = i;
                }
            }
        }
        getUI().showFlowProduct(rsc, ChargeUtil.getFaceLayoutType(rsc.faceProducts), position);
        if (position >= 0) {
            RscFlowProduct.FaceProductsBean face = rsc.faceProducts.get(position);
            getUI().showFaceProduct(face);
            // The group's first product becomes the selection, which updates the total and fetches
            // offers.
            onFlowProductSelected(face.products.get(0));
        } else {
            getUI().showFaceProduct(null);
            resetPriceState();
        }
    }

    private void handleOrder(Order order, String orderType) {
        if (order == null) {
            ToastUtils.shortToast("订单提交失败，请重试");
            return;
        }
        // Error codes "pwd" and "1001" keep the input and show a hint. Any other failure clears
        // the input and shows the server message as a toast, or a default message.
        if (!TextUtils.isEmpty(order.errorCode) && !"0".equals(order.errorCode)) {
            if ("pwd".equals(order.errorCode) || "1001".equals(order.errorCode)) {
                main().getUI().showHint(order.errorMessage);
            } else {
                main().getUI().clearInput();
                ToastUtils.shortToast(TextUtils.isEmpty(order.errorMessage) ? "订单提交失败，请重试" : order.errorMessage);
            }
            return;
        }
        main().getUI().clearInput();
        // After a successful submit the record list is marked for refresh and queried again before
        // payment starts.
        ChargeUtil.needRefresh = true;
        main().queryPczRecord();
        // An amount of zero needs no payment, so the success page URL is opened in a web activity
        // instead.
        if (order.money == 0) {
            Bundle webBundle = new Bundle();
            webBundle.putBoolean("isUseRightButton", false);
            webBundle.putString("url", order.paySuccessUrl);
            DeepLinkCommonHelper.startWebActivity(activity, webBundle, true);
            return;
        }
        JDJSONObject payParams = new JDJSONObject();
        try {
            payParams.put("orderId", order.orderId);
            payParams.put("orderTypeCode", "0");
            payParams.put("orderType", orderType);
            // order.money is formatted with formatFenAsYuan before being sent as payablePrice.
            payParams.put("payablePrice", ChargeUtil.formatFenAsYuan(order.money));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Flow and phone payments use different result listeners, and each one holds this
        // presenter.
        if (chargeType == 1) {
            PayUtils.doPay(activity, payParams, new PhoneFlowPayLogListener(this));
        } else {
            PayUtils.doPay(activity, payParams, new PhoneFlowPayListener(this));
        }
    }
}
