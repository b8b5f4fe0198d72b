/*
 * Collects discount and payment settings for a data-plan recharge (coupon and bean switches and
 * amounts, available and unavailable coupon lists, real-name and password state, and a nested pay
 * configuration) and parcels all of it. The parcel order is not the declaration order, so
 * writeToParcel and the Parcel constructor are the two places that define the format and must stay
 * in step. Booleans travel as single bytes, coupon lists as typed lists rebuilt with
 * Coupons.CREATOR, and payConfig as a nested Parcelable.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 流量充值-优惠信息
 */
public class RscFavourableInfo implements Parcelable {

    // code 状态码
    public String code;
    // 是否开启抵用卷
    public boolean couponSwitch;
    // 使用完金豆的数量
    public int usedJingdouCount;
    // 金豆余额
    public int jingdouBanlance;
    // 可用金豆
    public int maxUse;
    public int minifaceAmount;
    // 最多可抵用
    public double maxRate;
    // 金豆抵用文案
    public String minifaceAmountTxt;
    // 东券
    public boolean dongFree;
    // 是否开启金豆抵扣
    public boolean jingdouSwitch;
    // 是否需要实名认证
    public boolean needRNForJingdou;
    public String realNameUrl;
    // 可用优惠券
    public ArrayList<Coupons> availableCoupons;
    // 不可用优惠券
    public ArrayList<Coupons> unavailableCoupons;

    // 安全支付相关配置
    public PayConfigBean payConfig;
    // 长密是否激活
    public boolean longPwdActive;
    // 短密是否激活
    public boolean shortPwdActive;

    // 是否开通支付通
    public String openPay;

    public RscFavourableInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sequence: code, then the int and double amounts with minifaceAmountTxt among them, the two
     * switches, openPay, payConfig, the two password flags, both coupon lists, dongFree,
     * needRNForJingdou and realNameUrl. Reading an int where a double was written shifts every
     * later field, so any change goes at the same spot in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeInt(this.jingdouBanlance);
        dest.writeInt(this.minifaceAmount);
        dest.writeString(this.minifaceAmountTxt);
        dest.writeInt(this.maxUse);
        dest.writeDouble(this.maxRate);
        dest.writeInt(this.usedJingdouCount);
        // Booleans are stored as a byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.jingdouSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.couponSwitch ? (byte) 1 : (byte) 0);
        dest.writeString(this.openPay);
        // A null payConfig is written as null and read back as null.
        dest.writeParcelable(this.payConfig, flags);
        dest.writeByte(this.longPwdActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shortPwdActive ? (byte) 1 : (byte) 0);
        // writeTypedList writes no class names, which is why the reader rebuilds the elements with
        // Coupons.CREATOR; a null list reads back as null.
        dest.writeTypedList(this.availableCoupons);
        dest.writeTypedList(this.unavailableCoupons);
        dest.writeByte(this.dongFree ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needRNForJingdou ? (byte) 1 : (byte) 0);
        dest.writeString(this.realNameUrl);
    }

    protected RscFavourableInfo(Parcel in) {
        this.code = in.readString();
        this.jingdouBanlance = in.readInt();
        this.minifaceAmount = in.readInt();
        this.minifaceAmountTxt = in.readString();
        this.maxUse = in.readInt();
        this.maxRate = in.readDouble();
        this.usedJingdouCount = in.readInt();
        this.jingdouSwitch = in.readByte() != 0;
        this.couponSwitch = in.readByte() != 0;
        this.openPay = in.readString();
        this.payConfig = in.readParcelable(PayConfigBean.class.getClassLoader());
        this.longPwdActive = in.readByte() != 0;
        this.shortPwdActive = in.readByte() != 0;
        this.availableCoupons = in.createTypedArrayList(Coupons.CREATOR);
        this.unavailableCoupons = in.createTypedArrayList(Coupons.CREATOR);
        this.dongFree = in.readByte() != 0;
        this.needRNForJingdou = in.readByte() != 0;
        this.realNameUrl = in.readString();
    }

    public static final Creator<RscFavourableInfo> CREATOR = new Creator<RscFavourableInfo>() {
        @Override
        public RscFavourableInfo createFromParcel(Parcel source) {
            return new RscFavourableInfo(source);
        }

        @Override
        public RscFavourableInfo[] newArray(int size) {
            return new RscFavourableInfo[size];
        }
    };

    public static class PayConfigBean  implements Parcelable {
        //支付用
        public String submitKey;
        public String functionId;
        public String url;
        //唤起url
        public String openUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the four strings in declaration order, matching the Parcel constructor below.
         */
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
