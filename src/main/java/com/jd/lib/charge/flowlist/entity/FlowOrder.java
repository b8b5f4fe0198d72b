/*
 * Turns the orderList array of a data-package order answer into FlowOrder objects. Both toList
 * overloads print each element as JSON text and hand it to add, which parses it with JDJSON into
 * the public fields by name.
 */
package com.jd.lib.charge.flowlist.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * One row of the data-package order list (getRscFlowOrderListFromJmi, "orderList").
 */
public class FlowOrder {
    public long orderId;
    public int orderStatus; // 1 unpaid, 4 done
    public String orderStatusName;
    public String skuName;
    public double onlinePay; // yuan
    public String mobile; // DES
    public int areaUsed; // 0 nationwide, 1 province
    public int faceAmount; // MB

    /**
     * array must not be null. The result keeps array order and has at most array.length() rows.
     */
    public static ArrayList<FlowOrder> toList(JSONArray array) {
        ArrayList<FlowOrder> list = new ArrayList<FlowOrder>();
        for (int i = 0; i < array.length(); i++) {
            add(list, String.valueOf(array.opt(i)));
        }
        return list;
    }

    public static ArrayList<FlowOrder> toList(JDJSONArray array) {
        ArrayList<FlowOrder> list = new ArrayList<FlowOrder>();
        for (int i = 0; i < array.size(); i++) {
            add(list, String.valueOf(array.getJSONObject(i)));
        }
        return list;
    }

    // a row that does not parse is left out
    private static void add(ArrayList<FlowOrder> list, String text) {
        try {
            FlowOrder order = JDJSON.parseObject(text, FlowOrder.class);
            // A parse that returns null is skipped, just like one that throws, so one bad row does
            // not stop the rest.
            if (order != null) {
                list.add(order);
            }
        } catch (Exception e) {
        }
    }
}
