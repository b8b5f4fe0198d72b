/*
 * Both list overloads turn their JSON object back into text and feed one shared parser that
 * returns an empty list instead of null. The single-order parser returns null instead of throwing.
 * Every exception is caught inside these methods, so callers only ever see a list, an order or
 * null.
 */
package com.jd.lib.charge.phonelist.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the answers of findJmiOrderList and queryPczOrderInfo into entities.
 */
public final class ParseJsonToData {

    /** One page of findJmiOrderList: its orders under "orderList". */
    public static class OrderPage {
        public List<ChargeOrderJmi> orderList;
    }

    /**
     * Static helpers only; the private constructor keeps the class from being instantiated.
     */
    private ParseJsonToData() {
    }

    public static ArrayList<ChargeOrderJmi> parseJSONtoListChargeOrder(JSONObjectProxy json) {
        // A null json is passed on as null text, and the caller still gets the list that
        // parseListText creates before it tries to parse.
        return parseListText(json == null ? null : json.toString());
    }

    public static ArrayList<ChargeOrderJmi> parseJSONtoListChargeOrder(JDJSONObject json) {
        return parseListText(json == null ? null : json.toString());
    }

    // 解析失败时返回空列表，不返回null
    private static ArrayList<ChargeOrderJmi> parseListText(String text) {
        ArrayList<ChargeOrderJmi> list = new ArrayList<ChargeOrderJmi>();
        try {
            OrderPage page = JDJSON.parseObject(text, OrderPage.class);
            if (page != null && page.orderList != null) {
                list.addAll(page.orderList);
            }
        } catch (Exception e) {
        }
        return list;
    }

    /** The order of a queryPczOrderInfo answer, or null when it has none. */
    public static ChargeOrder parseJSONtoChargeOrder(JDJSONObject json) {
        try {
            // A null json throws a NullPointerException here, which is caught and ends in null.
            ChargeOrder order = JDJSON.parseObject(json.toString(), ChargeOrder.class);
            // An order without a non-empty orderId counts as no order.
            if (order != null && order.orderId != null && order.orderId.length() > 0) {
                return order;
            }
        } catch (Exception e) {
        }
        return null;
    }
}
