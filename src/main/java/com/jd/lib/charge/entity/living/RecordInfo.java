/*
 * Carries the user's living-payment records from findJiaofeiRecord through a Parcel: a code and a
 * list of Records. Each Record names a city, an item and a payment unit by id, and holds the
 * account name, bill key and phone number. ChargeItem.ItemBean keeps one Record alongside its
 * item.
 */
package com.jd.lib.charge.entity.living;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 用户的生活缴费记录（findJiaofeiRecord 的应答），最新的在前
 */
public class RecordInfo implements Parcelable {

    public String code;
    /**
     * The parcel keeps the order, so the first entry stays the newest.
     */
    public List<Record> recordList;

    public RecordInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeTypedList(this.recordList);
    }

    protected RecordInfo(Parcel in) {
        this.code = in.readString();
        this.recordList = in.createTypedArrayList(Record.CREATOR);
    }

    public static final Creator<RecordInfo> CREATOR = new Creator<RecordInfo>() {
        public RecordInfo createFromParcel(Parcel source) {
            return new RecordInfo(source);
        }

        public RecordInfo[] newArray(int size) {
            return new RecordInfo[size];
        }
    };

    public static class Record implements Parcelable {

        /**
         * cityId, itemId and unitId are longs. A Record built with the no-arg constructor and
         * never set has 0 in each.
         */
        public long cityId;
        public String cityName;
        public long itemId;
        // 缴费单位
        public long unitId;
        // 户名
        public String fullName;
        // 缴费户号
        public String billKey;
        public String phoneNumber;

        public Record() {
        }

        /**
         * Only fullName, billKey and phoneNumber have getters. The ids and cityName are read from
         * the public fields directly.
         */
        public String getFullName() {
            return fullName;
        }

        public String getBillKey() {
            return billKey;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes three longs and four strings in a fixed interleaved order: cityId, cityName,
            // itemId, unitId, fullName, billKey, phoneNumber. The parcel constructor mirrors it
            // field for field.
            dest.writeLong(this.cityId);
            dest.writeString(this.cityName);
            dest.writeLong(this.itemId);
            dest.writeLong(this.unitId);
            dest.writeString(this.fullName);
            dest.writeString(this.billKey);
            dest.writeString(this.phoneNumber);
        }

        protected Record(Parcel in) {
            this.cityId = in.readLong();
            this.cityName = in.readString();
            this.itemId = in.readLong();
            this.unitId = in.readLong();
            this.fullName = in.readString();
            this.billKey = in.readString();
            this.phoneNumber = in.readString();
        }

        public static final Creator<Record> CREATOR = new Creator<Record>() {
            public Record createFromParcel(Parcel source) {
                return new Record(source);
            }

            public Record[] newArray(int size) {
                return new Record[size];
            }
        };
    }
}
