/*
 * Drives one recharge screen that runs two flows: chargeType 2 works on the qq-prefixed fields and
 * chargeType 3 on the game-prefixed ones. The constructor restores the last selections from
 * PreferenceStore. The request* methods send calls through QQGameChargeInteractor, and each reply
 * comes back as a ChargeEvent that onEventMainThread routes to a handler. Each handler picks a
 * face value and recharge type, computes the price in fen, asks for pay info (coupons and beans)
 * and pushes text to GameRecognitionView. submitOrder builds and sends the order, and the
 * "type_submit_gporder" reply then starts payment; setChargeType must be called first, because
 * almost every branch keys off chargeType.
 */
package com.jd.lib.charge.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.helper.AccountLogUtils;
import com.jd.lib.charge.helper.ChargeMathUtils;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.helper.DesCrypto;
import com.jd.lib.charge.helper.PreferenceStore;
import com.jd.lib.charge.entity.Coupons;
import com.jd.lib.charge.entity.game.GameRecgDetail;
import com.jd.lib.charge.entity.qq.GPOrder;
import com.jd.lib.charge.entity.qq.GPPayInfo;
import com.jd.lib.charge.entity.qq.QRecgInfo;
import com.jd.lib.charge.entity.qq.QRecgType;
import com.jd.lib.charge.interactor.QQGameChargeInteractor;
import com.jd.lib.charge.view.EmptyGameRecognitionView;
import com.jd.lib.charge.view.GameRecognitionView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps two parallel sets of selection state, one per flow, and never mixes them: each method
 * picks its set from chargeType or from the flow it is named after. Prices, coupon amounts and
 * bean amounts are longs or ints in fen, and they are turned into display text only through
 * ChargeUtil.formatFenAsYuan. The view is reached through getUI(), which is cast to
 * GameRecognitionView at every use.
 */
public final class QQGameChargePresenter extends BasePresenter<GameRecognitionView> implements ChoiceCallback {
    Activity activity;
    QQGameChargeInteractor chargeService;
    /**
     * Index into qqRecgType.result of the selected business; updateQQBusiness sets it and
     * showQQBusinessDialog uses it to preselect.
     */
    private int qqBusinessIndex = 0;
    /**
     * Index into qqRecgInfo.result.faceValue of the selected face value; updateQQChargeType reads
     * it to find the recharge type.
     */
    private int qqChargeCountIndex = 0;
    /**
     * Zero-based card count: the order buys qqKamiCountIndex + 1 cards, and the price is
     * multiplied by the same figure.
     */
    private int qqKamiCountIndex = 0;
    /**
     * Upper bound for the card-count dialog, filled from the "type_get_max_count" reply; while it
     * is 0 the dialog lists no options.
     */
    private int qqMaxCount = 0;
    private String qqBrandId;
    /**
     * Skuid restored from preferences, kept only to preselect the last face value and type;
     * updateQQChargeCount clears it after its first use.
     */
    private String qqInitSkuId;
    /**
     * Starts as the restored skuid; requestGPPayInfo overwrites it with the skuid it asks about,
     * and the view's showResult receives it.
     */
    private String qqSkuId;
    /**
     * 1 means card (kami) and 2 means direct charge, as the logging in updateQQChargeType labels
     * them; submitOrder sends it as "type".
     */
    private int qqChargeType;
    /**
     * 2 selects the qq flow and 3 the game flow; any other value makes most branches do nothing.
     */
    private int chargeType;
    private QRecgType qqRecgType;
    private QRecgInfo qqRecgInfo;
    private QRecgInfo gameRecgInfo;
    private boolean qqCouponChecked;
    private Coupons qqCoupon;
    /**
     * Recharge type chosen for the current face value; its skuId, price and promotionPrice feed
     * the price, pay info, max count and order.
     */
    private QRecgInfo.Result.FaceValue.RechargeTypeBean qqRechargeType;
    /**
     * Order total in fen before coupon and bean deductions: unit price × card count in card mode.
     */
    private long qqTotalPrice;
    private GPPayInfo qqPayInfo;
    private boolean qqBeanChecked;
    /**
     * Coupon deduction in fen, computed as discount × 100 in updateQQCouponInfo; it is subtracted
     * only while qqCouponChecked is true.
     */
    private long qqCouponAmount;
    ArrayList<Coupons> qqDxqInfos;
    ArrayList<Coupons> qqUnavailableCoupons;
    ArrayList<Coupons> gameDxqInfos;
    ArrayList<Coupons> gameUnavailableCoupons;
    private int gameChargeCountIndex = 0;
    private int gameKamiCountIndex = 0;
    private int gameMaxKamiCount = 0;
    private String gameValue;
    private String gameSkuId;
    private String gameId;
    private String gameName;
    private String gameShowValue;
    private String gameSelName;
    /**
     * Card count restored from the saved "game_kami_count"; updateGameKamiCount uses it once and
     * then resets it to 0.
     */
    private int gameKamiCount;
    private int gameChargeType;
    private QRecgInfo.Result.FaceValue.RechargeTypeBean gameRechargeType;
    private long gameTotalPrice;
    private boolean gameCouponChecked;
    private long gameCouponAmount;
    private Coupons gameCoupon;
    private GPPayInfo gamePayInfo;
    private boolean gameBeanChecked;
    private int gameBeanAmount;
    /**
     * Bean deduction for the qq flow; the price math subtracts it one-for-one from the fen total.
     */
    private long qqBeanAmount;
    private String qqBrandName;
    private String qqChargeName;
    private String qqNumber;
    private String qqAccount;
    private JSONObject gameInfo;
    private String gameUserName;
    /**
     * Form answers for the game flow, keyed by form and element names; submitGameOrder copies them
     * into the order request and saves them as "gameInfo".
     */
    private JSONObject gameUserInfo;
    /**
     * Form layout for the selected game; submitGameOrder checks input against its regexes and uses
     * its field names to strip spaces.
     */
    private GameRecgDetail gameRecgDetail;
    /**
     * Skuid that requestGPPayInfo last asked about for the game flow. While it still equals
     * gameSkuId, handleGameRecgInfo restores the saved face value; selecting a new game clears it.
     */
    private String gameSkuIdLast;

    /**
     * Returns an EmptyGameRecognitionView as this presenter's null-object view.
     */
    @Override
    protected final IBaseUI createNullObject() {
        return new EmptyGameRecognitionView();
    }

    @Override
    protected final void onAttach(IBaseUI iBaseUI) {
    }

    @Override
    protected final void onDetach(IBaseUI iBaseUI) {
    }

    @Override
    protected final void onSuspend() {

    }

    /**
     * Has no body; ChargeEvents are handled in onEventMainThread.
     */
    public final void onEvent(BaseEvent event) {

    }

    /**
     * Restores the last-used choices of both flows from their own preference stores, so that the
     * first replies can preselect them.
     */
    public QQGameChargePresenter(Activity activity) {
        this.gameUserInfo = new JSONObject();
        this.activity = activity;
        this.chargeService = new QQGameChargeInteractor() ;
        Log.d(TAG, "getQQChargeLog()...");
        if (null != activity) {
            // Reads the qq preferences; submitOrder wrote them when an order was last placed.
            PreferenceStore prefStore = PreferenceStore.getInstance(activity.getApplication(), PreferenceStore.qbPrefName);
            this.qqAccount = prefStore.getString("QBLogName", "");
            // submitOrder stores the account DES-encrypted, so a non-empty value with any
            // non-digit character is decrypted. A value made only of digits is taken as it stands.
            if (!TextUtils.isEmpty(this.qqAccount) && !TextUtils.isDigitsOnly(this.qqAccount)) {
                this.qqAccount = DesCrypto.decrypt(this.qqAccount, "PLACEHOLDER_DES_KEY");
            }
            this.qqBrandName = prefStore.getString("QBLogType", "");
            this.qqChargeName = prefStore.getString("QBType", "").trim();
            this.qqSkuId = prefStore.getString("skuId", "");
            // Copies the restored skuid. handleQRecInfo restores the last face value only while
            // qqInitSkuId still equals qqSkuId.
            this.qqInitSkuId = this.qqSkuId;
            // Turns the stored long into text. submitOrder stores -1 when the brand id can't be
            // parsed, and requestQRecgInfo then skips its request for "-1".
            this.qqBrandId = "" + prefStore.getLong("brandId");
            // Saved card count as text (index + 1). updateQQKamiCount consumes it once, so "3"
            // preselects index 2.
            this.qqNumber = prefStore.getString("QBNumber", "");
            // Handled like the account: a non-empty value with any non-digit character is
            // decrypted before use.
            if (!TextUtils.isEmpty(this.qqNumber) && !TextUtils.isDigitsOnly(this.qqNumber)) {
                this.qqNumber = DesCrypto.decrypt(this.qqNumber, "PLACEHOLDER_DES_KEY");
            }
        }

        Log.d(TAG, "getGameChargeLog()...");
        // Reads the game preferences that submitGameOrder saves.
        PreferenceStore prefStore = PreferenceStore.getInstance(activity.getApplication(), PreferenceStore.gamePrefName);
        this.gameSkuId = prefStore.getString("gameskuId", "");
        // Makes gameSkuIdLast equal to gameSkuId, which arms the one-time restore in
        // handleGameRecgInfo and updateGameChargeCount.
        this.gameSkuIdLast = this.gameSkuId;
        // "-1" marks that no game is chosen; requestQRecgInfo, requestGameRecgDetail and
        // submitGameOrder all test for it.
        this.gameId = prefStore.getString("gameId", "-1");
        this.gameName = prefStore.getString("GameName", "");
        this.gameValue = prefStore.getString("value", "");
        this.gameSelName = prefStore.getString("selname", "");
        this.gameShowValue = prefStore.getString("showvalue", "");
        this.gameUserName = prefStore.getString("username", "");
        // "gameInfo" is the text of gameUserInfo that submitGameOrder saves. When it is empty or
        // can't be parsed the constructor throws JSONException, the exception is caught, and
        // gameInfo stays null.
        String gameInfoText = prefStore.getString("gameInfo", "");
        try {
            this.gameInfo = new JSONObject(gameInfoText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null != gameInfo) {
            // "game_kami_count" is saved as index + 1; optInt gives 0 when the key is missing, and
            // 0 leaves updateGameKamiCount on the index it is passed.
            this.gameKamiCount = this.gameInfo.optInt("game_kami_count");
        } else {
            this.gameKamiCount = 0;
        }
    }

    public final void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public final Coupons getQqCoupon() {
        return qqCoupon;
    }

    public final Coupons getGameCoupon() {
        return gameCoupon;
    }

    public final long getQqTotalPrice() {
        return qqTotalPrice;
    }

    public final long getGameTotalPrice() {
        return gameTotalPrice;
    }

    public final void setQqAccount(String qqAccount) {
        this.qqAccount = qqAccount;
    }

    public final String getQqAccount() {
        return qqAccount;
    }

    public final String getGameName() {
        return gameName;
    }

    /**
     * Receives every ChargeEvent reply and routes it by its type string. Each case reads its
     * payload from the bundle under the same key as the type, except "type_get_max_count", which
     * reads jsonData instead.
     */
    public final void onEventMainThread(BaseEvent event) {
        // Drops null events and events of other BaseEvent types before the cast.
        if (null == event || !(event instanceof ChargeEvent)) {
            return;
        }

        ChargeEvent chargeEvent = (ChargeEvent) event;
        Bundle bundle = chargeEvent.getBundle();
        switch (event.getType()) {
            case "type_get_qrec_type_success":
                // Stores the business list, then handleQRecgType picks and loads a business.
                this.qqRecgType = bundle.getParcelable("type_get_qrec_type_success");
                this.handleQRecgType();
                break;
            // Both flows reply with this one type. The chargeType current when the reply arrives
            // decides which field is filled, so switching flows while a request is in flight sends
            // the reply to the other flow.
            case "type_get_qrecg_info_success":
                if (chargeType == 2) {
                    this.qqRecgInfo = bundle.getParcelable("type_get_qrecg_info_success");
                    this.handleQRecInfo();
                } else if (chargeType == 3) {
                    this.gameRecgInfo = bundle.getParcelable("type_get_qrecg_info_success");
                    this.handleGameRecgInfo();
                }
                break;
            // Order-submit reply. The view's onFinish runs first; then a null order, an error code
            // or a result each take their own path.
            case "type_submit_gporder": {
                ((GameRecognitionView) this.getUI()).onFinish();
                GPOrder gpOrder = bundle.getParcelable("type_submit_gporder");
                Log.d(TAG, "handleGPOrder()..." + (gpOrder == null ? "null" : gpOrder.toString()));
                // No order parsed: a toast is shown. If the current flow's pay info has
                // shortPwdActive, only the loading state is cleared; otherwise showOrderFailure
                // runs with empty text.
                if (null == gpOrder) {
                    ToastUtils.shortToast("订单提交失败，请重试");
                    if (chargeType == 2) {
                        if (qqPayInfo != null && qqPayInfo.result != null && qqPayInfo.result.shortPwdActive) {
                            this.dismissLoading();
                            return;
                        }
                        this.showOrderFailure("");
                    } else if (chargeType == 3) {
                        if (gamePayInfo != null && gamePayInfo.result != null && gamePayInfo.result.shortPwdActive) {
                            this.dismissLoading();
                            return;
                        }
                        this.showOrderFailure("");
                    }
                } else if (!TextUtils.isEmpty(gpOrder.errorCode)) {
                    // For errorCode "1001" the code reads result.remianTimes. A positive count,
                    // with short password active, reopens the safety dialog with the server
                    // message so the user can retry; otherwise the message goes to the submit
                    // text. A count of 0 or an unparsable one shows a blocking alert instead.
                    if ("1001".equals(gpOrder.errorCode)) {
                        int remianTimes = 0;
                        try {
                            // A missing result counts as "0". A parse failure is caught and leaves
                            // remianTimes at 0, which takes the alert branch.
                            String remianTimesStr = gpOrder.result == null ? "0" : gpOrder.result.remianTimes;
                            remianTimes = Integer.parseInt(remianTimesStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        String powerMsg = gpOrder.errorMessage;
                        if (remianTimes > 0) {
                            if (chargeType == 2) {
                                if (this.qqPayInfo != null && this.qqPayInfo.result != null && this.qqPayInfo.result.shortPwdActive) {
                                    this.dismissLoading();
                                    this.showSafetyDialog(powerMsg);
                                    return;
                                }
                                showOrderFailure(powerMsg);
                            } else if (chargeType == 3) {
                                if (gamePayInfo != null && gamePayInfo.result != null && gamePayInfo.result.shortPwdActive) {
                                    dismissLoading();
                                    showSafetyDialog(powerMsg);
                                    return;
                                }
                                showOrderFailure(powerMsg);
                            }
                        } else {
                            this.dismissLoading();
                            ChargeDialogUtils.showAlert(activity, powerMsg);
                        }
                    } else {
                        // Any other error code: the server message is shown when there is one,
                        // otherwise the generic submit-failed text.
                        this.dismissLoading();
                        String errorMessage1 = gpOrder.errorMessage;
                        ToastUtils.shortToast(TextUtils.isEmpty(gpOrder.errorMessage) ? "订单提交失败，请重试" : errorMessage1);
                    }
                } else if (null != gpOrder.result) {
                    // Success: pay info is asked for again, then the order goes to the flow's
                    // handler, which reports it and starts payment or opens the success page.
                    this.dismissLoading();
                    long orderId = gpOrder.result.orderId;
                    this.requestGPPayInfo();
                    if (chargeType == 2) {
                        String paySuccessUrl = gpOrder.result.paySuccessUrl;
                        this.handleQQOrder(paySuccessUrl, orderId);
                    } else if (chargeType == 3) {
                        String paySuccessUrl2 = gpOrder.result.paySuccessUrl;
                        this.handleGameOrder(paySuccessUrl2, orderId);
                    }
                }
                break;
            }
            case "type_get_max_count": {
                // The reply carries its own chargeType, which shadows the field. A max-count reply
                // therefore updates the flow that asked for it, even if the user has switched
                // flows since.
                JSONObject jo = chargeEvent.jsonData;
                if (jo != null) {
                    int chargeType = jo.optInt("chargeType");
                    int maxCount = jo.optInt("maxCount");
                    String errorMessage = jo.optString("errorMessage");
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.shortToast(errorMessage);
                    }
                    if (chargeType == 2) {
                        this.qqMaxCount = maxCount;
                    } else if (chargeType == 3) {
                        this.gameMaxKamiCount = maxCount;
                    }
                }
                break;
            }
            case "type_send_coupon_qq":
                // A coupon chosen by the user; updateQQCouponInfo recomputes the deduction and the
                // payable price.
                this.qqCoupon = bundle.getParcelable("type_send_coupon_qq");
                this.updateQQCouponInfo();
                break;
            case "type_send_coupon_game":
                // Same as the qq case, for the game flow's coupon.
                this.gameCoupon = bundle.getParcelable("type_send_coupon_game");
                this.updateGameCouponInfo();
                break;
            // 游戏搜索选择游戏后，处理和游戏相关的逻辑
            case "type_game_selected": {
                Log.d(TAG, "onGameSelected...");

                // Clears every restored game selection before the new game is read. Without this,
                // the old skuid would preselect a face value of a different game, and the old form
                // answers would be sent with it.
                this.gameUserInfo = new JSONObject();
                gameSkuId = "";
                gameSkuIdLast = "";
                gameId = "-1";
                gameName = "";
                gameValue = "";
                gameSelName = "";
                gameShowValue = "";

                Intent data = bundle.getParcelable("type_game_selected");
                if (data != null) {
                    gameName = data.getStringExtra("gameName");
                    gameId = data.getStringExtra("gameId");
                    // Keeps gameSkuIdLast empty, so gameSkuId no longer matches it and the saved
                    // face value is not restored for the new game.
                    gameSkuIdLast = "";
                    ((GameRecognitionView) this.getUI()).updateGameName(gameName);

                    // 查询游戏录入信息和面值信息
                    this.requestQRecgInfo();
                }
                break;
            }

            case "type_get_game_recg_detail":
                gameRecgDetail = bundle.getParcelable("type_get_game_recg_detail");
                this.handleGameRecgDetail();
                break;

            // The user chose a server or area option in a game form. The view row at
            // chargeEvent.index gets the label, and the chosen keys go into gameUserInfo.
            case "type_game_service_selected": {
                Log.d(TAG, "game service selected...");
                GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean
                        elementData = bundle
                        .getParcelable("type_game_service_selected");
                int position = chargeEvent.index;
                if (null != elementData) {
                    Log.d(TAG, elementData.toString());

                    // Builds the label: "dataBeanV" alone, or "dataBeanV-v" when v is not empty.
                    // Example: "Zone 1" with v "East" shows "Zone 1-East".
                    String serviceShowText = elementData.dataBeanV;
                    if (!TextUtils.isEmpty(elementData.v)) {
                        serviceShowText = serviceShowText + "-" + elementData.v;
                    }
                    ((GameRecognitionView) this.getUI()).updateGameChargeGameAreaInfo(serviceShowText, position);

                    // "game_save_info" holds only the label; submitGameOrder leaves this key out
                    // of the request. The form-level and element-level keys that follow are sent.
                    this.setGameUserInfo("game_save_info", serviceShowText);
                    this.setGameUserInfo(elementData.formName, elementData.dataBeanK);
                    this.setGameUserInfo(elementData.elementName, elementData.k);
                }
                break;
            }
            case "type_get_gppay_info_success":
                // Pay info is filed under the active flow before handleGpPayInfo reads it.
                if (chargeType == 2) {
                    this.qqPayInfo = bundle.getParcelable("type_get_gppay_info_success");
                } else if (chargeType == 3) {
                    this.gamePayInfo = bundle.getParcelable("type_get_gppay_info_success");
                }
                this.handleGpPayInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 处理QQ充值业务列表，选中上次使用的业务
     */
    private void handleQRecgType() {
        Log.d(TAG, "handleQRecgType()...");
        if (null != qqRecgType && null != qqRecgType.result && qqRecgType.result.size() > 0) {
            List<QRecgType.ResultBean> businessList = qqRecgType.result;
            // Builds a probe with only brandId set. indexOf compares through
            // QRecgType.ResultBean.equals, so whether the last business is found depends on how
            // that type defines equality.
            QRecgType.ResultBean lastBusiness = new QRecgType.ResultBean();
            lastBusiness.brandId = this.qqBrandId;
            qqBusinessIndex = qqRecgType.result.indexOf(lastBusiness);
            if (qqBusinessIndex == -1) {
                // No match: falls back to the first non-null business. If every entry is null the
                // index stays -1, and updateQQBusiness gets -1.
                for (int i = 0; i < businessList.size(); i++) {
                    if (null != businessList.get(i)) {
                        qqBusinessIndex = i;
                        break;
                    }
                }
            }
            this.updateQQBusiness(qqBusinessIndex);
            return;
        }
        if (null != qqRecgType && !TextUtils.isEmpty(qqRecgType.errorMessage)) {
            this.showFailure(qqRecgType.errorMessage);
            return;
        }
        this.handleNetworkError();
    }

    /**
     * 处理QQ充值的面额信息
     */
    private void handleQRecInfo() {
        Log.d(TAG, "handleQRecInfo()...");
        if (null == qqRecgInfo || null == qqRecgInfo.result) {
            this.handleNetworkError();
            return;
        }
        // -1 means nothing chosen yet, so the fallback below can tell when no restored sku was
        // found.
        qqChargeCountIndex = -1;
        // 如果有上次使用的面额，则选中该面额
        if (!TextUtils.isEmpty(qqInitSkuId) && qqInitSkuId.equals(qqSkuId) && null != qqRecgInfo.result.faceValue) {
            Log.d(TAG, "initQQSkuId = " + qqInitSkuId);
            for (int i = 0; i < qqRecgInfo.result.faceValue.size(); i++) {
                QRecgInfo.Result.FaceValue faceValue = qqRecgInfo.result.faceValue.get(i);
                if (null != faceValue && null != faceValue.rechargeType) {
                    for (int j = 0; j < faceValue.rechargeType.size(); j++) {
                        QRecgInfo.Result.FaceValue.RechargeTypeBean type = faceValue.rechargeType.get(j);
                        if (null != type && qqInitSkuId.equals("" + type.skuId)) {
                            qqChargeCountIndex = i;
                            break;
                        }
                    }
                }
            }
        }

        if (qqChargeCountIndex == -1) {
            // Brands other than these two names default to the first face value.
            if (!"Q币".equalsIgnoreCase(qqBrandName) && !"Q点".equalsIgnoreCase(qqBrandName)) {
                qqChargeCountIndex = 0;
            } else {
                // Q币/Q点默认选中10个的面额
                List<QRecgInfo.Result.FaceValue> faceValues = qqRecgInfo.result.faceValue;
                if (null != faceValues) {
                    qqChargeCountIndex = 0;
                    QRecgInfo.Result.FaceValue faceValueFirst = faceValues.get(0);
                    for (int i = 1; i < faceValues.size(); i++) {
                        QRecgInfo.Result.FaceValue faceValue = faceValues.get(i);
                        if (TextUtils.isEmpty(faceValue.name)) {
                            if (faceValueFirst.value != 0 && faceValue.value / faceValueFirst.value == 10) {
                                qqChargeCountIndex = i;
                                break;
                            }
                        } else if (faceValue.name.startsWith("10") && !faceValue.name.startsWith("100")) {
                            qqChargeCountIndex = i;
                            break;
                        }
                    }
                } else {
                    this.handleNetworkError();
                }
            }
        }

        this.updateQQChargeCount(qqChargeCountIndex);
        // Card mode enables the action; direct mode enables it only when an account is filled in.
        if (qqChargeType == 1) {
            this.setActionButtonEnabled(true);
        } else if (qqChargeType == 2) {
            if (TextUtils.isEmpty(qqAccount)) {
                this.setActionButtonEnabled(false);
            } else {
                this.setActionButtonEnabled(true);
            }
        }
    }

    /**
     * QQ充值下单成功，上报订单埋点后进入支付
     */
    private void handleQQOrder(final String paySuccessUrl, final long orderId) {
        Log.d(TAG, "handleQQOrder()...");
        try {
            Log.d(TAG, "订单埋点qq" + qqTotalPrice);
            String skuId;
            // Reporting needs a sku; without a recharge type a fixed flow name is used instead.
            if (qqRechargeType != null) {
                skuId = "" + qqRechargeType.skuId;
            } else {
                skuId = "virtual_qqcharge";
            }
            JDMtaUtils.onSaveProductOrderPage(skuId);
            // Card orders report index + 1 cards; direct charges report a single unit.
            int buyNum = qqChargeType == 1 ? qqKamiCountIndex + 1 : 1;
            JDMtaUtils.sendOrderDatas(activity, String.valueOf(orderId),
                    "" + ChargeUtil.formatFenAsYuan(qqTotalPrice), "s_" + skuId,
                    String.valueOf(buyNum), false, buildQqMtaPayInfo(), "virtual_qqcharge");
            // Drops the cached entry under the same "s_" + sku key that was just reported.
            JDMtaCacheTable.delete("s_" + skuId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 实付（扣除优惠券和京豆）为0时无需支付，直接打开支付成功页
        long qqPayPrice = qqTotalPrice - (qqCouponChecked ? qqCouponAmount : 0) - (qqBeanChecked ? qqBeanAmount : 0);
        // Nothing left to pay, so the order is already settled and the success URL opens in a web
        // page instead of the payment flow.
        if (qqPayPrice <= 0) {
            Bundle webBundle = new Bundle();
            webBundle.putBoolean("isUseRightButton", false);
            webBundle.putString("url", paySuccessUrl);
            DeepLinkCommonHelper.startWebActivity(activity, webBundle, true);
            return;
        }

        JDJSONObject payParams = new JDJSONObject();
        try {
            payParams.put("orderId", String.valueOf(orderId));
            payParams.put("orderTypeCode", "0");
            payParams.put("orderType", "34");
            payParams.put("payablePrice", ChargeUtil.formatFenAsYuan(qqPayPrice));
            // Unlike the game flow, the qq flow also sends the recharge account to the payment
            // layer.
            payParams.put("account", this.qqAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Payment runs asynchronously; the QqGamePayListener built from this presenter receives
        // its result.
        PayUtils.doPay(activity, payParams, new QqGamePayListener(this));
    }

    /**
     * 游戏充值下单成功，上报订单埋点后进入支付
     */
    private void handleGameOrder(final String paySuccessUrl, final long orderId) {
        Log.d(TAG, "handleGameOrder()...");
        try {
            Log.d(TAG, "订单埋点game" + gameTotalPrice);
            String skuId;
            if (gameRechargeType != null) {
                skuId = "" + gameRechargeType.skuId;
            } else {
                skuId = "virtual_gamecharge";
            }
            JDMtaUtils.onSaveProductOrderPage(skuId);
            int buyNum = gameChargeType == 1 ? gameKamiCountIndex + 1 : 1;
            JDMtaUtils.sendOrderDatas(activity, String.valueOf(orderId),
                    "" + ChargeUtil.formatFenAsYuan(gameTotalPrice), "s_" + skuId,
                    String.valueOf(buyNum), false, buildGameMtaPayInfo(), "virtual_gamecharge");
            JDMtaCacheTable.delete("s_" + skuId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 实付（扣除优惠券和京豆）为0时无需支付，直接打开支付成功页
        long gamePayPrice = gameTotalPrice - (gameCouponChecked ? gameCouponAmount : 0) - (gameBeanChecked ? gameBeanAmount : 0);
        if (gamePayPrice <= 0) {
            Bundle webBundle = new Bundle();
            webBundle.putBoolean("isUseRightButton", false);
            webBundle.putString("url", paySuccessUrl);
            DeepLinkCommonHelper.startWebActivity(activity, webBundle, true);
            return;
        }

        JDJSONObject payParams = new JDJSONObject();
        try {
            payParams.put("orderId", String.valueOf(orderId));
            payParams.put("orderTypeCode", "0");
            payParams.put("orderType", "34");
            payParams.put("payablePrice", ChargeUtil.formatFenAsYuan(gamePayPrice));
        } catch (Exception e) {
            e.printStackTrace();
        }
        PayUtils.doPay(activity, payParams, new QqGamePayLogListener(this));
    }

    /**
     * 处理支付信息：优惠券、京豆和实名信息
     */
    private void handleGpPayInfo() {
        Log.d(TAG, "handleGpPayInfo()...");
        if (chargeType == 2) {
            // The server message is shown, but processing goes on, so the coupon and bean lines
            // are still reset.
            if (qqPayInfo != null && !TextUtils.isEmpty(qqPayInfo.errorMessage)) {
                this.showFailure(qqPayInfo.errorMessage);
            }
            if (qqPayInfo != null && qqPayInfo.result != null) {
                qqDxqInfos = qqPayInfo.result.dxqInfos;
                qqUnavailableCoupons = qqPayInfo.result.unavalibdxq;
            } else {
                qqDxqInfos = null;
                qqUnavailableCoupons = null;
            }
            // The chosen coupon and both amounts are cleared before the refresh, so the new coupon
            // text shows "not used" and the price has no deductions.
            qqCoupon = null;
            qqCouponAmount = 0;
            qqBeanAmount = 0;
            this.updateQQCouponInfo();
            // Re-evaluates beans unchecked, so the bean line shows what is available for the new
            // price.
            this.updateQQJdBean(false);
            if (qqPayInfo != null && qqPayInfo.result != null) {
                ((GameRecognitionView) this.getUI()).showResult(qqPayInfo.result.needRNForJingdou,
                        qqPayInfo.result.realNameUrl, qqSkuId);
            }
        } else if (chargeType == 3) {
            if (gamePayInfo != null && !TextUtils.isEmpty(gamePayInfo.errorMessage)) {
                this.showFailure(gamePayInfo.errorMessage);
            }
            if (gamePayInfo != null && gamePayInfo.result != null) {
                gameDxqInfos = gamePayInfo.result.dxqInfos;
                gameUnavailableCoupons = gamePayInfo.result.unavalibdxq;
            } else {
                gameDxqInfos = null;
                gameUnavailableCoupons = null;
            }
            gameCoupon = null;
            gameCouponAmount = 0;
            gameBeanAmount = 0;
            this.updateGameCouponInfo();
            this.updateGameJdBean(false);
            if (gamePayInfo != null && gamePayInfo.result != null) {
                ((GameRecognitionView) this.getUI()).showResult(gamePayInfo.result.needRNForJingdou,
                        gamePayInfo.result.realNameUrl, gameSkuIdLast);
            }
        }
    }

    public final JSONObject getGameInfo() {
        return gameInfo;
    }

    /**
     * 获取游戏充值面额信息
     */
    public final String getGameShowValueAt(final int index) {
        String result = "";
        if (!TextUtils.isEmpty(this.gameShowValue)) {
            String[] showValues = gameShowValue.split(",,");
            result = showValues.length > index ? showValues[index] : "";
        }
        return result;
    }
    
    /**
     * 获取默认的游戏用户名
     */
    public final List<String> getGameUserNames() {
        List<String> userNames = new ArrayList<>();
        if (!TextUtils.isEmpty(this.gameUserName)) {
            String[] userNameArray = gameUserName.split(",");
            for (int i = 0; i < Math.min(3, userNameArray.length); i++) {
                if (!TextUtils.isEmpty(userNameArray[i])) {
                    userNames.add(userNameArray[i]);
                }
            }
        }
        return userNames;
    }

    /**
     * Ends the loading state on order replies through the view's clearForm.
     */
    private void dismissLoading() {
        ((GameRecognitionView) this.getUI()).clearForm();
    }

    /**
     * 订单失败
     */
    private void showOrderFailure(final String error) {
        ((GameRecognitionView) this.getUI()).showSubmitText(error);
    }

    /**
     * QQ业务选择变更，刷新充值面值信息
     */
    public final void updateQQBusiness(final int i) {
        Log.d(TAG, "updateQQBusiness()...qqBusinessIndex= " + i);
        this.qqBusinessIndex = i;

        if (null != qqRecgType && null != qqRecgType.result) {
            QRecgType.ResultBean resultBean = qqRecgType.result.get(i);
            if (null != resultBean) {
                qqBrandName = resultBean.brandName;
                qqBrandId = "" + resultBean.brandId;
                // The reply comes back as "type_get_qrecg_info_success" and is read only while
                // chargeType is 2.
                this.requestQRecgInfo();

                // 显示当前充值业务
                ((GameRecognitionView) this.getUI()).updateQQChargeBusiness(qqBrandName);
            }
        }
    }

    /**
     * 弹出QQ充值业务列表，供用户选择
     */
    public final void showQQBusinessDialog() {
        List<String> qqTitles = new ArrayList<>();
        if (null != qqRecgType) {
            for (QRecgType.ResultBean business : qqRecgType.result) {
                if (null != business) {
                    qqTitles.add(business.brandName);
                }
            }
        }
        ((GameRecognitionView) this.getUI()).showOptions(qqTitles, qqBusinessIndex,
                "dialog_type_business");
    }

    /**
     * 网络异常或者请求接口异常，显示查询失败信息
     */
    private void handleNetworkError() {
        Log.d(TAG, "setFailed()...");
        updateActionPrice("0.00");
        setActionButtonEnabled(false);
        ToastUtils.shortToast("网络异常，请检查网络设置后重试");
    }

    /**
     * Same reset as handleNetworkError, but shows the server message and falls back to the generic
     * text when it is empty.
     */
    private void showFailure(final String errorMessage) {
        updateActionPrice("0.00");
        setActionButtonEnabled(false);
        ToastUtils.shortToast(TextUtils.isEmpty(errorMessage) ? "网络异常，请检查网络设置后重试" : errorMessage);
    }

    /**
     * 处理游戏的面额信息
     */
    private void handleGameRecgInfo() {
        Log.d(TAG, "handleQRecInfoGame()...");
        gameChargeCountIndex = 0;
        // 如果传入了指定的面额，则进行相应的处理
        if (!TextUtils.isEmpty(gameSkuId) && gameSkuId.equals(gameSkuIdLast) && null != gameRecgInfo
                && null != gameRecgInfo.result && null != gameRecgInfo.result.faceValue) {
            Log.d(TAG, "initGameSkuId = " + gameSkuId);

            QRecgInfo.Result.FaceValue faceValue;
            outer:
            for (int i = 0; i < gameRecgInfo.result.faceValue.size(); i++) {
                faceValue = gameRecgInfo.result.faceValue.get(i);
                if (null != faceValue) {
                    if (null == faceValue.rechargeType) {
                        continue;
                    }
                    for (int j = 0; j < faceValue.rechargeType.size(); j++) {
                        QRecgInfo.Result.FaceValue.RechargeTypeBean type = faceValue.rechargeType
                                .get(j);
                        if (null != type && gameSkuId.equals(type.skuId + "")) {
                            gameChargeCountIndex = i;
                            // The labelled break leaves both loops, so here the first face value
                            // holding the sku wins.
                            break outer;
                        }
                    }
                }
            }
        }

        // No usable reply: the total is set to 0 and the view hides both recharge types (-1
        // selects neither).
        if (null == gameRecgInfo || null == gameRecgInfo.result) {
            gameTotalPrice = 0;
            this.handleNetworkError();

            ((GameRecognitionView) this.getUI()).updateGameChargeType(false, false, -1);

        } else {
            this.updateGameChargeCount(gameChargeCountIndex);
            // The form detail is requested only after a usable face-value reply.
            this.requestGameRecgDetail();
        }
    }

    /**
     * 刷新QQ充值的面额信息，充值面额做出变更后
     *
     * @param index 充值面额
     */
    public final void updateQQChargeCount(final int index) {
        Log.d(TAG, "updateQQChargeCount()...qqChargeCountIndex = " + index);
        this.qqChargeCountIndex = index;
        if (null != qqRecgInfo && null != qqRecgInfo.result
                && null != qqRecgInfo.result.faceValue && qqRecgInfo.result.faceValue.size() > index) {
            QRecgInfo.Result.FaceValue faceValueFirst = qqRecgInfo.result.faceValue.get(0);

            QRecgInfo.Result.FaceValue faceValue = qqRecgInfo.result.faceValue.get(index);
            String priceSelectedText = faceValue.name;
            // An unnamed face value is labelled from its value. For string kind 0 the label is the
            // value as a multiple of the first face value (first 1, this 10 gives "10" + hint); a
            // zero first value gives "". Otherwise the raw value is used with the hint.
            if (TextUtils.isEmpty(faceValue.name)) {
                if (ChargeUtil.getStringKind(qqBrandName) == 0) {
                    priceSelectedText = faceValueFirst.value == 0 ? "" : faceValue.value / faceValueFirst.value
                            + ChargeUtil.getHintText(this.qqBrandName, faceValue.name);
                } else {
                    priceSelectedText = faceValue.value + ChargeUtil.getHintText(qqBrandName, faceValue.name);
                }
            }

            // 显示充值面额信息
            ((GameRecognitionView) this.getUI()).updateQQChargeCount(priceSelectedText);
            // 显示充值面额提示信息
            ((GameRecognitionView) this.getUI()).updateQQChargeNumOrMonthTitle(ChargeUtil.getTipText(qqBrandName, faceValue.name));

            List<QRecgInfo.Result.FaceValue.RechargeTypeBean> rechargeTypes = faceValue.rechargeType;
            int defIndex = -1;
            boolean directCharge = false, chargeCard = false;

            if (null != rechargeTypes) {
                // Only the first two recharge types count: type 2 marks direct charge as offered,
                // type 1 marks card. A type whose skuId equals the restored sku becomes the
                // default.
                for (int j = 0; j < Math.min(rechargeTypes.size(), 2); j++) {
                    QRecgInfo.Result.FaceValue.RechargeTypeBean rechargeType = rechargeTypes.get(j);
                    if (rechargeType.type == 2) {
                        directCharge = true;
                    } else if (rechargeType.type == 1) {
                        chargeCard = true;
                    }
                    if (qqInitSkuId.equals(rechargeType.skuId + "")) {
                        defIndex = j;
                    }
                }

                // Without a restored match, the first recharge type is used.
                if (defIndex == -1) {
                    defIndex = 0;
                }

                if (rechargeTypes.size() > defIndex) {
                    this.updateQQChargeType(rechargeTypes.get(defIndex).type);
                }
                // Clears the restored sku so that later face-value changes by the user are not
                // pulled back to it.
                qqInitSkuId = "";
            }

            ((GameRecognitionView) this.getUI()).updateQQChargeType(directCharge, chargeCard);
        }
    }

    /**
     * 刷新QQ充值的充值类型信息，充值类型做出变更后
     *
     * @param type 充值类型
     */
    public final void updateQQChargeType(final int type) {
        Log.d(TAG, "updateQQChargeSku()...qqChargeType = " + type);
        Log.d(TAG, "充值类型：（直冲/卡密）========================》" + (type == 2 ? "直冲" : "卡密"));

        // 显示充值进度
        ((GameRecognitionView) this.getUI()).updateQQChargeTypeUI(type);

        qqChargeType = type;
        if (null != qqRecgInfo && null != qqRecgInfo.result && null != qqRecgInfo.result.faceValue) {
            QRecgInfo.Result.FaceValue.RechargeTypeBean type2 = null;
            // 只在当前面额的前两个充值类型中查找
            QRecgInfo.Result.FaceValue faceValue = qqRecgInfo.result.faceValue.get(qqChargeCountIndex);
            if (faceValue.rechargeType != null) {
                // Looks only at the first two entries, the same two that updateQQChargeCount
                // offered to the view.
                for (int i = 0; i < Math.min(2, faceValue.rechargeType.size()); i++) {
                    type2 = faceValue.rechargeType.get(i);
                    if (type2.type == type) {
                        qqRechargeType = type2;
                        break;
                    }
                }
            }
        }
        if (null != qqRechargeType) {
            String qqPvPrice = qqRechargeType.promotionPrice;
            // A non-empty promotion price wins: price 1200 with promotion "10.00" prices the item
            // at what parseAmountToFen returns for "10.00". Otherwise the plain price in fen is
            // used.
            qqTotalPrice = TextUtils.isEmpty(qqPvPrice) ? qqRechargeType.price
                    : ChargeUtil.parseAmountToFen(qqPvPrice);
            this.updateActionPrice(ChargeUtil.formatFenAsYuan(qqTotalPrice));
        } else {
            this.updateActionPrice("0.00");
            this.setActionButtonEnabled(false);
        }

        // Card mode asks for the card limit and resets the count to one. updateQQKamiCount also
        // asks for pay info with that count.
        if (qqChargeType == 1) {
            this.requestMaxCount();
            this.updateQQKamiCount(0);
        }

        this.requestGPPayInfo();
    }

    /**
     * Shows "¥" followed by the price text, using "0.00" when the text is empty.
     */
    private void updateActionPrice(final String price) {
        Log.d(TAG, "updateActionUI()...price = " + price);
        StringBuilder priceText = new StringBuilder("¥");
        if (!TextUtils.isEmpty(price)) {
            priceText.append(price);
        } else {
            priceText.append("0.00");
        }
        ((GameRecognitionView) this.getUI()).showTip(priceText);

    }

    /**
     * 显示充值面额信息，供用户选择
     */
    public final void showQQChargeCountDialog() {
        List<String> chargeCountList = new ArrayList<>();
        if (null != qqRecgInfo && null != qqRecgInfo.result && null != qqRecgInfo.result.faceValue) {
            QRecgInfo.Result.FaceValue faceValue = qqRecgInfo.result.faceValue.get(0);
            for (QRecgInfo.Result.FaceValue fv : qqRecgInfo.result.faceValue) {
                String temp = fv.name;
                if (TextUtils.isEmpty(fv.name)) {
                    if (ChargeUtil.getStringKind(qqBrandName) == 0) {
                        temp = faceValue.value == 0 ? "" : fv.value / faceValue.value
                                + ChargeUtil.getHintText(qqBrandName, fv.name);
                    } else {
                        temp = fv.value + ChargeUtil.getHintText(qqBrandName, fv.name);
                    }
                }
                chargeCountList.add(temp);
            }
        }
        if (chargeCountList.size() > 0) {
            ((GameRecognitionView) this.getUI()).showOptions(chargeCountList, qqChargeCountIndex,
                    "dialog_type_count");
        }
    }

    /**
     * 显示QQ充值卡密数量列表，供用户选择
     */
    public final void showQQKamiCountDialog() {
        List<String> qqKamiCounts = new ArrayList<>();
        for (int i = 0; i < qqMaxCount; i++) {
            qqKamiCounts.add("" + (i + 1));
        }

        ((GameRecognitionView) this.getUI()).showOptions(qqKamiCounts, qqKamiCountIndex,
                "dialog_type_kami_count");
    }

    /**
     * 刷新QQ充值的卡密数量，卡密数量做出变更后
     *
     * @param index 卡密数量
     */
    public final void updateQQKamiCount(final int index) {
        Log.d(TAG, "updateQQChargeKamiCount()...qqChargeKamiIndex = " + this.qqKamiCountIndex);
        // A count restored from preferences overrides index once: "3" gives index 2. If it can't
        // be parsed, index is used; either way it is cleared after this call.
        if (!TextUtils.isEmpty(qqNumber)) {
            try {
                qqKamiCountIndex = Integer.parseInt(qqNumber) - 1;
            } catch (Exception e) {
                e.printStackTrace();
                qqKamiCountIndex = index;
            }
            qqNumber = "";
        } else {
            qqKamiCountIndex = index;
        }

        if (null != qqRechargeType) {
            // 计算价格
            String qqPvPrice = qqRechargeType.promotionPrice;
            // Example: unit price 1000 fen and index 2 give 1000 × 3 = 3000.
            qqTotalPrice = (TextUtils.isEmpty(qqPvPrice) ? qqRechargeType.price
                    : ChargeUtil.parseAmountToFen(qqPvPrice)) * (qqKamiCountIndex + 1);
            this.updateActionPrice(ChargeUtil.formatFenAsYuan(qqTotalPrice));
        } else {
            this.handleNetworkError();
        }

        ((GameRecognitionView) this.getUI()).showTitleText("" + (qqKamiCountIndex + 1));

        this.requestGPPayInfo();
    }

    /**
     * 刷新游戏充值的卡密数量，卡密数量做出变更后
     *
     * @param index 卡密数量
     */
    public final void updateGameKamiCount(final int index) {
        Log.d(TAG, "updateGameChargeKamiCount()...gameChargeKamiIndex = " + index);

        if (gameKamiCount > 0) {
            gameKamiCountIndex = gameKamiCount - 1;
            gameKamiCount = 0;
        } else {
            gameKamiCountIndex = index;
        }

        if (null != gameRechargeType) {

            // 计算价格
            String gamePvPrice = gameRechargeType.promotionPrice;
            // Unit price (promotion when present) × (index + 1), in fen.
            gameTotalPrice = (TextUtils.isEmpty(gamePvPrice) ? gameRechargeType.price
                    : ChargeUtil.parseAmountToFen(gamePvPrice)) * (gameKamiCountIndex + 1);
            this.updateActionPrice(ChargeUtil.formatFenAsYuan(gameTotalPrice));
        } else {
            this.handleNetworkError();
        }

        ((GameRecognitionView) this.getUI()).updateGameChargeKamiCount(String.valueOf(gameKamiCountIndex + 1));

        this.requestGPPayInfo();
    }

    /**
     * 计算QQ充值的实际支付价格
     */
    public final void refreshQQActualPrice() {
        long temp = this.qqTotalPrice;

        if (qqCouponChecked) {
            temp = temp - qqCouponAmount;
        }

        if (qqBeanChecked) {
            temp = temp - qqBeanAmount;
        }
        this.updateActionPrice(ChargeUtil.formatFenAsYuan(temp < 0 ? 0 : temp));
    }

    /**
     * 计算游戏充值的实际支付价格
     */
    public final void refreshGameActualPrice() {
        long temp = this.gameTotalPrice;

        if (gameCouponChecked) {
            temp = temp - gameCouponAmount;
        }

        if (gameBeanChecked) {
            temp = temp - gameBeanAmount;
        }
        this.updateActionPrice(ChargeUtil.formatFenAsYuan(temp < 0 ? 0 : temp));
    }

    /**
     * 处理QQ支付信息接口返回的优惠券信息
     */
    private void updateQQCouponInfo() {
        Log.d(TAG, "handleQQSelectedCoupons()...");

        String couponStatus;
        String couponTextInfo = "";
        String couponPayText;
        if (null != qqDxqInfos && qqDxqInfos.size() > 0) {
            // Usable coupons exist: the status shows how many, and the amount text depends on
            // whether one is chosen.
            couponStatus = qqDxqInfos.size() + "张可用";
            if (null != qqCoupon) {
                qqCouponAmount = 0;
                // The coupon discount is in yuan and times 100 gives fen: a discount of 5 gives
                // 500.
                qqCouponAmount += ChargeMathUtils.multiply(qqCoupon.discount, 100d);
                // Red HTML text, which the view renders as markup.
                couponPayText = "<font color='#f23030'>-¥" + ChargeUtil.formatFenAsYuan(qqCouponAmount)
                        + "</font>";

                qqCouponChecked = true;

            } else {
                couponPayText = "未使用";

                qqCouponChecked = false;
            }
        } else if (null != qqUnavailableCoupons && qqUnavailableCoupons.size() > 0) {// 用户有jcard，但是订单金额不足，无法使用jcard
            // Only unusable coupons: picks the lowest quota threshold so the text names the
            // smallest spend that unlocks one. Quotas 50 and 20 show 20.
            Coupons coupons_dst = qqUnavailableCoupons.get(0);
            for (Coupons coupons : qqUnavailableCoupons) {
                if (coupons.quota < coupons_dst.quota) {
                    coupons_dst = coupons;
                }
            }
            couponStatus = "";
            couponPayText = "满" + coupons_dst.quota + "元可用"; // 无可用优惠券,显示多少钱可用

            qqCouponChecked = false;
        } else {// 用户没有优惠券
            // No coupons at all: the check flag is cleared so nothing is deducted.
            couponStatus = "";
            couponPayText = "无可用";

            qqCouponChecked = false;
        }

        // 显示优惠券信息
        ((GameRecognitionView) this.getUI()).updateCouponsInfo(couponStatus, couponTextInfo, couponPayText);

        // Refreshing here keeps the shown price in step with the new check state.
        this.refreshQQActualPrice();
    }

    /**
     * 处理游戏支付信息接口返回的优惠券信息
     */
    private void updateGameCouponInfo() {
        Log.d(TAG, "handleGameSelectedCoupons()...");

        String couponStatus;
        String couponTextInfo = "";
        String couponPayText;
        if (null != gameDxqInfos && gameDxqInfos.size() > 0) {
            couponStatus = gameDxqInfos.size() + "张可用";
            if (null != gameCoupon) {
                gameCouponAmount = 0;
                gameCouponAmount += ChargeMathUtils.multiply(gameCoupon.discount, 100d);
                couponPayText = "<font color='#f23030'>-¥" + ChargeUtil.formatFenAsYuan(gameCouponAmount)
                        + "</font>";

                gameCouponChecked = true;

            } else {
                couponPayText = "未使用";

                gameCouponChecked = false;
            }
        } else if (null != gameUnavailableCoupons && gameUnavailableCoupons.size() > 0) {// 用户有jcard，但是订单金额不足，无法使用jcard
            Coupons coupons_dst = gameUnavailableCoupons.get(0);
            for (Coupons coupons : gameUnavailableCoupons) {
                if (coupons.quota < coupons_dst.quota) {
                    coupons_dst = coupons;
                }
            }
            couponStatus = "";
            couponPayText = "满" + coupons_dst.quota + "元可用"; // 无可用优惠券,显示多少钱可用

            gameCouponChecked = false;
        } else {// 用户没有优惠券
            couponStatus = "";
            couponPayText = "无可用";

            gameCouponChecked = false;
        }

        // 显示优惠券信息
        ((GameRecognitionView) this.getUI()).updateCouponsInfo(couponStatus, couponTextInfo, couponPayText);

        this.refreshGameActualPrice();
    }

    /**
     * 刷新当前京豆状态
     */
    public final void setJdBeanChecked(final boolean flag) {
        if (chargeType == 2) {
            updateQQJdBean(flag);
        } else if (chargeType == 3) {
            updateGameJdBean(flag);
        }
    }

    /**
     * Works out the bean line for the qq flow: unavailable, below threshold, daily limit reached,
     * or an amount that can be used. Only a used amount with flag true sets qqBeanChecked. The
     * payable price is then refreshed.
     */
    private void updateQQJdBean(final boolean flag) {
        Log.d(TAG, "updateJDBean()...isChecked = " + flag);
        String beanAmount;
        boolean beanAvailable = false;

        // Beans are considered only when pay info lists pay modes and the balance is positive.
        if (null != qqPayInfo && null != qqPayInfo.result && null != qqPayInfo.result.payMode
                && qqPayInfo.result.payMode.size() > 0 && qqPayInfo.result.balance > 0) {
            int position;
            int dayLimitNum;

            // Builds a probe with mode 5 and finds the bean pay mode with indexOf, which compares
            // through PayModeBean.equals.
            GPPayInfo.Result.PayModeBean temp = new GPPayInfo.Result.PayModeBean();
            temp.mode = 5;

            position = qqPayInfo.result.payMode.indexOf(temp);
            dayLimitNum = qqPayInfo.result.remainCount;
            temp = position >= 0 ? qqPayInfo.result.payMode.get(position) : null;

            if (null != temp) {
                // The order is below the bean mode's minimum: the server balanceText is shown, or
                // else the minimum as yuan.
                if (temp.money > qqTotalPrice) {
                    if (!TextUtils.isEmpty(qqPayInfo.result.balanceText)) {
                        beanAmount = qqPayInfo.result.balanceText;
                    } else {
                        beanAmount = "满" + ChargeUtil.formatFenAsYuan((long) temp.money) + "元以上可使用";
                    }
                    qqBeanChecked = false;
                } else {
                    // remainCount of 0 or less means no bean uses are left today. The shared
                    // czInfoText message is shown when set, else the built-in text.
                    if (dayLimitNum <= 0) {
                        qqBeanChecked = false;
                        beanAmount = null != ChargePresenter.czInfoText
                                && !TextUtils.isEmpty(ChargePresenter.czInfoText.useJdExceedMaxText)
                                ? ChargePresenter.czInfoText.useJdExceedMaxText
                                : "该业务使用京豆次数超过每日上限";
                    } else {
                        beanAvailable = true;

                        int totalPrice = (int) qqTotalPrice;
                        // Amount = rate × total / 100, capped at the balance and floored at 0.
                        // Example: rate 10 on total 5000 gives 500; a balance of 300 caps it at
                        // 300.
                        qqBeanAmount = temp.rate * totalPrice / 100;
                        if (qqBeanAmount > qqPayInfo.result.balance) {
                            qqBeanAmount = (long) qqPayInfo.result.balance;
                        }

                        if (qqBeanAmount < 0) {
                            qqBeanAmount = 0;
                        }

                        if (flag) {
                            qqBeanChecked = true;

                            // The same bean count is shown as beans and, through formatFenAsYuan,
                            // as a yuan value, so one bean counts as one fen.
                            beanAmount = "可用<font color='#f23030'>" + qqBeanAmount
                                    + "</font>京豆 抵<font color='#f23030'>"
                                    + ChargeUtil.formatFenAsYuan(qqBeanAmount) + "</font>元";
                        } else {
                            beanAmount = "可用" + qqBeanAmount + "京豆 抵"
                                    + ChargeUtil.formatFenAsYuan(qqBeanAmount) + "元";

                            qqBeanChecked = false;
                        }
                    }
                }
            } else {
                beanAmount = "无可用";
            }
        } else {
            beanAmount = "无可用";
            qqBeanChecked = false;
        }

        ((GameRecognitionView) this.getUI()).updateBeanInfo(beanAmount, beanAvailable, flag);
        this.refreshQQActualPrice();
    }

    /**
     * Game version of updateQQJdBean. gameBeanAmount is an int, so the balance cap is cast to int.
     */
    private void updateGameJdBean(final boolean flag) {
        Log.d(TAG, "updateJDBeanGame()...isChecked = " + flag);
        String beanAmount;
        boolean beanAvailable = false;

        if (null != gamePayInfo && null != gamePayInfo.result && null != gamePayInfo.result.payMode
                && gamePayInfo.result.payMode.size() > 0 && gamePayInfo.result.balance > 0) {
            int position;
            int dayLimitNum;

            GPPayInfo.Result.PayModeBean temp = new GPPayInfo.Result.PayModeBean();
            temp.mode = 5;

            dayLimitNum = gamePayInfo.result.remainCount;
            position = gamePayInfo.result.payMode.indexOf(temp);
            temp = position >= 0 ? gamePayInfo.result.payMode.get(position) : null;

            if (null != temp) {
                if (temp.money > gameTotalPrice) {
                    if (!TextUtils.isEmpty(gamePayInfo.result.balanceText)) {
                        beanAmount = gamePayInfo.result.balanceText;
                    } else {
                        beanAmount = "满" + ChargeUtil.formatFenAsYuan((long) temp.money) + "元以上可使用";
                    }
                    gameBeanChecked = false;
                } else {
                    if (dayLimitNum <= 0) {
                        gameBeanChecked = false;
                        beanAmount = null != ChargePresenter.czInfoText
                                && !TextUtils.isEmpty(ChargePresenter.czInfoText.useJdExceedMaxText)
                                ? ChargePresenter.czInfoText.useJdExceedMaxText
                                : "该业务使用京豆次数超过每日上限";
                    } else {
                        beanAvailable = true;

                        int gTotalPrice = (int) gameTotalPrice;
                        gameBeanAmount = temp.rate * gTotalPrice / 100;
                        if (gameBeanAmount > gamePayInfo.result.balance) {
                            gameBeanAmount = (int) gamePayInfo.result.balance;
                        }

                        if (gameBeanAmount < 0) {
                            gameBeanAmount = 0;
                        }

                        if (flag) {
                            gameBeanChecked = true;

                            beanAmount = "可用<font color='#f23030'>" + gameBeanAmount
                                    + "</font>京豆 抵<font color='#f23030'>"
                                    + ChargeUtil.formatFenAsYuan((long) gameBeanAmount) + "</font>元";
                        } else {
                            beanAmount = "可用" + gameBeanAmount + "京豆 抵"
                                    + ChargeUtil.formatFenAsYuan((long) gameBeanAmount) + "元";

                            gameBeanChecked = false;
                        }
                    }
                }
            } else {
                beanAmount = "无可用";
            }
        } else {
            beanAmount = "无可用";
            gameBeanChecked = false;
        }
        ((GameRecognitionView) this.getUI()).updateBeanInfo(beanAmount, beanAvailable, flag);
        this.refreshGameActualPrice();
    }

    public final ArrayList<Coupons> getQqDxqInfos() {
        return qqDxqInfos;
    }

    public final ArrayList<Coupons> getQqUnavailableCoupons() {
        return qqUnavailableCoupons;
    }

    public final ArrayList<Coupons> getGameDxqInfos() {
        return gameDxqInfos;
    }

    public final ArrayList<Coupons> getGameUnavailableCoupons() {
        return gameUnavailableCoupons;
    }

    public final String getGameId() {
        return gameId;
    }

    /**
     * Rebuilds the game form rows from the detail reply, then sets the action state. A null reply
     * clears the rows and turns off the action.
     */
    private void handleGameRecgDetail() {
        Log.d(TAG, "handleGameRecgDetail()...");
        if (null == gameRecgDetail) {
            this.handleNetworkError();

            ((GameRecognitionView) this.getUI()).clearGameChargeGameFormList();
            this.setActionButtonEnabled(false);

        } else {
            // An incomplete reply returns without touching the rows already shown.
            if (null == gameRecgDetail.result) {
                return;
            }
            if (null == gameRecgDetail.result.formsList) {
                return;
            }
            if (gameRecgDetail.result.formsList.size() < 0) {
                return;
            }

            ((GameRecognitionView) this.getUI()).clearGameChargeGameFormList();
            for (int i = 0; i < gameRecgDetail.result.formsList.size(); i++) {
                GameRecgDetail.ResultBean.FormsListBean form = gameRecgDetail.result.formsList.get(i);
                ((GameRecognitionView) this.getUI()).updateGameChargeGameInfo(form, i);
            }

            // Clears the restored game info once the form is built, so the saved answers are
            // offered only for the first build.
            gameInfo = null;
            // Enabled in card mode or when the view's isValid() returns false, the same rule
            // setGameUserInfo uses.
            if (gameChargeType == 1 || !((GameRecognitionView) this.getUI()).isValid()) {
                this.setActionButtonEnabled(true);
            } else {
                this.setActionButtonEnabled(false);
            }
        }
    }

    /**
     * Stores one form answer in gameUserInfo and re-evaluates the action state. Empty keys are
     * ignored. A null value makes org.json's put remove the key, so clearing a field drops it from
     * the order.
     */
    public final void setGameUserInfo(final String key, final String value) {
        Log.d(TAG, "setGameUserInfo()...key = " + key + ", value = " + value);
        if (TextUtils.isEmpty(key)) {
            Log.d(TAG, "key is empty, return!!");
            return;
        }

        if (null == gameUserInfo) {
            gameUserInfo = new JSONObject();
        }
        try {
            gameUserInfo.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Enables the action when a UI exists and its isValid() returns false; otherwise disables
        // it.
        if (null != this.getUI() && !((GameRecognitionView) this.getUI()).isValid()) {
            this.setActionButtonEnabled(true);
        } else {
            this.setActionButtonEnabled(false);
        }
    }

    /**
     * 刷新游戏充值的面额信息，充值面额做出变更后
     *
     * @param index 充值面额
     */
    public final void updateGameChargeCount(final int index) {
        Log.d(TAG, "updateGameChargeCount()...gameChargeCountIndex = " + index);
        gameChargeCountIndex = index;
        boolean directCharge = false;// 默认不显示直充
        boolean chargeCard = false;// 默认不显示卡密

        if (null == gameRecgInfo || null == gameRecgInfo.result || null == gameRecgInfo.result.faceValue
                || gameRecgInfo.result.faceValue.size() <= index) {
            this.handleNetworkError();
            return;
        }

        QRecgInfo.Result.FaceValue faceValue = gameRecgInfo.result.faceValue.get(index);
        String gamePrice = faceValue.value + "元";

        List<QRecgInfo.Result.FaceValue.RechargeTypeBean> rechargeTypes = faceValue.rechargeType;
        // A face value with no recharge types can't be ordered: a busy toast is shown and the
        // action is turned off.
        if (null == rechargeTypes || rechargeTypes.size() <= 0) {
            ToastUtils.shortToast("系统繁忙，别着急，稍后再试试");
            this.setActionButtonEnabled(false);
        } else {
            int defIndex = 0;
            // Checks the first two types. Type 2 offers direct charge and type 1 card; the one
            // whose sku equals gameSkuId becomes the default, otherwise the first entry. A later
            // match overrides an earlier one.
            for (int j = 0; j < Math.min(2, rechargeTypes.size()); j++) {
                QRecgInfo.Result.FaceValue.RechargeTypeBean gameType = rechargeTypes.get(j);
                if (null != gameType) {
                    if (gameType.type == 2) {
                        directCharge = true;
                    } else if (gameType.type == 1) {
                        chargeCard = true;
                    }

                    if (!(TextUtils.isEmpty(gameSkuId) || !gameSkuId.equals(gameType.skuId + ""))) {
                        defIndex = j;
                    }
                }
            }

            QRecgInfo.Result.FaceValue.RechargeTypeBean selectedGameType2 = rechargeTypes
                    .get(defIndex);
            if (null != selectedGameType2) {
                this.updateGameChargeType(selectedGameType2.type);
            } else {
                ToastUtils.shortToast("系统繁忙，别着急，稍后再试试");
                this.setActionButtonEnabled(false);
            }
        }

        // 显示充值类型
        ((GameRecognitionView) this.getUI()).updateGameChargeType(directCharge, chargeCard, gameChargeType);
        // 显示充值面额信息
        ((GameRecognitionView) this.getUI()).updateGameChargeCount(gamePrice);
    }

    /**
     * 在游戏充值中，弹出充值面额列表，供用户选择
     */
    public final void showGameChargeCountDialog() {
        List<String> gameChargePrices = new ArrayList<>();
        if (null != gameRecgInfo && null != gameRecgInfo.result && null != gameRecgInfo.result.faceValue) {
            for (QRecgInfo.Result.FaceValue faceValue : this.gameRecgInfo.result.faceValue) {
                gameChargePrices.add(faceValue.value + "元");
            }
        }

        ((GameRecognitionView) this.getUI()).showOptions(gameChargePrices, gameChargeCountIndex,
                "dialog_type_game_count");
    }

    /**
     * 刷新游戏充值的充值类型信息，充值类型做出变更后
     *
     * @param type 充值类型
     */
    public final void updateGameChargeType(final int type) {
        Log.d(TAG, "updateGameChargeSku()...gameChargeType = " + type);
        Log.d(TAG, "充值类型：（直冲/卡密）========================》" + (type == 2 ? "直冲" : "卡密"));

        this.gameChargeType = type;

        ((GameRecognitionView) this.getUI()).updateGameChargeTypeUI(type);

        if (null != gameRecgInfo && null != gameRecgInfo.result && null != gameRecgInfo.result.faceValue) {
            QRecgInfo.Result.FaceValue.RechargeTypeBean temp;
            // 只在当前面额的前两个充值类型中查找
            QRecgInfo.Result.FaceValue faceValue = gameRecgInfo.result.faceValue.get(gameChargeCountIndex);
            if (faceValue.rechargeType != null) {
                for (int i = 0; i < Math.min(2, faceValue.rechargeType.size()); i++) {
                    if (null == faceValue.rechargeType) {
                        this.handleNetworkError();
                    } else {
                        temp = faceValue.rechargeType.get(i);
                        if (temp.type == type) {
                            gameRechargeType = temp;
                            break;
                        }
                    }
                }
            }
        }

        if (null != gameRechargeType) {
            // Promotion price when present, otherwise the plain price, in fen.
            this.gameTotalPrice = TextUtils.isEmpty(gameRechargeType.promotionPrice) ? gameRechargeType.price
                    : ChargeUtil.parseAmountToFen(gameRechargeType.promotionPrice);
        } else {
            this.gameTotalPrice = 0;
            this.setActionButtonEnabled(false);
        }
        this.updateActionPrice(ChargeUtil.formatFenAsYuan(gameTotalPrice));

        // Type 1 asks for the card limit and resets the count, which also asks for pay info. Type
        // 2 asks for pay info directly; other types ask for neither.
        if (type == 1) {
            this.requestMaxCount();
            this.updateGameKamiCount(0);
        } else if (type == 2) {
            this.requestGPPayInfo();
        }
    }

    /**
     * 在游戏充值中，弹出充值卡密数量列表，供用户选择
     */
    public final void showGameKamiCountDialog() {
        // Offers counts 1 to gameMaxKamiCount, preselecting the current index.
        List<String> qqKamiCounts = new ArrayList<>();
        for (int i = 0; i < gameMaxKamiCount; i++) {
            qqKamiCounts.add("" + (i + 1));
        }

        ((GameRecognitionView) this.getUI()).showOptions(qqKamiCounts, gameKamiCountIndex,
                "dialog_type_game_kami_count");
    }

    /**
     * Every enable or disable of the action goes to the view's setProgressVisible with the same
     * flag.
     */
    public final void setActionButtonEnabled(final boolean flag) {
        Log.d(TAG, "setActionBtnEnabled()...flag =************************************* " + flag);
        ((GameRecognitionView) this.getUI()).setProgressVisible(flag);
    }

    /**
     * 请求QQ/游戏充值业务列表
     */
    public final void requestQRecgType() {
        Log.d(TAG, "getQRecgType()...");

        JSONObject json = new JSONObject();
        try {
            json.put("appKey", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        chargeService.getQRecgType((IMyActivity) activity,
                "getQRecgType", json);
    }

    /**
     * 请求QQ充值面额信息或者游戏充值面额信息
     */
    public final void requestQRecgInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("appKey", "android");
            if (this.chargeType == 2) {
                if ("-1".equals(qqBrandId)) {
                    return;
                }
                object.put("brandId", qqBrandId);
            } else if (this.chargeType == 3) {
                if ("-1".equals(gameId)) {
                    return;
                }
                object.put("brandId", gameId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "getQRecgInfo()...getChargeType = "
                + (chargeType == 2 ? "qq" : "game"));
        chargeService.getQRecgInfo((IMyActivity) activity, "getQRecgInfo",
                object);
    }

    /**
     * 请求QQ/游戏充值卡密最大数量
     */
    private void requestMaxCount() {
        JSONObject json = new JSONObject();
        String skuId = "";
        if (chargeType == 2) {
            if (qqRechargeType != null) {
                skuId = "" + qqRechargeType.skuId;
            }
        } else if (chargeType == 3) {
            if (gameRechargeType != null) {
                skuId = "" + gameRechargeType.skuId;
            }
        }
        try {
            json.put("skuId", skuId);
            json.put("appKey", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        chargeService.getMaxCount((IMyActivity) activity, "getMaxCount",
                json, chargeType);
    }

    /**
     * 获取QQ/游戏支付信息
     */
    public final void requestGPPayInfo() {
        if (!LoginUserBase.hasLogin()) {
            return;
        }

        Log.d(TAG, "getGPPayInfo()...");

        JSONObject json = new JSONObject();

        String skuId = "";
        long totalPrice = -1;

        if (chargeType == 2) {
            if (null != qqRechargeType) {
                skuId = "" + qqRechargeType.skuId;
                // Records the sku being quoted; this is also what showResult later receives and
                // what ends the restore condition in handleQRecInfo.
                qqSkuId = skuId;
                String qqPvPrice = qqRechargeType.promotionPrice;
                totalPrice = TextUtils.isEmpty(qqPvPrice) ? qqRechargeType.price
                        : ChargeUtil.parseCentsAsInt(qqPvPrice);
                if (qqChargeType == 1) {
                    // Card mode quotes the whole order: unit 1000 with index 2 sends 3000.
                    totalPrice = totalPrice * (qqKamiCountIndex + 1);
                }
            }
        } else if (chargeType == 3) {
            if (null != gameRechargeType) {
                skuId = "" + gameRechargeType.skuId;
                // Overwriting gameSkuIdLast ends the one-time face-value restore in
                // handleGameRecgInfo for any other sku.
                gameSkuIdLast = skuId;
                String gamePvPrice = gameRechargeType.promotionPrice;
                totalPrice = TextUtils.isEmpty(gamePvPrice) ? gameRechargeType.price
                        : ChargeUtil.parseCentsAsInt(gamePvPrice);
                if (gameChargeType == 1) {
                    totalPrice = totalPrice * (gameKamiCountIndex + 1);
                }
            }
        }

        if (!TextUtils.isEmpty(skuId)) {
            try {
                json.put("skuId", skuId);
                json.put("appKey", "android");
                json.put("version", "1.10");

                if (this.chargeType == 2) {
                    json.put("rechargeFlag", "qq");
                } else if (this.chargeType == 3) {
                    json.put("rechargeFlag", "game");
                }
                // orderPrice is the fen total passed through formatPriceText.
                json.put("orderPrice", ChargeUtil.formatPriceText("" + totalPrice));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            chargeService.getQRecgRecord((IMyActivity) activity, "getGPPayInfo", json);
        }
    }

    /**
     * 拼接QQ充值的京东MTA埋点信息
     */
    private String buildQqMtaPayInfo() {
        String pageParams;
        String skuId = qqRechargeType != null ? qqRechargeType.skuId + "" : "null";

        pageParams = skuId + "_" + ChargeUtil.formatFenAsYuan(qqTotalPrice);

        if (qqCouponChecked && qqCoupon != null) {
            pageParams = pageParams + "_" + 1 + "_"
                    + ChargeUtil.formatFenAsYuan(qqCouponAmount);

        } else if (qqDxqInfos != null && qqDxqInfos.size() > 0) {// 有可用的优惠券，但是结果没选用
            pageParams = pageParams + "_" + 0 + "_0";

        } else if (qqUnavailableCoupons != null && qqUnavailableCoupons.size() > 0) {// 有代金券，但无可用代金券
            pageParams = pageParams + "_" + 0 + "_0";

        } else {// 无代金券
            pageParams = pageParams + "_" + 0 + "_0";
        }

        if (qqBeanChecked) {
            pageParams = pageParams + "_on" + "_" + qqBeanAmount;
        } else {
            pageParams = pageParams + "_off" + "_" + 0;
        }
        return pageParams;
    }

    /**
     * 拼接游戏充值的京东MTA埋点信息
     */
    private String buildGameMtaPayInfo() {
        String pageParams;
        String skuId = gameRechargeType != null ? gameRechargeType.skuId + "" : "null";

        pageParams = skuId + "_" + ChargeUtil.formatFenAsYuan(gameTotalPrice);

        if (gameCouponChecked && gameCoupon != null) {
            pageParams = pageParams + "_" + 1 + "_"
                    + ChargeUtil.formatFenAsYuan(gameCouponAmount);

        } else if (gameDxqInfos != null && gameDxqInfos.size() > 0) {// 有可用的优惠券，但是结果没选用
            pageParams = pageParams + "_" + 0 + "_0";

        } else if (gameUnavailableCoupons != null && gameUnavailableCoupons.size() > 0) {// 有代金券，但无可用代金券
            pageParams = pageParams + "_" + 0 + "_0";

        } else {// 无代金券
            pageParams = pageParams + "_" + 0 + "_0";
        }

        if (gameBeanChecked) {
            pageParams = pageParams + "_on" + "_" + gameBeanAmount;
        } else {
            pageParams = pageParams + "_off" + "_" + 0;
        }
        return pageParams;
    }

    /**
     * 提交游戏充值订单
     */
    private void submitGameOrder(final String pwd, final int pwdActive) {
        Log.d(TAG, "submitGameOrder()...pwd~" + (TextUtils.isEmpty(pwd) ? "" : "******") + ", pwdActive~" + pwdActive);
        if (TextUtils.isEmpty(gameId) || "-1".equals(gameId)) {
            ToastUtils.shortToast("请选择游戏");
            return;
        }

        // Only direct charge checks form input: each type 1 field with a regex must match its
        // whole value, with a missing answer read as "".
        if (gameChargeType == 2) {
            if (null == gameRecgDetail || null == gameRecgDetail.result) {
                ToastUtils.shortToast("请输入正确的游戏账号");
                return;
            }

            List<GameRecgDetail.ResultBean.FormsListBean> formsList = gameRecgDetail.result.formsList;

            for (GameRecgDetail.ResultBean.FormsListBean formsBean : formsList) {
                if (formsBean != null && formsBean.type == 1) {
                    if (!TextUtils.isEmpty(formsBean.regex)) {
                        String value = gameUserInfo.optString(formsBean.name);
                        Pattern pattern = Pattern.compile(formsBean.regex);
                        Matcher matcher = pattern.matcher(value);
                        // On the first failing field, the server's regexMsg is shown, or else
                        // "请输入正确的" + label, and nothing is submitted.
                        if (!matcher.matches()) {
                            String errorText = "请输入正确的" + formsBean.label;
                            ToastUtils.shortToast(
                                    TextUtils.isEmpty(formsBean.regexMsg) ? errorText
                                            : formsBean.regexMsg);
                            return;
                        }
                    }
                }
            }
        }

        JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "GameCharge_Charge",
                QQ_GAME_PRESENTER, buildGameMtaPayInfo(), CHARGE_HOME_PAGE_ID);

        JSONObject json = new JSONObject();
        // Deductions need a payment password. Without one the safety dialog opens and the order is
        // built only on a later call that carries it.
        if ((gameBeanChecked || gameCouponChecked)
                && TextUtils.isEmpty(pwd)) {
            this.showSafetyDialog("");
        } else {
            try {
                json.put("skuId", gameRechargeType != null ? "" + gameRechargeType.skuId : "");
                json.put("buyNum",
                        gameChargeType == 1 ? gameKamiCountIndex + 1 : 1);
                json.put("type", this.gameChargeType);

                StringBuilder sbPayMode = new StringBuilder();
                long surplusPrice = gameTotalPrice;
                // payMode lists the modes used: 5 for beans, 4 or 3 by couponType, and 0 when
                // money is still owed. Beans plus a type 1 coupon with money left give "5,4,0";
                // beans covering everything give "5".
                if (gameBeanChecked || gameCouponChecked) {
                    if (gameBeanChecked) {
                        surplusPrice = surplusPrice - gameBeanAmount;
                        sbPayMode.append("5,");
                    }
                    if (gameCouponChecked) {
                        surplusPrice = surplusPrice - gameCouponAmount;
                        if (gameCoupon != null) {
                            if (gameCoupon.couponType == 1) {
                                sbPayMode.append("4,");
                            } else {
                                sbPayMode.append("3,");
                            }
                        }
                    }
                    if (surplusPrice > 0) {
                        sbPayMode.append("0,");
                    }
                    // Removes the trailing comma that each appended mode leaves.
                    sbPayMode.delete(sbPayMode.length() - 1, sbPayMode.length());
                } else {
                    // 0:在线支付
                    sbPayMode.append("0");
                }
                json.put("payMode", sbPayMode.toString());

                if (!TextUtils.isEmpty(pwd)) {
                    // Only the MD5 hash of the password goes into the request.
                    json.put("payPwd", ChargeUtil.md5Hash(pwd));
                }
                if (gameBeanChecked) {
                    json.put("useBean", gameBeanAmount);
                }

                if (gameCouponChecked && gameCoupon != null) {
                    json.put("couponIds", new StringBuilder().append(gameCoupon.id));
                }
                if (pwdActive != -1) {
                    json.put("pwdActive", pwdActive);
                }
                // 额外的信息
                if (null != gameUserInfo) {
                    Iterator<String> keys = gameUserInfo.keys();

                    if (null != gameUserInfo) {
                        while (keys.hasNext()) {
                            String key = keys.next();

                            String value = gameUserInfo.optString(key);
                            GameRecgDetail.ResultBean.FormsListBean temp;
                            // Values of type 1 form fields lose every space before sending, for
                            // example "12 34" becomes "1234".
                            for (int i = 0; i < gameRecgDetail.result.formsList.size(); i++) {
                                temp = gameRecgDetail.result.formsList.get(i);
                                if (null != temp && temp.type == 1) {
                                    if (temp.name != null && temp.name.equals(key)) {
                                        // 去除输入内容中的空格
                                        value = value.replaceAll(" ", "");
                                    }
                                }
                            }
                            if ("username".equals(key)) {
                                AccountLogUtils.refreshAccountLog(activity, "username", value);
                            }
                            // username and permit are DES-encrypted before they go into the
                            // request; username is also logged to the account history first.
                            if ("username".equals(key) || "permit".equals(key)) {
                                value = ChargeUtil.encryptDes(value);
                            }
                            // 如果不是游戏信息，添加到form表单中
                            if (!"game_save_info".equals(key)) {
                                json.put(key, value);
                            }
                        }
                    }
                }
                json.put("brandId", gameId);
                json.put("appKey", "android");
                json.put("totalPrice", "" + gameTotalPrice);
                json.put("version", "1.10");

                JSONObject appAdvertPoint = new JSONObject();
                // Only non-empty advert values are sent, and appAdvertPoint itself only when at
                // least one is set.
                if (!TextUtils.isEmpty(AdvertUtils.getSe())) {
                    appAdvertPoint.put("se", AdvertUtils.getSe());
                }

                if (!TextUtils.isEmpty(AdvertUtils.getSi())) {
                    appAdvertPoint.put("si", AdvertUtils.getSi());
                }

                if (!TextUtils.isEmpty(AdvertUtils.getMParam())) {
                    appAdvertPoint.put("m_param", AdvertUtils.getMParam());
                }

                if (!TextUtils.isEmpty(AdvertUtils.getMParamTime())) {
                    appAdvertPoint.put("m_paramTime", AdvertUtils.getMParamTime());
                }

                if (!TextUtils.isEmpty(AdvertUtils.getJdvTime())) {
                    appAdvertPoint.put("jdvTime", AdvertUtils.getJdvTime());
                }

                if (appAdvertPoint.length() > 0) {
                    json.put("appAdvertPoint", appAdvertPoint);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Saves the recent games, at most three, oldest first. "1,2,3" with game 2 becomes
            // "1,3,2", with game 4 it becomes "2,3,4", and an empty list becomes "4".
            PreferenceStore prefStore = PreferenceStore.getInstance(this.activity.getApplicationContext(),
                    PreferenceStore.gamePrefName); // store recently used games
            String hotGameIds = prefStore.getString("hot_game_ids", "");
            String modifyHotGameIds = gameId;

            // 1~3, hotter --> hottest
            String wrappedIds = "," + hotGameIds + ",";
            // Removing the id first means a repeated game moves to the end instead of appearing
            // twice; the surrounding commas stop "1" from matching inside "12".
            if (wrappedIds.contains("," + gameId + ",")) {
                wrappedIds = wrappedIds.replace("," + gameId + ",", ",");
                hotGameIds = wrappedIds.length() > 1 ? wrappedIds.substring(1, wrappedIds.length() - 1) : "";
            }
            if (null != hotGameIds && !"".equals(hotGameIds)) {
                String[] hotGameId = hotGameIds.split(",");
                if (hotGameId.length < 3) {
                    modifyHotGameIds = hotGameIds + "," + gameId;
                } else {
                    modifyHotGameIds = hotGameId[1] + "," + hotGameId[2]
                            + "," + gameId;
                }
            }
            prefStore.putString("hot_game_ids", modifyHotGameIds);
            // Saves the current selections before the request is sent, so they are kept even if
            // the order fails.
            prefStore.putString("gameskuId", gameSkuIdLast);
            prefStore.putString("gameId", gameId);
            prefStore.putString("GameName", gameName);

            String showValue = ((GameRecognitionView) this.getUI()).getInputText();
            // Stores the input text without its last two characters, and only when it is longer
            // than two.
            if (showValue.length() > 2) {
                prefStore.putString("showvalue",
                        showValue.substring(0, (showValue.length() - 2)));
            }

            try {
                // Saves the card count as index + 1 inside the saved info, where the constructor
                // reads it back as "game_kami_count".
                gameUserInfo.put("game_kami_count", gameKamiCountIndex + 1);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            prefStore.putString("gameInfo", gameUserInfo.toString());

            // Not logged in: GpOrderRetryRunnable holds the built request and is handed to the
            // login flow.
            if (LoginUserBase.hasLogin()) {
                chargeService.getGameRecg((IMyActivity) activity, "submitGPOrder", json);
            } else {
                LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) activity,
                        new GpOrderRetryRunnable(this, json));
            }
        }
    }

    /**
     * Opens the password dialog with the active flow's password flags and URLs. Without pay info
     * both flags are false and both URLs are "".
     */
    private void showSafetyDialog(final String message) {
        Log.d(TAG, "showSafetyDialog()... msg = " + message);

        boolean shortPwdActive = false;
        boolean longPwdActive = false;
        String findPwdUrl = "";
        String openPwdUrl = "";

        if (chargeType == 2) {
            if (null != qqPayInfo && null != qqPayInfo.result) {
                GPPayInfo.Result payInfo = qqPayInfo.result;
                shortPwdActive = payInfo.shortPwdActive;
                longPwdActive = payInfo.longPwdActive;
                findPwdUrl = payInfo.findPwdUrl;
                openPwdUrl = payInfo.openPwdUrl;
            }
        } else if (chargeType == 3) {
            if (null != gamePayInfo && null != gamePayInfo.result) {
                GPPayInfo.Result payInfo = gamePayInfo.result;
                shortPwdActive = payInfo.shortPwdActive;
                longPwdActive = payInfo.longPwdActive;
                findPwdUrl = payInfo.findPwdUrl;
                openPwdUrl = payInfo.openPwdUrl;
            }
        }

        ((GameRecognitionView) this.getUI()).showSafetyDialog(shortPwdActive, longPwdActive,
                findPwdUrl, openPwdUrl, message);
    }

    /**
     * 查询游戏录入信息
     */
    private void requestGameRecgDetail() {
        JSONObject json = new JSONObject();
        try {
            if ("-1".equals(gameId)) {
                return;
            }
            json.put("brandId", gameId);
            json.put("appKey", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        chargeService.getGameRecgDetail((IMyActivity)activity, "getGameRecgDetail",
                json);
    }

    /**
     * 提交订单
     */
    public final void submitOrder(String pwd, int pwdActive) {
        Log.d(TAG, "onSubmitOrder ==> QQ/Game");
        if (LoginUserBase.hasLogin()) {

            if (chargeType == 2) {
                Log.d(TAG, "submitQQGPOrder()...pwd~" + (TextUtils.isEmpty(pwd) ? "" : "******") + ", pwdActive~" + pwdActive);
                // 非空,5-20位
                if (qqChargeType == 2
                        && (TextUtils.isEmpty(qqAccount) || qqAccount.length() < 5
                        || qqAccount.length() > 20)) {
                    ToastUtils.shortToast("请输入正确的充值账号");
                } else if (null != this.qqRechargeType && !TextUtils.isEmpty("" + qqRechargeType.skuId)) {

                    JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "QBCharge_Charge",
                            QQ_GAME_PRESENTER, buildQqMtaPayInfo(), CHARGE_HOME_PAGE_ID);

                    if (qqChargeType == 2) {
                        AccountLogUtils.refreshAccountLog(activity, "qq_account", qqAccount);
                    }
                    // The selection is saved before the password check, so it is kept even when
                    // only the safety dialog opens.
                    PreferenceStore prefStore = PreferenceStore.getInstance(activity,
                            PreferenceStore.qbPrefName); // store recently used brand
                    if (!TextUtils.isEmpty(qqAccount)) {
                        // The account is saved DES-encrypted, which is why the constructor
                        // decrypts values that contain non-digits.
                        prefStore.putString("QBLogName",
                                DesCrypto.encrypt(qqAccount, "PLACEHOLDER_DES_KEY"));
                    }
                    prefStore.putString("QBLogType", qqBrandName);
                    prefStore.putString("QBNumber", "" + (qqKamiCountIndex + 1));
                    prefStore.putString("skuId",
                            this.qqRechargeType != null ? "" + qqRechargeType.skuId
                                    : "");
                    long brandId = -1;
                    try {
                        brandId = Long.parseLong(qqBrandId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A brand id that can't be parsed is saved as -1, and requestQRecgInfo skips
                    // its request for "-1".
                    prefStore.putLong("brandId", brandId);

                    JSONObject json = new JSONObject();
                    if ((qqBeanChecked || qqCouponChecked)
                            && TextUtils.isEmpty(pwd)) {
                        this.showSafetyDialog("");
                    } else {
                        try {
                            json.put("skuId", qqRechargeType != null
                                    ? "" + qqRechargeType.skuId
                                    : "");
                            json.put("buyNum", qqChargeType == 1
                                    ? qqKamiCountIndex + 1 : 1);
                            json.put("type", qqChargeType);

                            // Builds payMode the same way as submitGameOrder: "5" for beans,
                            // "4"/"3" for the coupon type and "0" when money is still owed.
                            StringBuilder sbPayMode = new StringBuilder();
                            long surplusPrice = qqTotalPrice;
                            if (qqBeanChecked || qqCouponChecked) {
                                if (qqBeanChecked) {
                                    surplusPrice = surplusPrice
                                            - qqBeanAmount;
                                    sbPayMode
                                            .append("5,");
                                }
                                if (qqCouponChecked) {
                                    surplusPrice = surplusPrice
                                            - qqCouponAmount;
                                    if (qqCoupon != null) {
                                        if (qqCoupon.couponType == 1) {
                                            sbPayMode.append("4,");
                                        } else {
                                            sbPayMode.append("3,");
                                        }
                                    }
                                }
                                if (surplusPrice > 0) {
                                    sbPayMode.append("0,");
                                }
                                sbPayMode.delete(sbPayMode.length() - 1, sbPayMode.length());
                            } else {
                                sbPayMode.append("0");
                            }
                            json.put("payMode", sbPayMode.toString());

                            if (!TextUtils.isEmpty(pwd)) {
                                json.put("payPwd", ChargeUtil.md5Hash(pwd));
                            }

                            if (qqBeanChecked) {
                                json.put("useBean", qqBeanAmount);
                            }

                            if (qqCouponChecked && qqCoupon != null) {
                                json.put("couponIds", new StringBuilder().append(qqCoupon.id));
                            }
                            if (pwdActive != -1) {
                                json.put("pwdActive", pwdActive);
                            }
                            if (qqChargeType == 2) {
                                // Spaces are stripped from the account before DES encryption.
                                json.put("username",
                                        ChargeUtil.encryptDes(qqAccount.replaceAll(" ", "")));
                            }

                            json.put("brandId", qqBrandId);
                            json.put("appKey", "android");
                            json.put("totalPrice", "" + qqTotalPrice);
                            json.put("version", "1.10");

                            JSONObject appAdvertPoint = new JSONObject();
                            if (!TextUtils.isEmpty(AdvertUtils.getSe())) {
                                appAdvertPoint.put("se", AdvertUtils.getSe());
                            }

                            if (!TextUtils.isEmpty(AdvertUtils.getSi())) {
                                appAdvertPoint.put("si", AdvertUtils.getSi());
                            }

                            if (!TextUtils.isEmpty(AdvertUtils.getMParam())) {
                                appAdvertPoint.put("m_param", AdvertUtils.getMParam());
                            }

                            if (!TextUtils.isEmpty(AdvertUtils.getMParamTime())) {
                                appAdvertPoint.put("m_paramTime", AdvertUtils.getMParamTime());
                            }

                            if (!TextUtils.isEmpty(AdvertUtils.getJdvTime())) {
                                appAdvertPoint.put("jdvTime", AdvertUtils.getJdvTime());
                            }

                            if (appAdvertPoint.length() > 0) {
                                json.put("appAdvertPoint", appAdvertPoint);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ((GameRecognitionView) this.getUI()).setProgressVisible(false);

                        // Login is checked again here; if it has lapsed, GpOrderSubmitRunnable
                        // holds the request for the login flow.
                        if (LoginUserBase.hasLogin()) {
                            chargeService.getGameRecg((IMyActivity) activity, "submitGPOrder",
                                    json);
                        } else {
                            LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) activity,
                                    new GpOrderSubmitRunnable(this, json));
                        }
                    }
                } else {
                    ToastUtils.shortToast("请选择充值类型和面额");
                }
            } else if (chargeType == 3) {
                this.submitGameOrder(pwd, pwdActive);
            }
        } else {
            LoginUserHelper.getInstance().executeLoginRunnable((BaseActivity) activity, new QqGameChargeSuccessRunnable(this));
        }
    }

    /**
     * ChoiceCallback confirmation: only the qq flow acts on it, loading the stored account
     * history.
     */
    @Override
    public final void onConfirm() {
        Log.d(TAG, "onKeyBoardShow()...");

        if (chargeType == 2) {
            AccountLogUtils.getAccountLog(activity, "qq_account");
            this.getUI();
        }
    }

    @Override
    public final void onCancel() {
        Log.d(TAG, "onKeyBoardHide()...");
    }

    /**
     * Log tag, "Charge-" plus the class name.
     */
    private static final String TAG = "Charge-" + QQGameChargePresenter.class.getSimpleName();
    private static final String QQ_GAME_PRESENTER = QQGameChargePresenter.class.getSimpleName();
    /**
     * Page id sent with the click reports in submitOrder and submitGameOrder.
     */
    private static final String CHARGE_HOME_PAGE_ID = "Charge_HomeMain";

    public final boolean isQqCouponChecked() {
        return qqCouponChecked;
    }

    public final boolean isGameCouponChecked() {
        return gameCouponChecked;
    }

    /**
     * Posts a game choice on the default EventBus. The Intent goes in the bundle under the same
     * key that the "type_game_selected" case in onEventMainThread reads.
     */
    public static void postGameSelectedEvent(final Intent data) {
        Log.d(TAG, "onGameSelected()...");
        ChargeEvent event = new ChargeEvent("type_game_selected");
        Bundle bundle = new Bundle();
        bundle.putParcelable("type_game_selected", data);
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
    }
}
