/*
 * Carries a price configuration result as strings (code, face price, lower and upper price bounds,
 * error code and message) and parcels it so it can be handed between Android components. Fields
 * are written and read back in declaration order, and CREATOR rebuilds an instance from that
 * stream.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceConfig implements Parcelable {

    public String code;
    public String facePrice;
    public String minPrice;
    public String maxPrice;

    public String errorCode;

    public String errorMessage;

    public PriceConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each string may be null and comes back null, and the order here must match the Parcel
     * constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.facePrice);
        dest.writeString(this.minPrice);
        dest.writeString(this.maxPrice);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMessage);
    }

    protected PriceConfig(Parcel in) {
        this.code = in.readString();
        this.facePrice = in.readString();
        this.minPrice = in.readString();
        this.maxPrice = in.readString();
        this.errorCode = in.readString();
        this.errorMessage = in.readString();
    }

    public static final Creator<PriceConfig> CREATOR = new Creator<PriceConfig>() {
        @Override
        public PriceConfig createFromParcel(Parcel in) {
            return new PriceConfig(in);
        }

        @Override
        public PriceConfig[] newArray(int size) {
            return new PriceConfig[size];
        }
    };
}
