/*
 * Gathers a code, error fields, a nested BeansBean, a nested PayConfigBean, a list of Coupons and
 * four boolean flags, and carries them through an Android Parcel. The nested beans use
 * writeParcelable, which records the class so readParcelable can find the matching CREATOR. The
 * coupon list uses writeTypedList and comes back through Coupons.CREATOR. writeToParcel and the
 * Parcel constructor must keep the same twelve-field order.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Note:优惠相关信息
 */

public class PczFavourableInfo implements Parcelable {

    public PczFavourableInfo() {
    }

    public String code;
    public BeansBean beans;
    public String openPay;
    public PayConfigBean payConfig;
    public List<Coupons> dxqInfos;
    public boolean shortPwdActive;
    public boolean longPwdActive;
    public boolean dongFree;
    public boolean needRNForJingdou;
    public String realNameUrl;
    public String errorCode;
    public String errorMessage;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // A null beans or payConfig is written as a null marker and read back as null, so code
        // using an unparceled instance must still null-check them.
        dest.writeParcelable(this.beans, flags);
        dest.writeString(this.openPay);
        dest.writeParcelable(this.payConfig, flags);
        // writeTypedList writes no class name per element, which is why the constructor rebuilds
        // the list with Coupons.CREATOR instead of a class loader. The two calls must stay paired.
        dest.writeTypedList(this.dxqInfos);
        // The four flags each take one byte, in the fixed order shortPwdActive, longPwdActive,
        // dongFree, needRNForJingdou.
        dest.writeByte(this.shortPwdActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.longPwdActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dongFree ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needRNForJingdou ? (byte) 1 : (byte) 0);
        dest.writeString(this.realNameUrl);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMessage);
    }

    protected PczFavourableInfo(Parcel in) {
        this.code = in.readString();
        this.beans = in.readParcelable(BeansBean.class.getClassLoader());
        this.openPay = in.readString();
        this.payConfig = in.readParcelable(PayConfigBean.class.getClassLoader());
        this.dxqInfos = in.createTypedArrayList(Coupons.CREATOR);
        this.shortPwdActive = in.readByte() != 0;
        this.longPwdActive = in.readByte() != 0;
        this.dongFree = in.readByte() != 0;
        this.needRNForJingdou = in.readByte() != 0;
        this.realNameUrl = in.readString();
        this.errorCode = in.readString();
        this.errorMessage = in.readString();
    }

    public static final Creator<PczFavourableInfo> CREATOR = new Creator<PczFavourableInfo>() {
        @Override
        public PczFavourableInfo createFromParcel(Parcel source) {
            return new PczFavourableInfo(source);
        }

        @Override
        public PczFavourableInfo[] newArray(int size) {
            return new PczFavourableInfo[size];
        }
    };

    /**
     * Holds three ints (balance, exchangeRate and useJingdouMaxCount), a double percent, a boolean
     * and two strings. Nothing here derives one value from another, so callers see exactly what
     * was stored.
     */
    static public class BeansBean implements Parcelable {

        public int balance;
        public String minMoney;
        public boolean left;
        public double percent;
        public int exchangeRate;
        public int useJingdouMaxCount;
        public String minMoneyText;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The type sequence is int, String, byte, double, int, int, String. The constructor
            // must read the same types in the same order, because reading a double where an int
            // was written shifts every later value.
            dest.writeInt(this.balance);
            dest.writeString(this.minMoney);
            dest.writeByte(this.left ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.percent);
            dest.writeInt(this.exchangeRate);
            dest.writeInt(this.useJingdouMaxCount);
            dest.writeString(this.minMoneyText);
        }

        public BeansBean() {
        }

        protected BeansBean(Parcel in) {
            this.balance = in.readInt();
            this.minMoney = in.readString();
            this.left = in.readByte() != 0;
            this.percent = in.readDouble();
            this.exchangeRate = in.readInt();
            this.useJingdouMaxCount = in.readInt();
            this.minMoneyText = in.readString();
        }

        public static final Creator<BeansBean> CREATOR = new Creator<BeansBean>() {
            @Override
            public BeansBean createFromParcel(Parcel source) {
                return new BeansBean(source);
            }

            @Override
            public BeansBean[] newArray(int size) {
                return new BeansBean[size];
            }
        };
    }

    /**
     * Four strings moved through the Parcel in declaration order, with no logic beyond parceling.
     */
    static public class PayConfigBean implements Parcelable {

        public String submitKey;
        public String functionId;
        public String url;
        public String openUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.submitKey);
            dest.writeString(this.functionId);
            dest.writeString(this.url);
            dest.writeString(this.openUrl);
        }

        public PayConfigBean() {
        }

        protected PayConfigBean(Parcel in) {
            this.submitKey = in.readString();
            this.functionId = in.readString();
            this.url = in.readString();
            this.openUrl = in.readString();
        }

        public static final Creator<PayConfigBean> CREATOR = new Creator<PayConfigBean>() {
            @Override
            public PayConfigBean createFromParcel(Parcel source) {
                return new PayConfigBean(source);
            }

            @Override
            public PayConfigBean[] newArray(int size) {
                return new PayConfigBean[size];
            }
        };
    }
}
