/*
 * Fills one data-package order from the flowOrder object of getRscFlowOrderDetail. Plain fields
 * come from the opt accessors. The two flags and the two amounts go through helpers that turn a
 * bad value into false or 0 instead of throwing.
 */
package com.jd.lib.charge.flowlist.entity;

import com.jd.framework.json.JDJSONObject;

/**
 * The data-package order of getRscFlowOrderDetail ("flowOrder").
 */
public class FlowOrderDetail {
    public boolean textFlag;
    public String tipsText;
    public boolean cancelFlag;
    public long orderId;
    public int orderStatus; // 1 unpaid, 4 done
    public String orderStatusName;
    public int faceAmount; // MB
    public int areaUsed;
    public String areaUsedName;
    public String effectDate;
    public String validDate;
    public int availableNum; // 99 = unlimited
    public String availableCard;
    public double onlinePay; // yuan
    public double orderPrice; // yuan
    public int payType; // 3/5 beans, 2/4/6 goods discount
    public String payTypeName;
    public String created;
    public String mobile; // DES

    /**
     * flowOrder must not be null. Each field is read once, independently of the others.
     */
    public FlowOrderDetail(JDJSONObject flowOrder) {
        textFlag = flag(flowOrder, "textFlag");
        tipsText = flowOrder.optString("tipsText");
        cancelFlag = flag(flowOrder, "cancelFlag");
        orderId = flowOrder.optLong("orderId");
        orderStatus = flowOrder.optInt("orderStatus");
        orderStatusName = flowOrder.optString("orderStatusName");
        faceAmount = flowOrder.optInt("faceAmount");
        areaUsed = flowOrder.optInt("areaUsed");
        areaUsedName = flowOrder.optString("areaUsedName");
        effectDate = flowOrder.optString("effectDate");
        validDate = flowOrder.optString("validDate");
        availableNum = flowOrder.optInt("availableNum");
        availableCard = flowOrder.optString("availableCard");
        // Both amounts go through amount, so a malformed price leaves 0 instead of aborting the
        // constructor.
        onlinePay = amount(flowOrder, "onlinePay");
        orderPrice = amount(flowOrder, "orderPrice");
        payType = flowOrder.optInt("payType");
        payTypeName = flowOrder.optString("payTypeName");
        created = flowOrder.optString("created");
        mobile = flowOrder.optString("mobile");
    }

    // a missing or malformed flag counts as false
    private static boolean flag(JDJSONObject json, String key) {
        try {
            // Any exception ends as false, so a read error looks the same as a stored false.
            return json.getBoolean(key);
        } catch (Exception e) {
            return false;
        }
    }

    // a missing or malformed amount counts as 0
    private static double amount(JDJSONObject json, String key) {
        try {
            // The value is read as text and then parsed: "12.50" gives 12.5. Text that parseDouble
            // rejects, such as an empty string, lands in the catch and gives 0.
            return Double.parseDouble(json.optString(key));
        } catch (Exception e) {
            return 0;
        }
    }
}
