/*
 * Plain data holder for one charge order: payment time, amount, status and type, order status and
 * name, features, protocol, ware entries, a deletable flag and order type.
 */
package com.jd.lib.charge.phonelist.entity;

import java.util.List;

public class ChargeOrderJmi {
    public long erpOrderId;
    public long payTime;
    public long payMoney;
    public int payStatus;
    public int payType;
    public int orderStatus;
    public String orderStatusName;
    public PhoneFeatures features;
    public PhoneProtocol protocol;
    public List<PhoneWareInfos> wareInfos;
    public boolean orderDelFlag; // 订单是否能删除
    public int orderType;

}
