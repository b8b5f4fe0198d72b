/*
 * Holds six order fields, namely error code and message, a code, an order id, a long money value
 * and a URL, and carries them through an Android Parcel.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Order implements Parcelable {

    public String errorCode;
    public String errorMessage;
    public String code;
    public String orderId;
    public long money;
    public String paySuccessUrl;

    public Order() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel sequence starts with code and orderId, not with the declared field order. The
        // constructor reads in this written order, which is the only order that matters.
        dest.writeString(this.code);
        dest.writeString(this.orderId);
        dest.writeLong(this.money);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMessage);
        dest.writeString(this.paySuccessUrl);
    }

    protected Order(Parcel in) {
        this.code = in.readString();
        this.orderId = in.readString();
        this.money = in.readLong();
        this.errorCode = in.readString();
        this.errorMessage = in.readString();
        this.paySuccessUrl = in.readString();
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
