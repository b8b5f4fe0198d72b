/*
 * Drives the data-package drawer through three gateway round trips, each answered by a ChargeEvent
 * on the main thread: loadProducts lists packages, refreshPrice asks for the coupons and bean
 * balance of the selected package, and submitOrder places the order whose answer starts payment.
 * Each request sets its own waiting flag so that answers asked for by other pages are dropped, and
 * onCloseClick clears them all. The selection state feeds getPayPrice, which showTotal redraws
 * after each change. refreshPrice does nothing until a product is selected, and submitOrder
 * refuses to send without a product and a phone number from bindPhone.
 */
package com.jd.lib.charge.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.entity.Coupons;
import com.jd.lib.charge.entity.FlowProduct;
import com.jd.lib.charge.entity.Order;
import com.jd.lib.charge.entity.RscFavourableInfo;
import com.jd.lib.charge.entity.SpecialProduct;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.interactor.ChargeInteractor2;
import com.jd.lib.charge.interactor.SpecialProductInteractor;
import com.jd.lib.charge.mvp.view.EmptyChargeFlowView;
import com.jd.lib.charge.mvp.view.IChargeFlowView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 流量包抽屉的业务逻辑：查询流量包（searchSpecialProduct），选中后查询优惠券/京豆（getRscFavourableInfo），
 * 计算实付金额，提交订单（submitRscFlowOrder）并去支付。
 * 价格单位：FlowProduct.price 为元（字符串），优惠券 discount 为元，京豆 100 个抵 1 元。
 */
public final class ChargeFlowPresenter extends BasePresenter<IChargeFlowView> {

    private static final String TAG = "Charge-ChargeFlowPresenter";

    private final Activity activity;
    private final SpecialProductInteractor productModel = new SpecialProductInteractor();
    private final ChargeInteractor2 model = new ChargeInteractor2();

    private String phoneNumber;
    private String phoneName;
    /**
     * -1 until loadFlowList; only the value 4 changes behaviour here, making an empty list an
     * error.
     */
    private int flowType = -1;
    private FlowProduct selectedProduct;
    /**
     * Sent as skuId; set by selectSku alone, so nothing here ties it to selectedProduct.
     */
    private long selectedSku;
    private RscFavourableInfo favourableInfo;
    private Coupons selectedCoupon;
    private boolean useBean;
    private boolean useCoupon;
    /** Set while this drawer waits for an answer, so answers asked for by other pages are ignored. */
    private boolean waitingProducts;
    /** A favourable query is out; one at a time, so that its answer is the selected package's. */
    private int waitingFavourable;
    /** The selection changed while a query was out: ask again when it is answered. */
    private boolean favourableStale;
    /**
     * Set by submitOrder and cleared on the answer or on close, so each order answer is handled
     * once.
     */
    private boolean waitingOrder;

    public ChargeFlowPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected IBaseUI createNullObject() {
        return new EmptyChargeFlowView();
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

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Events without a type cannot match any branch, so they are dropped before the bundle is
        // read.
        if (!(event instanceof ChargeEvent) || event.getType() == null) {
            return;
        }
        Bundle data = event.getBundle();
        String type = event.getType();
        if ("type_search_special_product".equals(type) && waitingProducts) {
            waitingProducts = false;
            SpecialProduct sp = data == null ? null : (SpecialProduct) data.getParcelable(type);
            onProducts(sp);
        } else if ("type_get_rsc_fav_info_success".equals(type) && waitingFavourable > 0) {
            // Reset to 0 rather than decremented; refreshPrice only increments it from 0, so at
            // most one query is outstanding.
            waitingFavourable = 0;
            // The answer was priced for an older selection, so it is thrown away and a query for
            // the current product is sent. Example: select package A, then B before A's answer;
            // A's answer triggers a new query with B's price.
            if (favourableStale) {
                favourableStale = false;
                refreshPrice();
                return;
            }
            RscFavourableInfo info = data == null ? null : (RscFavourableInfo) data.getParcelable(type);
            onFavourableInfo(info);
        } else if ("type_submit_rsc_flow_order".equals(type) && waitingOrder) {
            waitingOrder = false;
            Order order = data == null ? null : (Order) data.getParcelable(type);
            onOrder(order);
        } else if ("type_send_coupon_flow".equals(type)) {
            // 优惠券页面选好的券（可为空 = 不使用）
            Coupons coupon = data == null ? null : (Coupons) data.getParcelable(type);
            // A null coupon means none was picked; picking one turns beans off, since only one
            // discount applies.
            selectedCoupon = coupon;
            useCoupon = coupon != null;
            if (useCoupon) {
                useBean = false;
            }
            showFavourable();
        }
    }

    public void bindPhone(String number, String name) {
        // Spaces are stripped, so "138 1234 5678" is sent as "13812345678".
        this.phoneNumber = number == null ? null : number.replaceAll(" ", "");
        this.phoneName = name;
    }

    public void loadFlowList(int flowType) {
        this.flowType = flowType;
    }

    public void selectProduct(FlowProduct product) {
        // The reference check handles null against null; equals is only called on a non-null
        // product. A different package drops the coupon and favourable info because they were
        // priced for the old one.
        if (product != selectedProduct && (product == null || !product.equals(selectedProduct))) {
            // 换了流量包，优惠券要重新选
            selectedCoupon = null;
            favourableInfo = null;
        }
        this.selectedProduct = product;
    }

    public void selectSku(long skuId) {
        this.selectedSku = skuId;
    }

    /** 查询该地区、该运营商的流量包；flowType 5 的页面只展示同面额的（由页面过滤）。 */
    public void loadProducts(int areaCode, int mutCode, int faceAmount) {
        JSONObject params = new JSONObject();
        try {
            params.put("areaCode", areaCode);
            params.put("mutCode", mutCode);
            // A face amount of 0 or less leaves out the filter, so packages of every face value
            // come back.
            if (faceAmount > 0) {
                params.put("faceAmount", faceAmount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        waitingProducts = true;
        productModel.searchSpecialProduct((IMyActivity) activity, "searchSpecialProduct", params);
    }

    private void onProducts(SpecialProduct sp) {
        if (sp == null || sp.specialProducts == null) {
            getUI().showErrorView(true);
            return;
        }
        // For other flow types an empty list is shown as a list; only type 4 treats it as an
        // error.
        if (sp.specialProducts.isEmpty() && flowType == 4) {
            getUI().showErrorView(true);
            return;
        }
        getUI().showErrorView(false);
        getUI().showFlowProducts(sp.specialProducts);
    }

    /** 查询选中流量包可用的优惠券和京豆。 */
    public void refreshPrice() {
        if (selectedProduct == null) {
            return;
        }
        // The discount rows are cleared and the total redrawn from the current state before the
        // query goes out.
        getUI().resetCouponsAndBeanUI();
        showTotal();
        JSONObject params = new JSONObject();
        try {
            params.put("skuId", selectedSku);
            params.put("mobile", phoneNumber == null ? "" : phoneNumber);
            params.put("price", selectedProduct.price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The params built above are unused on this path; they are rebuilt when the answer arrives
        // and refreshPrice runs again.
        if (waitingFavourable > 0) {
            favourableStale = true;
            return;
        }
        waitingFavourable++;
        // Submit stays off until the answer; showTotal turns it on again once waitingFavourable is
        // back to 0.
        getUI().postSubmitEnabled(false);
        model.getRscFavourableInfo((IMyActivity) activity, "getRscFavourableInfo", params);
    }

    /** 京豆余额变化后（如从支付页面回来）重新查询；beanValue 是上次选中的京豆数，仅记日志。 */
    public void queryBean(long beanValue) {
        Log.d(TAG, "queryBean()...beanValue=" + beanValue);
        refreshPrice();
    }

    private void onFavourableInfo(RscFavourableInfo info) {
        // Any code other than "0" is a failure; clearing favourableInfo makes isBeanUsable false
        // and getUsableBeans 0.
        if (info == null || !"0".equals(info.code)) {
            favourableInfo = null;
            getUI().resetCouponsAndBeanUI();
            getUI().showToast(info == null ? "网络异常，请稍后再试" : "优惠信息查询失败");
            showTotal();
            return;
        }
        favourableInfo = info;
        // 默认用最优的券（不超过金额）；没有合适的券时不用券
        if (selectedCoupon == null || !containsCoupon(info.availableCoupons, selectedCoupon)) {
            selectedCoupon = ChargeUtil.pickBestCoupon(info.availableCoupons, getProductPrice().doubleValue());
        }
        // The coupon applies only with the switch on, a coupon present and beans not already
        // chosen.
        useCoupon = info.couponSwitch && selectedCoupon != null && !useBean;
        if (!isBeanUsable()) {
            useBean = false;
        }
        showFavourable();
    }

    private static boolean containsCoupon(List<Coupons> list, Coupons coupon) {
        if (list == null) {
            return false;
        }
        for (Coupons c : list) {
            // Coupons from different answers are compared by id, not by identity.
            if (c != null && c.id != null && c.id.equals(coupon.id)) {
                return true;
            }
        }
        return false;
    }

    private void showFavourable() {
        RscFavourableInfo info = favourableInfo;
        if (info == null) {
            showTotal();
            return;
        }
        int count = info.availableCoupons == null ? 0 : info.availableCoupons.size();
        // A disabled switch or an empty list both show the greyed "no coupon" row.
        if (!info.couponSwitch || count == 0) {
            getUI().updateCouponUI("暂无可用优惠券", false, false, false);
        } else if (selectedCoupon == null) {
            getUI().updateCouponUI(count + "张可用", true, false, false);
        } else {
            // The discount is wrapped in red HTML font; the last argument tells whether it is
            // applied.
            getUI().updateCouponUI("已选1张，抵扣<font color='#f23030'>¥" + formatYuan(BigDecimal.valueOf(selectedCoupon.discount))
                    + "</font>", true, true, useCoupon);
        }
        if (isBeanUsable()) {
            getUI().updateJdBeanInfo("共" + info.jingdouBanlance + "京豆，可用" + getUsableBeans() + "京豆抵<font color='#f23030'>¥"
                    + formatYuan(beansToYuan(getUsableBeans())) + "</font>", true);
        } else {
            getUI().updateJdBeanInfo(beanTip(info), false);
        }
        showTotal();
    }

    private String beanTip(RscFavourableInfo info) {
        // The price goes to getRscStatus in fen: "9.90" becomes 990. Status 1 to 3 map to the tips
        // below, and other values fall through to the plain label.
        int status = ChargeUtil.getRscStatus(info, getProductPrice().movePointRight(2).intValue());
        if (!info.jingdouSwitch) {
            return "本商品不支持京豆";
        } else if (status == 1) {
            return "京豆余额不足";
        } else if (status == 2) {
            return TextUtils.isEmpty(info.minifaceAmountTxt) ? "未达到京豆使用门槛" : info.minifaceAmountTxt;
        } else if (status == 3) {
            return "本月京豆使用已达上限";
        }
        return "京豆";
    }

    private boolean isBeanUsable() {
        RscFavourableInfo info = favourableInfo;
        // Usable only with the switch on, status 0 for the price in fen, and at least 100 beans
        // left after rounding.
        return info != null && info.jingdouSwitch && ChargeUtil.getRscStatus(info, getProductPrice().movePointRight(2).intValue()) == 0
                && getUsableBeans() > 0;
    }

    /** 可用京豆：余额、单笔上限和商品金额三者取小，按 100 取整。 */
    int getUsableBeans() {
        RscFavourableInfo info = favourableInfo;
        if (info == null) {
            return 0;
        }
        // The price in fen is also the bean count worth that price, so 9.90 yuan allows at most
        // 990 beans.
        long byPrice = getProductPrice().movePointRight(2).longValue();
        long beans = Math.min(info.jingdouBanlance, byPrice);
        if (info.maxUse > 0) {
            beans = Math.min(beans, info.maxUse);
        }
        // Worked: balance 1250, price 9.90 gives 990; maxUse 500 lowers it to 500, which stays
        // 500. Without maxUse, 990 rounds down to 900.
        return (int) (beans / 100 * 100);
    }

    private static BigDecimal beansToYuan(long beans) {
        // 500 beans become 5.00 yuan.
        return BigDecimal.valueOf(beans).movePointLeft(2);
    }

    BigDecimal getProductPrice() {
        if (selectedProduct == null || TextUtils.isEmpty(selectedProduct.price)) {
            return BigDecimal.ZERO;
        }
        try {
            // trim lets " 9.90 " parse; an empty or unparsable price counts as 0, so totals show
            // 0.00.
            return new BigDecimal(selectedProduct.price.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** 实付 = 价格 - 优惠券（或京豆），不低于 0。 */
    BigDecimal getPayPrice() {
        BigDecimal pay = getProductPrice();
        // The coupon wins: if both flags were set, only the coupon is subtracted.
        if (useCoupon && selectedCoupon != null) {
            pay = pay.subtract(BigDecimal.valueOf(selectedCoupon.discount));
        } else if (useBean) {
            pay = pay.subtract(beansToYuan(getUsableBeans()));
        }
        // Clamped, so a 10-yuan coupon on a 9.90 package pays 0 rather than -0.10.
        return pay.signum() < 0 ? BigDecimal.ZERO : pay;
    }

    private static String formatYuan(BigDecimal yuan) {
        // HALF_UP rounding: 9.905 gives "9.91" and 10 gives "10.00".
        return yuan.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private void showTotal() {
        getUI().setTotalPrice("实付金额¥" + formatYuan(getPayPrice()));
        getUI().setSafetyState(useBean || useCoupon, phoneName, useBean ? getUsableBeans() : 0);
        // Submit is enabled only with a product selected and no favourable query out.
        getUI().postSubmitEnabled(selectedProduct != null && waitingFavourable == 0);
    }

    public boolean isBeanSupported() {
        // Before any favourable answer has arrived, beans count as supported.
        return favourableInfo == null || favourableInfo.jingdouSwitch;
    }

    /** 京豆和优惠券二选一（页面已保证）。 */
    public void onCouponBeanChanged(boolean bean, boolean coupon, boolean couponWasChecked) {
        Log.d(TAG, "onCouponBeanChanged()...bean=" + bean + ", coupon=" + coupon + ", couponWasChecked=" + couponWasChecked);
        // Both flags are checked again, so asking for beans with none usable, or a coupon with
        // none selected, gives no discount.
        useBean = bean && isBeanUsable();
        useCoupon = coupon && selectedCoupon != null;
        showTotal();
    }

    /** 优惠券页面的可用券（其 id 即页面所列）。 */
    public ArrayList<Coupons> getCouponIds() {
        ArrayList<Coupons> list = new ArrayList<Coupons>();
        if (favourableInfo != null && favourableInfo.availableCoupons != null) {
            list.addAll(favourableInfo.availableCoupons);
        }
        return list;
    }

    /** 不可用的券，优惠券页面置灰展示。 */
    public ArrayList<Coupons> getUnusableCoupons() {
        ArrayList<Coupons> list = new ArrayList<Coupons>();
        if (favourableInfo != null && favourableInfo.unavailableCoupons != null) {
            list.addAll(favourableInfo.unavailableCoupons);
        }
        return list;
    }

    public Coupons getSelectedCoupon() {
        return selectedCoupon;
    }

    public long getBeanAmount() {
        return useBean ? getUsableBeans() : 0;
    }

    /** 券前金额（优惠券页面的上限）。 */
    public double getPayAmount() {
        return getProductPrice().doubleValue();
    }

    public long getSelectedSku() {
        return selectedSku;
    }

    public void onCloseClick() {
        // Clearing every waiting flag makes answers still in flight be ignored, and lets the next
        // refreshPrice send at once.
        waitingProducts = false;
        waitingFavourable = 0;
        favourableStale = false;
        waitingOrder = false;
    }

    /**
     * 提交订单。pwd/pwdType：-1 无密码，1 长密码，2 短密码；numberConfirmed：陌生/相似号码已确认；
     * couponConfirmed：优惠券大于应付金额已确认。
     */
    public void submitOrder(String pwd, int pwdType, boolean numberConfirmed, boolean couponConfirmed) {
        // The checks run in order, and each stops with a prompt; after confirming, the page calls
        // submitOrder again with the matching flag set.
        if (selectedProduct == null) {
            getUI().showToast("请选择流量包");
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            getUI().showToast("请输入手机号码");
            return;
        }
        // A number with no contact name must be confirmed before it is charged.
        if (!numberConfirmed && TextUtils.isEmpty(phoneName)) {
            // 不在通讯录中的号码先确认
            getUI().showStrangeConfirmDialog(phoneNumber);
            return;
        }
        // Example: a 10.00 coupon on a 9.90 package needs confirmation first.
        if (!couponConfirmed && useCoupon && selectedCoupon != null
                && BigDecimal.valueOf(selectedCoupon.discount).compareTo(getProductPrice()) > 0) {
            getUI().showJingCouponLargeDialog();
            return;
        }
        boolean safety = useBean || useCoupon;
        // With a discount and no password (-1) the safety dialog is shown, taking its addresses
        // from payConfig when present, else openPay.
        if (safety && pwdType == -1 && favourableInfo != null) {
            String findUrl = favourableInfo.payConfig == null ? "" : favourableInfo.payConfig.url;
            String openUrl = favourableInfo.payConfig == null ? favourableInfo.openPay : favourableInfo.payConfig.openUrl;
            getUI().showSafetyDialog(favourableInfo.shortPwdActive, favourableInfo.longPwdActive, findUrl, openUrl, null);
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("mobile", phoneNumber);
            params.put("skuId", selectedSku);
            params.put("price", selectedProduct.price);
            // The pay price is sent as a two-decimal yuan string, such as "4.90".
            params.put("payPrice", formatYuan(getPayPrice()));
            if (useCoupon && selectedCoupon != null) {
                params.put("couponIds", selectedCoupon.id);
            }
            params.put("useJdBean", useBean);
            params.put("jdBeanCount", useBean ? getUsableBeans() : 0);
            if (!TextUtils.isEmpty(pwd)) {
                // Only the ChargeUtil.md5Hash value of the password goes into the body.
                params.put("payPwd", ChargeUtil.md5Hash(pwd));
            }
            params.put("pwdActive", pwdType);
            params.put("confirmSimilar", numberConfirmed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JDMtaUtils.onClickWithPageId(activity, "ChargeMain_DataDrawer_Submit", "ChargeFlowDialogActivity",
                selectedSku + "_" + selectedProduct.faceAmount + "_" + selectedProduct.price, "Charge_HomeMain");
        // Submit stays off until the answer; onOrder turns it on again for every outcome.
        getUI().postSubmitEnabled(false);
        waitingOrder = true;
        model.submitRscFlowOrder((IMyActivity) activity, "submitRscFlowOrder", params);
    }

    private void onOrder(Order order) {
        getUI().postSubmitEnabled(true);
        if (order == null) {
            getUI().showToast("网络异常，请稍后再试");
            return;
        }
        // Success needs code "0", no errorCode and an orderId; the payment request is built from
        // them with fixed order type fields.
        if ("0".equals(order.code) && TextUtils.isEmpty(order.errorCode) && !TextUtils.isEmpty(order.orderId)) {
            JDJSONObject postOrder = new JDJSONObject();
            postOrder.put("orderId", order.orderId);
            postOrder.put("orderTypeCode", "0");
            postOrder.put("orderType", "87");
            postOrder.put("payablePrice", ChargeUtil.formatFenAsYuan(order.money));
            postOrder.put("account", phoneNumber);
            PayUtils.doPay(activity, postOrder, new FlowPayListener(activity));
        } else if ("similar".equals(order.errorCode)) {
            getUI().showSimilarConfirmDialog(order.errorMessage);
        } else if ("pwd".equals(order.errorCode)) {
            // Only a long password active gives a hint; otherwise the safety dialog shows the
            // server message. Without favourableInfo nothing is shown.
            if (favourableInfo != null && favourableInfo.longPwdActive && !favourableInfo.shortPwdActive) {
                getUI().showPayHint(order.errorMessage);
            } else if (favourableInfo != null) {
                getUI().showSafetyDialog(favourableInfo.shortPwdActive, favourableInfo.longPwdActive,
                        favourableInfo.payConfig == null ? "" : favourableInfo.payConfig.url, null, order.errorMessage);
            }
        } else {
            // Any other answer shows the server message, or a default text when it is empty.
            getUI().showToast(TextUtils.isEmpty(order.errorMessage) ? "下单失败，请稍后再试" : order.errorMessage);
        }
    }
}
