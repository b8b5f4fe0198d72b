/*
 * Holds a card's number, password and expiry time; the JSON constructor fills them with optString
 * and reads the expiry from the key "expireTime".
 */
package com.jd.lib.charge.qbgamelist.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

public class CardInfo {
    public String cardNo;

    public String cardPass;

    public String expiretime;

    public CardInfo() {
    }

    public CardInfo(JSONObjectProxy json) {
        this.cardNo = json.optString("cardNo");
        this.cardPass = json.optString("cardPass");
        this.expiretime = json.optString("expireTime");
    }
}
