/*
 * JSON model of a game or QQ charge order, filled by JDJSON, which binds response fields to these
 * public fields by name. toList builds a list of orders from an array by calling getGameOrder on
 * each entry.
 */
package com.jd.lib.charge.qbgamelist.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/**
 * 游戏/QQ充值订单（getGameCardOrderList 的 orderLists 及 getGPOrderDetail 的 result）
 */
public class GameOrder {
    public long orderId;
    public String skuId;
    public String title;
    public String logo;
    public int orderStatus; // 状态码，见 GameChargeDetailActivity.getStatusText
    public String orderStatusStr; // 为空时显示完成图标
    public double orderTotalFee; // 分
    public double totalPrice; // 分
    public long jBeanPay;
    public double couponPay;
    public double onlinePay;
    public String created; // 毫秒时间戳
    public int buyNum;
    public String gameAccount; // DES加密
    public String district;
    public int chargeType; // 1为卡密
    public String isCancel; // "0"可取消
    public ArrayList<CardInfo> cardInfos;

    public static ArrayList<GameOrder> toList(JDJSONArray array) {
        // A null array gives an empty list, never null. Null results are skipped, but an entry
        // that fails to parse makes the whole call throw.
        ArrayList<GameOrder> list = new ArrayList<GameOrder>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                GameOrder order = getGameOrder(array.getJSONObject(i));
                if (order != null) {
                    list.add(order);
                }
            }
        }
        return list;
    }

    /** Throws when the object is missing or does not parse. */
    public static GameOrder getGameOrder(JDJSONObject json) {
        // Round-trips through text: the object is serialized, then bound again to GameOrder by
        // field name.
        return JDJSON.parseObject(json.toString(), GameOrder.class);
    }
}
