/*
 * Four display strings for coupon pages, parceled as strings in declaration order: three usage
 * descriptions, one per coupon category, and a tips text for unavailable coupons.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponPageText implements Parcelable {

    public String phoneCouponUseDesc;
    public String flowCouponUseDesc;
    public String qqCardCouponUseDesc;
    public String unavailableTips;

    public CouponPageText() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneCouponUseDesc);
        dest.writeString(this.flowCouponUseDesc);
        dest.writeString(this.qqCardCouponUseDesc);
        dest.writeString(this.unavailableTips);
    }

    /**
     * Reads in the same order that writeToParcel writes. Since all four fields are strings,
     * reordering either side would silently swap texts between fields.
     */
    protected CouponPageText(Parcel in) {
        this.phoneCouponUseDesc = in.readString();
        this.flowCouponUseDesc = in.readString();
        this.qqCardCouponUseDesc = in.readString();
        this.unavailableTips = in.readString();
    }

    public static final Creator<CouponPageText> CREATOR = new Creator<CouponPageText>() {
        public CouponPageText createFromParcel(Parcel source) {
            return new CouponPageText(source);
        }

        public CouponPageText[] newArray(int size) {
            return new CouponPageText[size];
        }
    };
}
