package com.jd.lib.charge.phonelist.entity;

/**
 * One phone top-up order as queryPczOrderInfo answers it (fields at the top level of the answer).
 * Amounts ending in "Price"/"Pay" are in fen, except money, the amount to pay in yuan ("29.70").
 */
public class ChargeOrder {
    public String orderId;
    public int orderStatus; // 1为未付款，5为充值成功
    public String orderStatusName;
    public long facePrice; // 面额，分
    public String money; // 应付金额，元
    public String phoneNo; // 充值号码，DES加密
    public String areaName; // 归属地及运营商
    public String chargeTypeName; // 充值类型
    public String created; // 下单时间
    public long orderPrice; // 订单总额，分
    public long onlinePay; // 需付款/实付款，分
    public long discountPrice; // 优惠，分
    public String discountName;
    public long balancePay; // 余额，分
    public long beanPay; // 京豆，分
    public boolean cancelFlag; // 订单是否能取消
    public boolean delFlag; // 订单是否能删除
    public String notice; // 公告
    public String servicePhone; // 客服电话
}
