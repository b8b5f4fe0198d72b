/*
 * Acts on the order query started by the pay or buy-again buttons. Any server error text is
 * toasted. Otherwise the body is parsed into a ChargeOrder, and the listener's action picks the
 * path: buy-again restarts phone recharge with the decrypted number and face value, while pay
 * builds a payment request and hands it to PayUtils.
 */
package com.jd.lib.charge.phonelist;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.helper.DesCrypto;
import com.jd.lib.charge.phonelist.entity.ChargeOrder;
import com.jd.lib.charge.phonelist.entity.ParseJsonToData;
import com.weltetia.common.deeplinkhelper.DeepLinkChargeHelper;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 *         请求订单响应处理
 */
final class OrderListResultRunnable  implements Runnable {

    /** 依赖父监听 */
    final OrderListHttpListener listener;
    /** 响应数据 */
    final JDJSONObject json;

    OrderListResultRunnable(OrderListHttpListener listener, JDJSONObject json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public void run() {
        if (json != null) {
            // getErrorMessage combines code, errorCode and errorMessage. Any non-empty result
            // counts as failure and ends handling here.
            String erroInfoString = ChargeDialogUtils.getErrorMessage(json.getString("code"), json.getString("errorCode"),
                    json.getString("errorMessage"));
            if (!"".equals(erroInfoString)) {
                ToastUtils.shortToast(erroInfoString);
            } else {
                // json解析为订单
                ChargeOrder chargeOrder = ParseJsonToData.parseJSONtoChargeOrder(json);

                // A null parse result ends handling silently, with no toast.
                if (chargeOrder != null) {
                    if ("再次购买".equals(listener.action)) {
                        // The face value is formatted by formatAmount and every ".00" is removed.
                        // For example, if it yields 50.00 the value sent is 50, while 49.50 stays
                        // unchanged.
                        DeepLinkChargeHelper.startPhoneChargeAgain(listener.activity,// 上下文
                                0,
                                PhoneChargeOrderlistActivity.formatAmount(String.valueOf(chargeOrder.facePrice)).replace(".00", ""),// （面额）
                                DesCrypto.decrypt(chargeOrder.phoneNo, "YOUR_DES_KEY"));// （充值的手机号码）
                    } else if ("去支付".equals(listener.action)) {
                        // Fields are put one at a time inside the try. If a put or the decryption
                        // throws, the fields after it are absent, yet doPay is still called with
                        // the object as filled so far.
                        JDJSONObject orderInfo = new JDJSONObject();
                        try {
                            orderInfo.put("orderId", chargeOrder.orderId);
                            orderInfo.put("orderTypeCode", "0");
                            orderInfo.put("orderType", "37");

                            orderInfo.put("payablePrice", chargeOrder.money + "");// 支付金额
                            orderInfo.put("account",
                                    ChargeDialogUtils.formatPhoneNumber(DesCrypto.decrypt(chargeOrder.phoneNo, "YOUR_DES_KEY")));// 手机号码
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // PayResultListener only logs the outcome, so nothing here refreshes the
                        // list after payment.
                        PayUtils.doPay(listener.activity, orderInfo, new PayResultListener(OrderListResultRunnable.this));
                    }
                }
            }
        }
    }
}
