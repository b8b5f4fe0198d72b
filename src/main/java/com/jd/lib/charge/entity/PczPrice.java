/*
 * Holds a code, a boolean flag, an int jdPrice and a long skuId, and passes them through an
 * Android Parcel in that order. The Parcel constructor reads the same four values back in the same
 * order.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PczPrice implements Parcelable {

    public String code;
    public boolean flag;
    public int jdPrice;
    public long skuId;

    public PczPrice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // flag takes one byte, and skuId is written as a long, so it must be read with readLong to
        // stay aligned.
        dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.jdPrice);
        dest.writeLong(this.skuId);
    }

    protected PczPrice(Parcel in) {
        this.code = in.readString();
        this.flag = in.readByte() != 0;
        this.jdPrice = in.readInt();
        this.skuId = in.readLong();
    }

    public static final Creator<PczPrice> CREATOR = new Creator<PczPrice>() {
        @Override
        public PczPrice createFromParcel(Parcel source) {
            return new PczPrice(source);
        }

        @Override
        public PczPrice[] newArray(int size) {
            return new PczPrice[size];
        }
    };
}
