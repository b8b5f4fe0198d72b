/*
 * Fills the order-detail screen from one order-detail response. It runs as a Runnable whose
 * listener supplies the activity, and it writes straight into that activity's view fields. The
 * code, errorCode and errorMessage are first turned into a message by ChargeDialogUtils. Only an
 * empty message lets ParseJsonToData build a ChargeOrder, and every failure ends in a toast with
 * no view changed. On success it fills in the amounts, the recharge details and the
 * status-dependent labels and buttons, stores the service phone for the header click, and adds the
 * recommend view if there is none yet.
 */
package com.jd.lib.charge.phonelist;

import android.text.TextUtils;
import android.view.View;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.helper.DesCrypto;
import com.jd.lib.charge.phonelist.entity.ChargeOrder;
import com.jd.lib.charge.phonelist.entity.ParseJsonToData;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 *         订单详情响应，填充详情页
 */
final class OrderResultUpdater implements Runnable {

    /** 依赖父监听 */
    final DetailCancelHttpListener listener;
    /** 响应数据 */
    final JDJSONObject json;

    OrderResultUpdater(DetailCancelHttpListener listener, JDJSONObject json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public void run() {
        // A null response leaves the screen untouched and shows no toast.
        if (json == null) {
            return;
        }
        PhoneChargeOrderdetailActivity activity = listener.activity;
        String erroInfoString = ChargeDialogUtils.getErrorMessage(json.getString("code"), json.getString("errorCode"),
                json.getString("errorMessage"));
        // Parsing runs only when the error message is empty, and the parser also returns null for
        // an answer with no orderId. Both cases reach the check below.
        ChargeOrder order = "".equals(erroInfoString) ? ParseJsonToData.parseJSONtoChargeOrder(json) : null;
        if (order == null) {
            // A server error shows its own message. A success answer that fails to parse shows the
            // generic message that getErrorMessage builds from three empty arguments.
            ToastUtils.shortToast("".equals(erroInfoString) ? ChargeDialogUtils.getErrorMessage("", "", "") : erroInfoString);
            return;
        }
        // 订单信息
        activity.orderIdText.setText(order.orderId);
        activity.statusText.setText(order.orderStatusName);
        // ChargeOrder keeps amounts as long values, so each one is turned into a string and passed
        // through formatAmount before the sign is prepended.
        activity.orderTotalText.setText("¥" + PhoneChargeOrderdetailActivity.formatAmount(String.valueOf(order.orderPrice)));
        activity.phoneTotalText.setText("¥" + PhoneChargeOrderdetailActivity.formatAmount(String.valueOf(order.facePrice)));
        // With no positive discount the discount row is hidden rather than cleared, and nothing in
        // this method makes it visible again.
        if (order.discountPrice > 0) {
            activity.redPayLabelText.setText(order.discountName);
            activity.redPayText.setText("-¥" + PhoneChargeOrderdetailActivity.formatAmount(String.valueOf(order.discountPrice)));
        } else {
            activity.redPayLabelText.setVisibility(View.GONE);
            activity.redPayText.setVisibility(View.GONE);
        }
        activity.remainingPayText.setText("-¥" + PhoneChargeOrderdetailActivity.formatAmount(String.valueOf(order.balancePay)));
        activity.jdValueText.setText("-¥" + PhoneChargeOrderdetailActivity.formatAmount(String.valueOf(order.beanPay)));
        activity.conpayValueText.setText("¥" + PhoneChargeOrderdetailActivity.formatAmount(String.valueOf(order.onlinePay)));
        // 充值信息
        activity.phoneNumberText.setText(DesCrypto.decrypt(order.phoneNo, "YOUR_DES_KEY"));
        activity.addressText.setText(order.areaName);
        activity.chargeNumberText.setText(PhoneChargeOrderdetailActivity.formatAmountShort(String.valueOf(order.facePrice)) + "元");
        activity.chargeTimeText.setText(order.created);
        activity.phoneTypeText.setText(order.chargeTypeName);
        // Stored on the activity because the header click listener set below reads it from there.
        activity.phoneNumber = order.servicePhone;
        // 订单状态 1为未付款，5为充值成功
        activity.completeImage.setVisibility(order.orderStatus == 5 ? View.VISIBLE : View.GONE);
        activity.statusText.setVisibility(order.orderStatus == 5 ? View.GONE : View.VISIBLE);
        activity.statusText.setTextColor(order.orderStatus == 1 ? 0xFFF15353 : 0xFF252525);
        activity.conpayText.setText(order.orderStatus == 1 ? "需付款：" : "实付款：");
        activity.chargeButton.setText(order.orderStatus == 1 ? "去支付" : "再次购买");
        activity.chargeButton.setOnClickListener(new DetailChargeClickListener(activity));
        activity.cancelButton.setVisibility(order.cancelFlag ? View.VISIBLE : View.GONE);
        activity.deleteButton.setVisibility(order.delFlag ? View.VISIBLE : View.GONE);
        // 公告
        if (!TextUtils.isEmpty(order.notice)) {
            activity.noticeText.setText(order.notice);
            activity.noticeLayout.setVisibility(View.VISIBLE);
            activity.noticeLine.setVisibility(View.VISIBLE);
        }
        // 客服电话
        if (!TextUtils.isEmpty(activity.phoneNumber)) {
            activity.headerLayout.setOnClickListener(new ServiceCallClickListener(activity));
        }
        // Called only while recommendView is still null, so a repeated update does not add it
        // again.
        if (activity.recommendView == null) {
            PhoneChargeOrderdetailActivity.addRecommendView(activity);
        }
    }
}
