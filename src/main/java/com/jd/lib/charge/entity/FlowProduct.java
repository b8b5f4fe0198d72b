/*
 * Describes one product record, keyed by its long skuId and holding a nested SalePriceBean, and
 * moves it across an Android Parcel. Identity rests on skuId alone: equals and hashCode both
 * derive from it. Sets, maps and list lookups therefore treat two records with the same skuId as
 * one product, even when their names or prices differ. writeToParcel and the Parcel constructor
 * share one field order, and the nested price travels as a Parcelable inside that stream.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FlowProduct implements Parcelable {

    public long skuId;
    public String skuName;
    public int mutCode;
    public String mutName;
    public int areaCode;
    public String areaName;
    public int faceAmount;
    public int areaUsed;
    public String validDate;
    public String effectDate;
    public int availableNum;
    public String availableCard;
    public int salesSign;
    public String salesDesc;
    /**
     * Private and without an accessor in this class; the Parcel constructor fills it, and toString
     * guards against it being null.
     */
    private SalePriceBean salePrice;
    public String price;
    //是否优惠
    public boolean havDiscount;
    public boolean isSpecial;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof FlowProduct) {
            // Both skuIds are boxed to Long before the static helper compares them, so this is a
            // value comparison, not a reference one. No other field takes part.
            return equals(((FlowProduct) obj).skuId, this.skuId);
        }
        return false;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit skuId into 32 bits by XORing its high half into its low half, which
        // gives the same result as Long.hashCode. For example, skuId 0x100000002 gives 0x100000002
        // ^ 0x1 = 0x100000003, which the int cast truncates to 3. Equal skuIds always give equal
        // hashes, which matches equals.
        return (int) (skuId ^ (skuId >>> 32));
    }

    /**
     * Null-safe comparison. It returns true when both references are the same, including both
     * null, and false when arg1 is null and arg2 is not. Otherwise it returns arg1.equals(arg2).
     */
    public static boolean equals(Object arg1, Object arg2) {
        return arg1 == arg2 || arg1 != null && arg1.equals(arg2);
    }

    public FlowProduct() {
    }

    @Override
    public String toString() {
        return "FlowProduct{" +
                "skuId=" + skuId +
                ", skuName='" + skuName + '\'' +
                ", mutCode=" + mutCode +
                ", mutName='" + mutName + '\'' +
                ", areaCode=" + areaCode +
                ", areaName='" + areaName + '\'' +
                ", faceAmount=" + faceAmount +
                ", areaUsed=" + areaUsed +
                ", validDate='" + validDate + '\'' +
                ", effectDate='" + effectDate + '\'' +
                ", availableNum=" + availableNum +
                ", availableCard='" + availableCard + '\'' +
                ", salesSign=" + salesSign +
                ", salesDesc='" + salesDesc + '\'' +
                ", salePrice=" + (salePrice == null ? "null" : salePrice.toString()) +
                ", price='" + price + '\'' +
                ", havDiscount=" + havDiscount +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout and must match the constructor line for line.
        // Primitive widths matter too: skuId goes out as a long, so it must be read with readLong
        // or every later value shifts.
        dest.writeLong(this.skuId);
        dest.writeString(this.skuName);
        dest.writeInt(this.mutCode);
        dest.writeString(this.mutName);
        dest.writeInt(this.areaCode);
        dest.writeString(this.areaName);
        dest.writeInt(this.faceAmount);
        dest.writeInt(this.areaUsed);
        dest.writeString(this.validDate);
        dest.writeString(this.effectDate);
        dest.writeInt(this.availableNum);
        dest.writeString(this.availableCard);
        dest.writeInt(this.salesSign);
        dest.writeString(this.salesDesc);
        // Writes the nested bean with its class name; the constructor passes SalePriceBean's class
        // loader so that name can be resolved. A null salePrice is written as a null marker and
        // comes back as null.
        dest.writeParcelable(this.salePrice, flags);
        dest.writeString(this.price);
        // Each boolean goes out as one byte, 1 or 0; the constructor turns any non-zero byte back
        // into true.
        dest.writeByte(this.havDiscount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSpecial ? (byte) 1 : (byte) 0);
    }

    protected FlowProduct(Parcel in) {
        this.skuId = in.readLong();
        this.skuName = in.readString();
        this.mutCode = in.readInt();
        this.mutName = in.readString();
        this.areaCode = in.readInt();
        this.areaName = in.readString();
        this.faceAmount = in.readInt();
        this.areaUsed = in.readInt();
        this.validDate = in.readString();
        this.effectDate = in.readString();
        this.availableNum = in.readInt();
        this.availableCard = in.readString();
        this.salesSign = in.readInt();
        this.salesDesc = in.readString();
        this.salePrice = in.readParcelable(SalePriceBean.class.getClassLoader());
        this.price = in.readString();
        this.havDiscount = in.readByte() != 0;
        this.isSpecial = in.readByte() != 0;
    }

    public static final Creator<FlowProduct> CREATOR = new Creator<FlowProduct>() {
        @Override
        public FlowProduct createFromParcel(Parcel source) {
            return new FlowProduct(source);
        }

        @Override
        public FlowProduct[] newArray(int size) {
            return new FlowProduct[size];
        }
    };

    /**
     * Holds a price as int cent and centFactor, a double amount and two currency strings; nothing
     * here computes one from another. There is no equals override, so two beans compare by
     * reference.
     */
    static public class SalePriceBean implements Parcelable {

        public int cent;
        public String currency;
        public String currencyCode;
        public int centFactor;
        public double amount;

        @Override
        public String toString() {
            return "SalePriceBean{" +
                    "cent=" + cent +
                    ", currency='" + currency + '\'' +
                    ", currencyCode='" + currencyCode + '\'' +
                    ", centFactor=" + centFactor +
                    ", amount=" + amount +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The same rule as the outer class applies: this order must match
            // SalePriceBean(Parcel) exactly.
            dest.writeInt(this.cent);
            dest.writeString(this.currency);
            dest.writeString(this.currencyCode);
            dest.writeInt(this.centFactor);
            dest.writeDouble(this.amount);
        }

        public SalePriceBean() {
        }

        protected SalePriceBean(Parcel in) {
            this.cent = in.readInt();
            this.currency = in.readString();
            this.currencyCode = in.readString();
            this.centFactor = in.readInt();
            this.amount = in.readDouble();
        }

        public static final Creator<SalePriceBean> CREATOR = new Creator<SalePriceBean>() {
            @Override
            public SalePriceBean createFromParcel(Parcel source) {
                return new SalePriceBean(source);
            }

            @Override
            public SalePriceBean[] newArray(int size) {
                return new SalePriceBean[size];
            }
        };
    }
}
