/*
 * Holds the recent top-up numbers from a queryPczRecord answer: a code and a list of phone
 * entries. It moves them through a Parcel by writing code and then the list, and reading them back
 * in that order.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 最近充值号码（queryPczRecord）；mobile 为 DES 加密后的 Base64 文本
 */
public class PczRecord implements Parcelable {

    public String code;
    /**
     * Has no default value. It stays null when unset, or when a null list was written to the
     * parcel.
     */
    private List<PhoneBean> phone;

    public PczRecord() {
    }

    public List<PhoneBean> getPhone() {
        return phone;
    }

    public void setPhone(List<PhoneBean> phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // writeTypedList writes a marker for a null list, and createTypedArrayList turns it back
        // into null, so null survives the round trip.
        dest.writeTypedList(this.phone);
    }

    protected PczRecord(Parcel in) {
        this.code = in.readString();
        this.phone = in.createTypedArrayList(PhoneBean.CREATOR);
    }

    public static final Creator<PczRecord> CREATOR = new Creator<PczRecord>() {
        @Override
        public PczRecord createFromParcel(Parcel in) {
            return new PczRecord(in);
        }

        @Override
        public PczRecord[] newArray(int size) {
            return new PczRecord[size];
        }
    };

    public static class PhoneBean implements Parcelable {

        public String mobile;

        public PhoneBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // mobile is the only field, and its text is passed through as is.
            dest.writeString(this.mobile);
        }

        protected PhoneBean(Parcel in) {
            this.mobile = in.readString();
        }

        public static final Creator<PhoneBean> CREATOR = new Creator<PhoneBean>() {
            @Override
            public PhoneBean createFromParcel(Parcel in) {
                return new PhoneBean(in);
            }

            @Override
            public PhoneBean[] newArray(int size) {
                return new PhoneBean[size];
            }
        };
    }
}
