/*
 * A promotion entry that pairs an id with a price held as a string. It is parsed from a
 * JDJSONObject and parceled as two strings, id first and then promotionPrice. The CREATOR must
 * read them in that same order, because both are strings and a swap would go unnoticed.
 */
package com.jd.lib.charge.directbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

/**
 * 游戏充值营销数据
 */
public class PromotionPrice implements Parcelable {
    public String id;

    /**
     * Held as a String, so this class does no numeric parsing or rounding of the price.
     */
    public String promotionPrice;

    /**
     * Null input and any parse exception both give null; the exception is printed, not rethrown.
     */
    public static PromotionPrice parse(JDJSONObject json) {
        PromotionPrice result = null;
        if (json != null) {
            try {
                result = JDJSON.parseObject(json.toString(), PromotionPrice.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static final Creator<PromotionPrice> CREATOR = new Creator<PromotionPrice>() {
        @Override
        public PromotionPrice createFromParcel(Parcel source) {
            PromotionPrice price = new PromotionPrice();
            price.id = source.readString();
            price.promotionPrice = source.readString();

            return price;
        }

        @Override
        public PromotionPrice[] newArray(int size) {
            return new PromotionPrice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.promotionPrice);
    }


}
