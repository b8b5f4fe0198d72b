/*
 * Binds each recharge order of the paged list to a row view. For each position the base adapter
 * supplies the row, and getView fills in the order number, status, product text, recharge number,
 * amount and image from the order entity. Text entries flagged as encrypted are decrypted first.
 * The status code chooses the action button: status 1 gets a pay handler and every other status
 * gets a buy-again handler, while status 5 also shows a completion mark. Every click handler is
 * built with this adapter and reaches the page loader and its activity through it.
 */
package com.jd.lib.charge.phonelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.helper.DesCrypto;
import com.jd.lib.charge.phonelist.entity.ChargeOrderJmi;
import com.jd.lib.charge.phonelist.entity.PhoneTexts;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 *         充值订单列表适配器
 */
final class ChargeOrderAdapter extends MySimpleAdapter {

    /** 分页加载界面 */
    final ChargeOrderPageLoader pageLoader;
    /** 上层界面对象 */
    final IMyActivity activity;

    /**
     * pageLoader is kept so row click handlers can reach the list activity. The string and int
     * arrays are passed unchanged to the base adapter.
     */
    ChargeOrderAdapter(ChargeOrderPageLoader pageLoader, IMyActivity mType, List paramList,
            int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt, IMyActivity activity) {
        super(mType, paramList, paramInt, paramArrayOfString, paramArrayOfInt);
        this.pageLoader = pageLoader;
        this.activity = activity;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {

        ChargeOrderJmi order = (ChargeOrderJmi) getItem(paramInt);
        // The row may be a reused one still showing another order, so the visibility choices below
        // set both states rather than only one.
        View item = super.getView(paramInt, paramView, paramViewGroup);
        // 订单号
        TextView money_desc = (TextView) item.findViewById(R.id.order_number_value);
        //充值结果
        TextView order_type = (TextView) item.findViewById(R.id.order_type);
        TextView phone_charge_type = (TextView) item.findViewById(R.id.phone_charge_type);
        // 充值类型（如：再次充值，点击支付等）
        TextView charge_type = (TextView) item.findViewById(R.id.charge_type);
        // 删除
        TextView charge_delete = (TextView) item.findViewById(R.id.charge_delete);
        View charge_delete_line = item.findViewById(R.id.charge_delete_line);
        // 订单是否可以删除
        if (order.orderDelFlag) {
            charge_delete.setVisibility(View.VISIBLE);
            charge_delete_line.setVisibility(View.VISIBLE);
        } else {
            charge_delete.setVisibility(View.GONE);
            charge_delete_line.setVisibility(View.GONE);
        }
        TextView phone_phone = (TextView) item.findViewById(R.id.phone_phone);
        TextView phone_phone_value = (TextView) item.findViewById(R.id.phone_phone_value);
        SimpleDraweeView charge_img = (SimpleDraweeView) item.findViewById(R.id.phone_charge_img);
        // 充值金额
        TextView chargeMoney = (TextView) item.findViewById(R.id.order_money_value);
        // 充值成功标志
        ImageView complete = (ImageView) item.findViewById(R.id.complete);
        if (order != null) {
            // 打开订单详情监听
            item.setOnClickListener(new OpenOrderDetailListener(ChargeOrderAdapter.this, order));
            // 订单号
            money_desc.setText("" + order.erpOrderId);
            //充值结果
            order_type.setText(order.orderStatusName);
            //返回结果出错时，避免崩溃
            try {
                // The first text entry of the first ware holds the product description. A missing
                // list, a missing entry or a decryption failure lands in the catch and blanks the
                // field instead of crashing the list.
                PhoneTexts texts = order.wareInfos.get(0).texts.get(0);
                // 加密内容先解密
                if (texts.encryType != null && "1".equals(texts.encryType) && texts.msg != null) {
                    phone_charge_type.setText(DesCrypto.decrypt(texts.msg, "YOUR_DES_KEY"));
                } else {
                    phone_charge_type.setText(texts.msg);
                }
            }  catch (Exception e) {
                // Clearing the field keeps a reused row from showing the previous order's text.
                phone_charge_type.setText("");
            }
            // 充值金额
            String amount_fix_str = String.valueOf(order.payMoney);
            // The raw payMoney string is normalised by the list activity's formatAmount before the
            // yuan sign is prefixed.
            amount_fix_str = PhoneChargeOrderlistActivity.formatAmount(amount_fix_str);
            chargeMoney.setText("¥" + amount_fix_str);
            // 订单状态
            String payState = "" + order.orderStatus;
            // 默认充值成功状态隐藏
            complete.setVisibility(View.GONE);
            //充值结果默认显示
            order_type.setVisibility(View.VISIBLE);
            //返回结果出错时，避免崩溃
            try {
                //充值号码
                PhoneTexts texts = order.wareInfos.get(0).texts.get(1);
                // The second text entry holds the recharge number. Its name becomes the label
                // followed by a full-width colon, and its msg becomes the value, decrypted under
                // the same rule as the first entry.
                phone_phone.setText(texts.name + "：");

                //充值号码解密
                if (texts.encryType != null && "1".equals(texts.encryType) && texts.msg != null) {
                    phone_phone_value.setText(DesCrypto.decrypt(texts.msg, "YOUR_DES_KEY"));
                } else {
                    phone_phone_value.setText(texts.msg);
                }
            } catch (Exception e) {
                // Both label and value are cleared on any failure, so no number from a reused row
                // remains.
                phone_phone.setText("");
                phone_phone_value.setText("");
            }
            // 删除
            charge_delete.setOnClickListener(new DeleteOrderClickListener(ChargeOrderAdapter.this, order));
            // 订单状态 1为未付款，5为充值成功
            if ("1".equals(payState)) {
                // 订单状态 待支付
                order_type.setTextColor(0xFFF15353);
                // Status "1" (unpaid): the status text turns red and the action button starts
                // payment, passing the pay action text through PayClickListener.
                charge_type.setText("去支付");
                charge_type.setOnClickListener(new PayClickListener(ChargeOrderAdapter.this, order));
            } else {
                // Status "5" (recharge succeeded): the completion image replaces the status text.
                // Any other status keeps the text visible in dark grey.
                if ("5".equals(payState)) {
                    // 充值成功
                    complete.setVisibility(View.VISIBLE);
                    // This runs after the orderDelFlag check, so it hides the divider even for
                    // deletable orders. The two steps must stay in this order.
                    charge_delete_line.setVisibility(View.GONE);
                    order_type.setVisibility(View.GONE);
                } else {
                    order_type.setTextColor(0xFF252525);
                }
                // Every status other than "1" ends with the buy-again button and its handler.
                charge_type.setText("再次购买");
                // 手机充值再次充值
                charge_type.setOnClickListener(new BuyAgainClickListener(ChargeOrderAdapter.this, order));
            }
            //充值图片
            try {
                // Image failures, including an empty ware list, are swallowed so the rest of the
                // row still renders.
                String imgUrl = order.wareInfos.get(0).imgUrl;
                JDImageUtils.displayImage(imgUrl, charge_img);
            } catch (Exception e) {
            }
        }
        return item;
    }
}
