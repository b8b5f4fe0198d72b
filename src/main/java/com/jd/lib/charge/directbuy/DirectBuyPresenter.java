/*
 * Drives a charge-and-buy screen for one SKU: it requests game detail, maximum count, promotion
 * price and payment info through ChargeHttpClient, receives each reply as a ChargeEvent on the
 * main thread, and pushes results into a ChargeView. Price state is held as integers: totalPrice
 * is the quoted price, and payMoney is derived from it by subtracting the coupon discount and the
 * bean deduction, floored at zero. initData starts the chain. The game detail reply triggers
 * getMaxCount, and the promotion price reply triggers queryGPPayInfo, whose reply sets password
 * flags, coupon lists and bean rules. submitOrder turns the form views into the order JSON and
 * posts it, and handleOrderResult then opens the success page, starts payment through
 * PayUtils.doPay, or reports the error.
 */
package com.jd.lib.charge.directbuy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.R;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.directbuy.model.DataLists;
import com.jd.lib.charge.directbuy.model.GameDetail;
import com.jd.lib.charge.directbuy.model.PromotionPrice;
import com.jd.lib.charge.entity.CouponPageText;
import com.jd.lib.charge.entity.Coupons;
import com.jd.lib.charge.entity.CzInfoText;
import com.jd.lib.charge.entity.qq.GPOrder;
import com.jd.lib.charge.entity.qq.GPPayInfo;
import com.jd.lib.charge.helper.ChargeHttpClient;
import com.jd.lib.charge.helper.ChargeUtil;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DirectBuyPresenter extends BasePresenter<ChargeView> {
    /**
     * Set from the intent in initData and sent with every request; queryGPPayInfo sends nothing
     * while it is null or empty.
     */
    public String skuId;
    /**
     * Filled from the direct_buy_max_count event; a value of 1 or less calls onPayStart on the
     * view.
     */
    public int maxCount = 1;
    /**
     * Copied from the pay info result; together with shortPwdActive it decides whether pwdUrl is
     * the find-password or the open-password link.
     */
    public boolean longPwdActive = false; // 是否支持长密码: true=是
    /**
     * Also makes submitOrder send pwdActive 2 instead of 1, and makes error 1001 show the account
     * info together with pwdUrl.
     */
    public boolean shortPwdActive = false; // 是否支持短密码: true=是
    public boolean needRealNameForJingdou = false; // true=需要实名认证
    public String realNameUrl;
    public String pwdUrl;
    /**
     * Amount still to pay after coupon and bean deductions, in the same units as totalPrice;
     * recomputed by collectPayParams, applyCouponIntent and setPromotionPrice, and shifted in
     * place by toggleBeanUse.
     */
    public long payMoney;
    private Activity activity;
    /**
     * Only indices 0 to 3 are read here: permit and username values are DES-encrypted when sent at
     * top level, and a gamearea value of the form area-server is split into gamearea and gamesrv.
     */
    public static String[] paramNames = new String[]{"permit", "username",
            "gamearea", "gamesrv", "accounttype", "chargetype", "gametype", "gameRole"};

    /**
     * Static, so the last received text is kept across presenter instances; its useJdExceedMaxText
     * replaces the default daily-limit message.
     */
    public static CzInfoText czInfoText = null;
    private DirectBuyInteractor interactor;

    private String countText;

    // 充值信息
    private long orderId;
    /**
     * Quantity string taken from the view's getAccountNumber; a blank value becomes "1", and
     * submitOrder parses it with Integer.parseInt.
     */
    private String buyNum;
    private long totalPrice;
    /**
     * valueList, typeList, keyList and labelList are comma-joined parallel lists built by
     * collectPayParams, one entry per form view with a trailing comma; submitOrder splits them and
     * pairs the entries by index.
     */
    private String valueList;
    private String typeList;
    private String keyList;
    private String labelList;
    /**
     * Coupon discount taken from the coupon page result; a nonzero value is subtracted from
     * payMoney and adds couponType to payMode.
     */
    private int youhuiAmount;
    // 优惠券信息
    private String couponIds = "";
    private String couponType = "";
    /**
     * Taken from result.dxqInfos; applyCouponIntent shows the 未使用 hint only while this list is
     * non-empty.
     */
    private List<Coupons> availableCoupons = null;
    private List<Coupons> unavailableCoupons = null;

    //京豆
    private int balance = 0;
    private boolean beanPayable = false; // 是否支持京豆支付
    private int beanRate = 0; // 京豆可抵扣比例（百分比）
    private int beanMinMoney = 0; // 可使用京豆金额下限
    /**
     * Set when a mode 5 entry with a non-negative rate and minimum is found; queryGPPayInfo resets
     * it.
     */
    private boolean beanRuleMatched = false;
    private long beanAmount = 0; // 可使用京豆数目

    private GameDetail gameDetail = null;
    /**
     * String form of gameDetail.brandId, sent as brandId in submitOrder.
     */
    private String brandId = "";
    public int gameType = 0; //0是qb,1是掌厅,4是手游
    /**
     * Holds 直充 or 卡密 once a game detail arrives; only 直充 orders send the form fields, and 卡密 maps
     * to order type 1.
     */
    public String payType = "";

    private String accountParam = "";//提交订单时带的充值账号参数，如：&account=xxx

    public static CouponPageText couponPageText = null;

    public String payPassword = "";
    public boolean couponUsed = false;
    private String payMode = "";
    private String payModeTag = "0";//类型等于此标签的字段直接放入订单参数，否则放入customs
    /**
     * Last GPPayInfo received from the direct_buy_gppay_info_success event.
     */
    private GPPayInfo payInfo;

    /**
     * Gives BasePresenter a NoOpChargeView to use as its UI object.
     */
    protected IBaseUI createNullObject() {
        return new NoOpChargeView();
    }

    @Override
    protected void onAttach(IBaseUI ui) {

    }

    @Override
    protected void onDetach(IBaseUI ui) {

    }

    /**
     * The single DirectBuyInteractor created here is handed to every response listener this
     * presenter creates.
     */
    public DirectBuyPresenter(Activity activity) {
        this.activity = activity;
        interactor = new DirectBuyInteractor();
    }

    @Override
    protected void onSuspend() {
    }

    /**
     * Clears the coupon and bean state and recomputes payMoney before any request is sent, so an
     * early return leaves the screen showing the price without deductions. The reply arrives as
     * direct_buy_gppay_info_success.
     */
    public void queryGPPayInfo() {
        beanPayable = false;
        beanRuleMatched = false;
        beanAmount = 0;
        youhuiAmount = 0;
        couponUsed = false;
        couponIds = "";

        ((ChargeView) getUI()).updateBeanState(false, "", 1);
        // Passing null keeps the existing field lists and only recomputes payMode and payMoney,
        // which now include no coupon or bean deduction.
        collectPayParams(null);
        // Requires network, a skuId and a logged-in user; otherwise nothing is sent and the reset
        // state remains.
        if (!NetUtils.isNetworkAvailable() || skuId == null || "".equals(skuId) || !LoginUserBase.hasLogin()) {
            return;
        }
        JSONObject param = new JSONObject();
        try {
            param.put("skuId", skuId);
            param.put("appKey", "android");
            param.put("version", "1.10");
            // gameType picks rechargeFlag: 1 gives game, 0 gives qq, 4 gives shouGame; any other
            // value sends no rechargeFlag.
            if (gameType == 1)  //掌上游戏
            {
                param.put("rechargeFlag", "game");
            } else if (gameType == 0) //QQ充值
            {
                param.put("rechargeFlag", "qq");
            } else if (gameType == 4)  //手游
            {
                param.put("rechargeFlag", "shouGame");
            }
            // orderPrice is the formatted totalPrice, so the promotion price has to be set first
            // for the request to carry the current quote.
            param.put("orderPrice", ChargeUtil.formatPriceText(String.valueOf(totalPrice)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChargeHttpClient.request((IMyActivity) activity, "getGPPayInfo", param, true, new GpPayInfoListener(interactor));
    }

    public String getCouponIds() {
        return couponIds;
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    /**
     * Dispatches on the event type. Only ChargeEvent instances are handled, and each payload is
     * read either from the json field or from the Bundle under a key equal to the event type.
     */
    @Override
    public void onEventMainThread(BaseEvent event) {
        if (!(event instanceof ChargeEvent)) {
            return;
        }

        ChargeEvent chargeEvent = (ChargeEvent) event;
        Bundle bundle = chargeEvent.getBundle();
        switch (event.getType()) {
            case "direct_buy_max_count":
                JSONObject jsonObject = chargeEvent.json;

                if (jsonObject != null) {
                    // optInt yields 0 when maxCount is absent, so a missing value also triggers
                    // onPayStart, just like a limit of 1.
                    maxCount = jsonObject.optInt("maxCount");
                    if (maxCount <= 1) {
                        ((ChargeView) getUI()).onPayStart();
                    }
                    String errorMessage = jsonObject.optString("errorMessage");
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ((ChargeView) getUI()).showToast(errorMessage);
                    }
                }
                break;
            case "direct_buy_czinfotext_success": {
                czInfoText = bundle.getParcelable("direct_buy_czinfotext_success");
                break;
            }
            case "direct_buy_couponpagetext_success": {
                couponPageText = bundle.getParcelable("direct_buy_couponpagetext_success");
                break;
            }
            case "direct_buy_gppay_info_success": {
                payInfo = bundle.getParcelable("direct_buy_gppay_info_success");
                ((ChargeView) getUI()).clearInput();
                if (payInfo != null) {
                    GPPayInfo.Result result = payInfo.result;
                    ((ChargeView) getUI()).showPayResult(result);
                    // When result is null, all of the password, coupon and bean updates below are
                    // skipped; showPayResult still receives the null result.
                    if (result != null) {
                        this.shortPwdActive = result.shortPwdActive;
                        this.longPwdActive = result.longPwdActive;
                        this.needRealNameForJingdou = result.needRNForJingdou;
                        this.realNameUrl = result.realNameUrl;

                        // With either password type active the link is findPwdUrl; otherwise it is
                        // openPwdUrl.
                        if (shortPwdActive || longPwdActive) {
                            this.pwdUrl = result.findPwdUrl;
                        } else {
                            this.pwdUrl = result.openPwdUrl;
                        }

                        availableCoupons = result.dxqInfos;
                        unavailableCoupons = result.unavalibdxq;
                        Coupons recommandCoupon = null; // 优惠券推荐逻辑，拿需要使用的最小面额优惠券，不一定能用最大的
                        // A recommendation is computed only when no coupon is usable but some are
                        // unusable. It is the unusable coupon with the smallest quota, and ties
                        // keep the earliest one. Example: quotas 50, 20, 20 select the first 20.
                        if ((availableCoupons == null || availableCoupons.size() == 0) && unavailableCoupons != null && unavailableCoupons.size() > 0) {
                            recommandCoupon = unavailableCoupons.get(0);
                            for (Coupons coupons : unavailableCoupons) {
                                if (coupons.quota < recommandCoupon.quota) {
                                    recommandCoupon = coupons;
                                }
                            }
                        }
                        ((ChargeView) getUI()).showPayConfirm(result, availableCoupons, recommandCoupon, totalPrice);


                        balance = result.balance;
                        // Bean checks run in order: no remaining daily uses, then a zero balance,
                        // each disabling the bean row with a message. Otherwise beans become
                        // payable, and their amount depends on finding a mode 5 rule.
                        if (result.remainCount <= 0) {
                            if (czInfoText != null && !TextUtils.isEmpty(czInfoText.useJdExceedMaxText)) {
                                ((ChargeView) getUI()).updateBeanState(false, czInfoText.useJdExceedMaxText, 0);
                            } else {
                                ((ChargeView) getUI()).updateBeanState(false, "该业务使用京豆次数超过每日上限", 0);
                            }
                        } else if (balance <= 0) {
                            ((ChargeView) getUI()).updateBeanState(false, "无可用", 0);
                        } else {
                            beanPayable = true;
                            if (result.remainCount > 0 && balance > 0) {
                                beanPayable = true;
                                List<GPPayInfo.Result.PayModeBean> payModelist = result.payMode;
                                if (payModelist != null) {
                                    int i = 0;
                                    // Scans for the mode 5 entry. The break leaves i at that
                                    // index, so i != size after the loop means the entry was
                                    // found.
                                    for (i = 0; i < payModelist.size(); i++) {
                                        if (5 == payModelist.get(i).mode) {
                                            beanRate = payModelist.get(i).rate;
                                            beanMinMoney = (int) payModelist.get(i).money;
                                            break;
                                        }
                                    }
                                    if (i != payModelist.size() && beanRate >= 0 && beanMinMoney >= 0) {
                                        beanRuleMatched = true;
                                        // If the order is below the bean minimum, beans are turned
                                        // off and beanAmount keeps the 0 set by queryGPPayInfo.
                                        if (beanMinMoney > totalPrice) {
                                            beanPayable = false;
                                        } else {
                                            // Example: totalPrice 5000, beanRate 10 and balance
                                            // 300 give 500, which is capped to 300.
                                            beanAmount = totalPrice * beanRate / 100;
                                            if (beanAmount > balance) {
                                                beanAmount = balance;
                                            }
                                        }
                                        // The server's balanceText takes precedence; otherwise the
                                        // minimum is formatted and a trailing .00 is removed.
                                        if (beanMinMoney > totalPrice) {
                                            if (!TextUtils.isEmpty(result.balanceText)) {
                                                ((ChargeView) getUI()).updateBeanState(false, result.balanceText, 0);
                                            } else {
                                                ((ChargeView) getUI()).updateBeanState(false, "满"
                                                        + ChargeUtil.formatPriceText(String.valueOf(beanMinMoney)).replace(".00", "")
                                                        + "元以上可使用", 0);
                                            }
                                        } else {
                                            ((ChargeView) getUI()).updateBeanState(true, "可用" + beanAmount
                                                    + "京豆 抵" + ChargeUtil.formatPriceText(String.valueOf(beanAmount)) + "元", 0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case "direct_buy_game_detail": {
                gameDetail = bundle.getParcelable("direct_buy_game_detail");
                if (gameDetail != null) {
                    brandId = gameDetail.brandId + "";
                    // type 1 selects 卡密; every other type ends up as 直充.
                    int type = gameDetail.type;
                    if (type == -1) {
                        if ("".contains("卡密"))
                            payType = "卡密";
                        else
                            payType = "直充";
                    } else if (type == 1) {
                        payType = "卡密";
                    } else {
                        payType = "直充";
                    }

                    // The max count is requested only after the game detail arrives; its reply is
                    // the direct_buy_max_count event.
                    JSONObject param = new JSONObject();
                    try {
                        param.put("skuId", skuId);
                        param.put("appKey", "android");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("QBChargeInteractor", "getMaxCount()...functionId = getMaxCount, params = " + param.toString());
                    ChargeHttpClient.request((IMyActivity) activity, "getMaxCount", param, true, new MaxCountListener(interactor));
                    // 卡密 products (type 1) skip showGameDetail.
                    if (gameDetail.type != 1) {
                        ((ChargeView) getUI()).showGameDetail(gameDetail);
                    }
                }
                ((ChargeView) getUI()).clearInput();
                break;
            }
            case "type_submit_gporder": {// 提交订单
                // The success URL is passed only when both data and its result exist;
                // handleOrderResult returns at once for null data.
                GPOrder data = bundle.getParcelable("type_submit_gporder");
                if (data != null && data.result != null) {
                    handleOrderResult(data, data.result.paySuccessUrl);
                } else {
                    handleOrderResult(data, null);
                }
                ((ChargeView) getUI()).clearInput();
                break;
            }
            case "direct_get_promotion_price": {
                PromotionPrice promotionPrice = bundle.getParcelable("direct_get_promotion_price");
                // A null or empty price becomes the 暂无报价 sentinel. setPromotionPrice writes it
                // into the input, and collectPayParams and applyCouponIntent check for it before
                // overwriting the input.
                if (promotionPrice == null || TextUtils.isEmpty(promotionPrice.promotionPrice)) {
                    setPromotionPrice("暂无报价");
                } else {
                    setPromotionPrice(promotionPrice.promotionPrice);
                    if (LoginUserBase.hasLogin()) {
                        // Pay info is fetched only after a real price has arrived, because its
                        // orderPrice and bean calculations use totalPrice.
                        queryGPPayInfo();
                    }
                }
                ((ChargeView) getUI()).clearInput();
                break;
            }
        }
    }

    /**
     * A null or empty errorMessage counts as success. On success it refreshes coupons, schedules
     * PresenterTask after 500 ms on a QBChargeActivity, records order statistics, then opens the
     * success page for a zero payable price or starts payment. Failures with code 1001 and
     * remaining attempts ask for account data again; other failures refresh coupons and show an
     * alert or a toast.
     */
    private void handleOrderResult(GPOrder data, String paySuccessUrl) {
        if (data == null)
            return;
        GPOrder.ResultBean result = data.result;
        if (data.errorMessage == null || "".equals(data.errorMessage)) {
            ((ChargeView) getUI()).refreshCoupons();
            if (activity != null && activity instanceof QBChargeActivity) {
                ((QBChargeActivity) activity).post(new PresenterTask(this), 500);
            }
            // Payment and statistics need the result; a success without a result only refreshes
            // coupons and schedules the task.
            if (result != null) {
                orderId = result.orderId;
                String chargeTypeTag = "";
                // Same mapping as the statistics prefix in submitOrder: gameType 0, 1 and 4 give
                // tags 1, 2 and 4, and any other gameType gives an empty tag.
                if (gameType == 0)//QQ充值
                {
                    chargeTypeTag = "1";
                } else if (gameType == 1)//掌厅
                {
                    chargeTypeTag = "2";
                } else if (gameType == 4)//手游
                {
                    chargeTypeTag = "4";
                }
                // Any exception here is caught and ignored, so a statistics error does not stop
                // the payment step.
                try {
                    android.util.Log.d("Charge-CityPresenter", "postHttpSubmitOrder latePayMoney =" + ChargeUtil.formatPriceText(String.valueOf(payMoney)));
                    //加入一个MTA的统计信息：JDMtaUtils.sendOrderDatas
                    JDMtaUtils.onSaveProductOrderPage("" + skuId);
                    JDMtaUtils.sendOrderDatas(activity, "" + orderId, ""
                                    + ChargeUtil.formatPriceText(String.valueOf(payMoney)), "s_" + skuId, buyNum, false, chargeTypeTag + "_" + skuId,
                            "virtual_qqgamechargepage");
                    // Removes the cached entry under the same s_ key that was passed to
                    // sendOrderDatas.
                    JDMtaCacheTable.delete("s_" + skuId);
                } catch (Exception e) {
                }
                // The payable amount is read back from the input text written by collectPayParams,
                // such as ¥12.50; the ¥ sign is stripped below.
                String payablePrice = ((ChargeView) getUI()).getInputText();

                // Exactly 0.00 means coupons and beans cover the whole price, so the success URL
                // is opened directly and no payment is started.
                if ("0.00".equals(payablePrice.replace("¥", ""))) {//应付金额为0时直接打开支付成功页
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isUseRightButton", false);
                    bundle.putString("url", paySuccessUrl);
                    DeepLinkCommonHelper.startWebActivity(activity, bundle, true);
                } else {
                    JDJSONObject postOrder = new JDJSONObject();
                    try {
                        postOrder.put("orderId", "" + orderId);
                        postOrder.put("orderTypeCode", "0");
                        postOrder.put("orderType", "34");
                        postOrder.put("payablePrice", payablePrice.replace("¥", ""));
                        // accountParam holds &account=value from submitOrder; the text after the
                        // first = is sent, so &account=123 sends 123.
                        if (!TextUtils.isEmpty(accountParam)) {
                            //加入增值服务带的充值账号
                            if (accountParam.contains("="))
                                postOrder.put("account", accountParam.substring(accountParam.indexOf("=") + 1, accountParam.length()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The listener receives this presenter so it can act on the payment result.
                    PayUtils.doPay(activity, postOrder, new PayResultListener(this));
                }
            }
        } else {
            // 处理充值结果
            int remainTimes = 0;
            // For 1001 the remaining count is parsed from result.remianTimes; a null result or
            // unparsable text leaves it at 0, which leads to the alert path.
            if ("1001".equals(data.errorCode)) {
                try {
                    if (result != null) {
                        remainTimes = Integer.parseInt(result.remianTimes);
                    }
                } catch (Exception e) {

                }
                if (remainTimes > 0) {
                    // With the short password active the message is shown together with pwdUrl;
                    // otherwise only the message is shown.
                    if (shortPwdActive)
                        ((ChargeView) getUI()).showAccountInfo(data.errorMessage, pwdUrl);
                    else
                        ((ChargeView) getUI()).showAccountName(data.errorMessage);
                } else {
                    ((ChargeView) getUI()).refreshCoupons();
                    ChargeDialogUtils.showAlert(activity, data.errorMessage);
                }
            } else {
                ((ChargeView) getUI()).refreshCoupons();
                ToastUtils.shortToast(data.errorMessage);
            }
        }
    }

    /**
     * Expands one level of nesting. Each entry with element.data is replaced by one new entry per
     * child, joining parent and child keys and values with '-' and clearing element; other entries
     * are kept as the same objects. Example: parent (A, 1) with children (x, 10) and (y, 20)
     * yields (A-x, 1-10) and (A-y, 1-20). Null input returns null, and an empty data list
     * contributes nothing.
     */
    public static ArrayList<DataLists> flattenDataLists(ArrayList<DataLists> datas) {
        if (datas == null) {
            return datas;
        }

        ArrayList<DataLists> datas1 = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).element != null) {
                ArrayList<DataLists> data = datas.get(i).element.data;
                if (data != null) {
                    for (int j = 0; j < data.size(); j++) {
                        DataLists dataLists1 = new DataLists();
                        dataLists1.k = datas.get(i).k + "-" + data.get(j).k;
                        dataLists1.v = datas.get(i).v + "-" + data.get(j).v;
                        dataLists1.element = null;
                        datas1.add(dataLists1);
                    }
                } else {
                    datas1.add(datas.get(i));
                }
            } else {
                datas1.add(datas.get(i));
            }
        }
        datas = datas1;
        return datas;
    }

    /**
     * Asks for the price of num units. The reply is direct_get_promotion_price, which sets
     * totalPrice and then queries pay info.
     */
    public void queryPromotionPrice(String num) {
        JSONObject param = new JSONObject();
        try {
            param.put("skuId", skuId);
            param.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("QBChargeInteractor", "getPromotionPrice()...functionId = getPromotionPrice, params = " + param.toString());
        ChargeHttpClient.request((IMyActivity) activity, "getPromotionPrice", param, true, new PromotionPriceListener(interactor));
    }

    /**
     * Builds and posts the submitGPOrder request from the current form views, then sends a click
     * statistic. zhPay accumulates price_couponCount_couponAmount_beanFlag_beanCount. Example:
     * totalPrice 1000, couponIds a,b, youhuiAmount 300 and 200 beans in use give formatted 1000,
     * then _2_, formatted 300, then _1_200. The reply arrives as type_submit_gporder.
     */
    public void submitOrder(ArrayList<View> views) {
        String zhPay = ChargeUtil.formatPriceText("" + totalPrice);//埋点统计参数：商品价格_优惠券个数_优惠券金额_是否使用京豆_京豆数目
        if (TextUtils.isEmpty(couponIds)) {
            zhPay += ("_0_0");
        } else {
            String youhuiAmount_temp = ChargeUtil.formatPriceText(""
                    + youhuiAmount);
            zhPay += ("_" + couponIds.split(",").length + "_" + youhuiAmount_temp);
        }
        // Cleared first so that an order without a username field does not carry the account from
        // an earlier submission.
        accountParam = "";//每次提交的时候，需要设定为空
        // Rebuilds the field lists and payMode/payMoney from the views, so the payMode sent below
        // matches the deductions shown.
        collectPayParams(views);
        JSONObject postOrder = new JSONObject();
        try {
            postOrder.put("skuId", skuId);
            // buyNum is at least "1" after collectPayParams, but it still has to be an integer
            // string.
            postOrder.put("buyNum", Integer.parseInt(buyNum));
            postOrder.put("payMode", payMode);
            // The hashed password is sent when the view's isAccountValid is true or a coupon is
            // used; an empty hash result is left out.
            if (((ChargeView) getUI()).isAccountValid() || couponUsed) {
                String payword = ChargeUtil.md5Hash(payPassword);
                if (!TextUtils.isEmpty(payword)) {
                    postOrder.put("payPwd", payword);
                }
                if (((ChargeView) getUI()).isAccountValid()) {
                    // useBean carries the beanAmount computed earlier; the statistics get flag 1
                    // and the bean count.
                    postOrder.put("useBean", beanAmount);
                    zhPay += ("_1_" + beanAmount);
                } else {
                    zhPay += ("_0_0");
                }
                if (couponUsed) {
                    postOrder.put("couponIds", couponIds);
                }
            } else {
                zhPay += ("_0_0");
            }
            // Form fields are sent only for 直充 orders, and only once keyList has been built.
            if (keyList != null && payType.equals("直充")) {
                try {
                    //提交订单-增值类型
                    JSONObject customs = new JSONObject();
                    // split drops the trailing empty entry left by the final comma, so "a,b,"
                    // gives two keys; the four arrays are indexed together by i.
                    String[] keysStr = keyList.split(",");
                    String[] vauleStr = valueList.split(",");
                    String[] typeStr = typeList.split(",");
                    String[] labelStr = labelList.split(",");
                    for (int i = 0; i < keysStr.length; i++) {

                        // Role and phone-number fields are sent DES-encrypted at top level when
                        // their type equals payModeTag, and sent plain inside customs otherwise.
                        if ("gamerole".equals(keysStr[i]) || "手机号码".equals(labelStr[i])) {
                            if (payModeTag.equals(typeStr[i])) {
                                postOrder.put(keysStr[i], (ChargeUtil.encryptDes(vauleStr[i])));
                            } else {
                                customs.put(keysStr[i], vauleStr[i]);
                            }
                        } else if (paramNames[2].equals(keysStr[i])) {// 区服值形如“区-服”时拆分
                            // A value like 3-7 sends gamearea 3 and gamesrv 7; only the first two
                            // parts are used, and a value without '-' goes to gamearea alone.
                            String[] tmpStr = vauleStr[i].split("-");
                            if (tmpStr != null && tmpStr.length > 1) {
                                if (payModeTag.equals(typeStr[i])) {
                                    postOrder.put(paramNames[2], tmpStr[0]);
                                    postOrder.put(paramNames[3], tmpStr[1]);
                                } else {
                                    customs.put(paramNames[2], tmpStr[0]);
                                    customs.put(paramNames[3], tmpStr[1]);
                                }
                            } else {
                                if (payModeTag.equals(typeStr[i])) {
                                    postOrder.put(paramNames[2], vauleStr[i]);
                                } else {
                                    customs.put(paramNames[2], vauleStr[i]);
                                }
                            }
                        } else {
                            if (paramNames[0].equals(keysStr[i])
                                    || paramNames[1].equals(keysStr[i])) {//权限 & 用户名需要加密

                                if (payModeTag.equals(typeStr[i])) {
                                    postOrder
                                            .put(keysStr[i], ChargeUtil
                                                    .encryptDes(vauleStr[i]));
                                } else {
                                    customs.put(keysStr[i], vauleStr[i]);
                                }

                                if (paramNames[1].equals(keysStr[i])) {//用于传入后台时为Account
                                    // Records the username for handleOrderResult, which sends the
                                    // part after '=' as account.
                                    accountParam = "&account=" + vauleStr[i];
                                }
                            } else {
                                // Any other field goes top-level and unencrypted when its type
                                // matches payModeTag, and into customs otherwise.
                                if (payModeTag.equals(typeStr[i])) {
                                    postOrder.put(keysStr[i], vauleStr[i]);
                                } else {
                                    customs.put(keysStr[i], vauleStr[i]);
                                }
                            }

                        }
                    }
                    // customs is attached only when at least one field was placed in it.
                    if (customs.length() != 0) {
                        postOrder.put("customs", customs);
                    }
                } catch (JSONException e) {
                }
            }

            if (shortPwdActive) {
                postOrder.put("pwdActive", 2);
            } else {
                postOrder.put("pwdActive", 1);
            }
            postOrder.put("brandId", brandId);
            // 卡密 orders send type 1; all others send type 2.
            if (payType == "卡密") {
                postOrder.put("type", 1);
            } else {
                postOrder.put("type", 2);
            }
            postOrder.put("appKey", "android");
            postOrder.put("totalPrice", totalPrice + "");
            postOrder.put("version", "1.10");

            // 广告上报参数
            JSONObject advertParams = new JSONObject();

            // Each advertising value is added only when non-empty, and appAdvertPoint is attached
            // only when at least one value was added.
            if (!TextUtils.isEmpty(AdvertUtils.getSe())) {
                advertParams.put("se", AdvertUtils.getSe());
            }
            if (!TextUtils.isEmpty(AdvertUtils.getSi())) {
                advertParams.put("si", AdvertUtils.getSi());
            }
            if (!TextUtils.isEmpty(AdvertUtils.getMParam())) {
                advertParams.put("m_param", AdvertUtils.getMParam());
            }
            if (!TextUtils.isEmpty(AdvertUtils.getMParamTime())) {
                advertParams.put("m_paramTime", AdvertUtils.getMParamTime());
            }
            if (!TextUtils.isEmpty(AdvertUtils.getJdvTime())) {
                advertParams.put("jdvTime", AdvertUtils.getJdvTime());
            }

            if (advertParams.length() > 0) {
                postOrder.put("appAdvertPoint", advertParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted even after a JSONException; the order then holds only the fields set before the
        // exception.
        ChargeHttpClient.post((IMyActivity) activity, "submitGPOrder", postOrder, new GpOrderListener(interactor));

        // The prefix 1, 2 or 4 follows gameType as chargeTypeTag does; other gameType values send
        // no click event.
        if (gameType == 0)// QQ充值
            JDMtaUtils.onClickWithPageId(activity.getBaseContext(),
                    "QQGameChargePage_ChargetoPay", "QBChargeActivity", "1"
                            + "_" + skuId + "_" + zhPay, "QQGameCharge_HomeMain");
        else if (gameType == 1)// 掌厅
            JDMtaUtils.onClickWithPageId(activity.getBaseContext(),
                    "QQGameChargePage_ChargetoPay", "QBChargeActivity", "2"
                            + "_" + skuId + "_" + zhPay, "QQGameCharge_HomeMain");
        else if (gameType == 4) {//手游
            JDMtaUtils.onClickWithPageId(activity.getBaseContext(),
                    "QQGameChargePage_ChargetoPay", "QBChargeActivity", "4"
                            + "_" + skuId + "_" + zhPay, "QQGameCharge_HomeMain");
        }

    }

    /**
     * Switches the bean deduction on or off by taking beanAmount out of payMoney or adding it
     * back, so calls need to alternate: two true calls subtract it twice. No zero floor is applied
     * here. The on state wraps the numbers in font tags.
     */
    public void toggleBeanUse(boolean b) {
        StringBuilder payInfo = new StringBuilder();
        if (b) {
            payMoney -= beanAmount;
            payInfo.append("可用<font color='#f15353'>").append(
                    beanAmount).append("</font>京豆 抵<font color='#f15353'>").append(
                    ChargeUtil.formatPriceText(String.valueOf(beanAmount)))
                    .append("</font>元");
        } else {
            payMoney += beanAmount;
            payInfo.append("可用").append(beanAmount)
                    .append("京豆 抵").append(
                    ChargeUtil.formatPriceText(String.valueOf(beanAmount)))
                    .append("元");
        }
        ((ChargeView) getUI()).showTotalWithBean(payMoney, payInfo.toString());
    }

    /**
     * Reads skuId, title, amount and gameType from the launching intent and shows the title and
     * amount at once. With network and a skuId it requests the charge texts (logged in only), the
     * game detail, and the promotion price for quantity 1 (logged in only); those replies drive
     * the rest of the chain through onEventMainThread.
     */
    public void initData() {
        Intent intent = activity.getIntent();
        skuId = intent.getStringExtra("skuId");
        String pTitle = intent.getStringExtra("pTitle");
        // getDoubleExtra defaults to 0, and the text is then converted by parseAmountToFen before
        // display.
        countText = String.valueOf(intent.getDoubleExtra("mCount", 0));
        if (!TextUtils.isEmpty(countText)) {
            countText = "" + ChargeUtil.parseAmountToFen(countText);
        }
        //充值类型，提交订单时需要通过此参数区分
        gameType = intent.getIntExtra("qb_game_type", 0);
        // 显示
        ((ChargeView) getUI()).showPayInfo(pTitle, countText);

        // Without network it returns quietly after the intent values have been shown.
        if (!NetUtils.isNetworkAvailable()) {
            return;
        }
        if (skuId == null || "".equals(skuId)) {
            ToastUtils.shortToast("网络在开小差，检查后再试吧");
            return;
        }
        //充值文案信息，客户端按照文案显示
        if (LoginUserBase.hasLogin()) {
            ChargeHttpClient.request((IMyActivity) activity, "queryCzText", null, true, new CzInfoListener(interactor));
        }
        JSONObject param = new JSONObject();
        try {
            param.put("skuId", skuId);
            param.put("appKey", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("QBChargeInteractor", "getMaxCount()...functionId = getGameDetailBySkuId, params = " + param.toString());
        ChargeHttpClient.request((IMyActivity) activity, "getGameDetailBySkuId", param, true, new GameDetailListener(interactor));
        if (LoginUserBase.hasLogin()) {
            queryPromotionPrice("1");
        }
    }

    /**
     * The 暂无报价 sentinel shows a busy toast and is written to the input unchanged. Any other value
     * becomes totalPrice and resets payMoney, which drops earlier deductions until they are
     * computed again.
     */
    private void setPromotionPrice(String promotionPrice) {

        if ("暂无报价".equals(promotionPrice)) {
            ToastUtils.shortToast("系统繁忙，别着急，稍后再试试");
            ((ChargeView) getUI()).setInputText(promotionPrice);
        } else {
            totalPrice = ChargeUtil.parseAmountToFen(promotionPrice);
            payMoney = totalPrice;
            ((ChargeView) getUI()).setInputText("¥" + ChargeUtil.formatPriceText(String.valueOf(payMoney)));
        }
    }

    /**
     * 提交后台时，value值传递
     *
     * @param views jdConfigItems view 集合
     */
    private void collectPayParams(ArrayList<View> views) {
        // A null list keeps the previous lists. Each LevelSelectorView adds its selectedName,
        // trimmed selectedId, level and selected text; each AccountInputView adds its cacheKey,
        // input without spaces, pageIndex and label; other views are skipped. The type entry is
        // the one submitOrder compares with payModeTag.
        if (views != null) {
            keyList = "";
            valueList = "";
            typeList = "";
            labelList = "";

            for (int i = 0; i < views.size(); i++) {
                if (views.get(i) instanceof LevelSelectorView) {
                    LevelSelectorView levelSelectorView = (LevelSelectorView) views.get(i);
                    keyList += (levelSelectorView.selectedName + ",");
                    valueList += (levelSelectorView.selectedId.trim() + ",");
                    typeList += (levelSelectorView.level + ",");
                    labelList += (levelSelectorView.getSelectedText() + ",");
                } else if (views.get(i) instanceof AccountInputView) {
                    AccountInputView accountInputView = (AccountInputView) views.get(i);
                    keyList += (accountInputView.cacheKey + ",");
                    valueList += (accountInputView.getInputText().replaceAll(" ", "") + ",");
                    typeList += (accountInputView.pageIndex + ",");
                    labelList += (accountInputView.getLabelText() + ",");
                }
            }
        }
        // payMode collects codes: 5 for beans, couponType for a coupon, 0 for a remaining cash
        // amount. Example: totalPrice 1000, 200 beans and a 300 coupon of type T give payMoney 500
        // and payMode 5,T,0; with a 900 coupon payMoney would be -100, is floored to 0, and 0 is
        // left out.
        payMode = "";
        String countText = ((ChargeView) getUI()).getAccountNumber();
        if (countText != null) {
            buyNum = countText;
        }
        // A blank quantity defaults to 1.
        if ("".equals(buyNum.trim())) {
            buyNum = "1";
        }
        payMoney = totalPrice;
        if (((ChargeView) getUI()).isAccountValid()) {
            payMoney -= beanAmount;
            payMode = payMode + "5,";
        }
        if (youhuiAmount != 0) {
            payMoney -= youhuiAmount;
            payMode += (couponType + ",");
        }
        if (payMoney < 0) {
            payMoney = 0;
        }
        if (payMoney > 0) {
            payMode = payMode + "0,";
        }
        if (payMode.length() > 0) {
            // Drops the trailing comma; an empty payMode stays empty.
            payMode = payMode.substring(0, payMode.length() - 1);
        }
        // Keeps the 暂无报价 sentinel in place instead of showing a price.
        if (!"暂无报价".equals(((ChargeView) getUI()).getInputText())) {
            ((ChargeView) getUI()).setInputText("¥" + ChargeUtil.formatPriceText(String.valueOf(payMoney)));
        }

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Applies the coupon page result, then recomputes the bean deduction against the new payMoney.
     * Example: totalPrice 1000, a 700 coupon, beanRate 50 and balance 800 give payMoney 300; beans
     * come to 500, are capped to 300, and with beans on payMoney becomes 0.
     */
    public void applyCouponIntent(Intent data) {
        // 处理优惠券返回结果
        couponIds = data.getStringExtra("couponids");
        youhuiAmount = data.getIntExtra("pay_youhui", 0);
        couponType = data.getStringExtra("payCouponType");
        ((ChargeView) getUI()).showErrorCode(activity.getResources().getColor(R.color.phone_charge_virtual_content_color_bg));
        // A zero discount while no coupon is available leaves couponUsed and payMoney unchanged.
        if (youhuiAmount != 0) {
            couponUsed = true;
            payMoney = totalPrice - youhuiAmount;
            ((ChargeView) getUI()).showHint(
                    "-¥" + ChargeUtil.formatPriceText(""
                            + youhuiAmount));
            ((ChargeView) getUI()).showErrorCode(0xfff23030);
        } else {
            if (availableCoupons != null && availableCoupons.size() > 0) {
                ((ChargeView) getUI()).showHint("未使用");
                payMoney = totalPrice;
                couponUsed = false;
            }
        }

        // 计算京豆数目
        if (beanPayable) {
            // Beans are computed from totalPrice, then capped by the balance and by what remains
            // after the coupon.
            beanAmount = totalPrice * beanRate / 100;
            if (beanAmount > balance) {
                beanAmount = balance;
            }
            if (beanAmount > payMoney) {
                beanAmount = payMoney;
            }
            // With nothing left to cover, beans are disabled with a message.
            if (beanAmount <= 0) {
                beanAmount = 0;
                ((ChargeView) getUI()).updateBeanState(false,
                        "无需使用京豆抵扣", 0);
            } else {
                StringBuilder payInfo = new StringBuilder();
                if (((ChargeView) getUI()).isAccountValid()) {
                    payInfo.append("可用<font color='#f15353'>")
                            .append(beanAmount).append("</font>京豆 抵<font color='#f15353'>")
                            .append(ChargeUtil.formatPriceText((String
                                    .valueOf(beanAmount)))).append("</font>元");
                } else {

                    payInfo.append("可用").append(beanAmount)
                            .append("京豆 抵")
                            .append(ChargeUtil.formatPriceText((String
                                    .valueOf(beanAmount)))).append("元");
                }
                ((ChargeView) getUI()).updateBeanState(true, payInfo
                        .toString(), 0);
                // The deduction is taken from payMoney only when the view's isAccountValid is
                // true.
                if (((ChargeView) getUI()).isAccountValid()) {
                    payMoney -= beanAmount;
                }
            }
        }
        // Keeps payMoney from going below zero.
        if (payMoney < 0) {
            payMoney = 0;
        }
        // Shows the new amount unless the input holds the 暂无报价 sentinel.
        if (!"暂无报价".equals(((ChargeView) getUI()).getInputText())) {
            ((ChargeView) getUI()).setInputText("¥" + ChargeUtil.formatPriceText(String.valueOf(payMoney)));
        }
    }
}
