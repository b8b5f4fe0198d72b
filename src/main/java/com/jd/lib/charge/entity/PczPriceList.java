/*
 * Holds one phone-recharge price-list response (result and error codes, provider and area,
 * promotion texts, a list of face-value SKUs and an optional ad block) and lets Android pass it
 * between components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, and CREATOR is what the platform calls to rebuild an instance.
 * SkuListEntity items travel inside the list through Java serialization, while CfsData is nested
 * as its own Parcelable.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 话费充值-价格列表数据
 */
public class PczPriceList implements Parcelable {

    public String code;
    public String provider;
    public String area;
    public String providerName;
    public String areaName;
    public String errorCode;
    public String errorMessage;
    public String promotionIns;
    public String promotionConnect;
    /**
     * Unlike the other fields, this one is private and sits behind getSkuList and setSkuList; the
     * setter stores the caller's list itself, so later changes to that list show up here.
     */
    private List<SkuListEntity> skuList;
    public CfsData cfsData;

    public List<SkuListEntity> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuListEntity> skuList) {
        this.skuList = skuList;
    }

    /**
     * One selectable price item; it is Serializable rather than Parcelable, so Parcel.writeList
     * writes each item through Java serialization.
     */
    public static class SkuListEntity implements Serializable {
        public String facePrice;
        public long jdPrice;
        public String couponName;
        public boolean flag;
        public String facevalName;
        public String titleName;
        public long skuId;
        public boolean custom;

        public float customFacePrice;

        @Override
        public String toString() {
            return "SkuListEntity{" +
                    "facePrice='" + facePrice + '\'' +
                    ", jdPrice=" + jdPrice +
                    ", flag=" + flag +
                    ", skuId=" + skuId +
                    ", custom=" + custom +
                    ", customFacePrice=" + customFacePrice +
                    '}';
        }

        /**
         * Two items are equal when their facePrice strings are equal, whatever their prices, ids
         * or flags; for example, items with facePrice "50" but different skuId compare equal, so
         * List.contains or indexOf find an item by face value alone.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof SkuListEntity)) {
                return false;
            }

            SkuListEntity compareItem = (SkuListEntity) obj;
            return equals(compareItem.facePrice, facePrice);
        }

        /**
         * Null-tolerant comparison: the same reference, including both null, gives true; otherwise
         * a null o1 gives false and a non-null o1 defers to its own equals.
         */
        public static boolean equals(Object o1, Object o2) {
            if (o1 == o2) {
                return true;
            }

            return o1 != null && o1.equals(o2);
        }

        /**
         * Gives one value for every item, which keeps hashCode consistent with the facePrice-based
         * equals; in hash-based collections all items land in the same bucket.
         */
        @Override
        public int hashCode() {
            return 1;
        }
    }


    public PczPriceList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: nine strings, the SKU list, then cfsData; the Parcel
     * constructor reads in exactly this order, so a new field has to go at the same position in
     * both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.provider);
        dest.writeString(this.area);
        dest.writeString(this.providerName);
        dest.writeString(this.areaName);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMessage);
        dest.writeString(this.promotionIns);
        dest.writeString(this.promotionConnect);
        dest.writeList(this.skuList);
        // A null cfsData is allowed here, and readParcelable gives null back for it.
        dest.writeParcelable(this.cfsData, flags);
    }

    protected PczPriceList(Parcel in) {
        this.code = in.readString();
        this.provider = in.readString();
        this.area = in.readString();
        this.providerName = in.readString();
        this.areaName = in.readString();
        this.errorCode = in.readString();
        this.errorMessage = in.readString();
        this.promotionIns = in.readString();
        this.promotionConnect = in.readString();
        // A fresh list is created before readList appends into it, so skuList is non-null after
        // unparceling even when null was written.
        this.skuList = new ArrayList<>();
        // The SkuListEntity class loader lets the serialized items be resolved while the Parcel is
        // read.
        in.readList(this.skuList, SkuListEntity.class.getClassLoader());
        this.cfsData = in.readParcelable(CfsData.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this field under exactly this name; the platform looks it
     * up to rebuild instances.
     */
    public static final Creator<PczPriceList> CREATOR = new Creator<PczPriceList>() {
        @Override
        public PczPriceList createFromParcel(Parcel in) {
            return new PczPriceList(in);
        }

        @Override
        public PczPriceList[] newArray(int size) {
            return new PczPriceList[size];
        }
    };

    /**
     * 广告数据
     */
    public static class CfsData implements Parcelable {

        public String adContent;
        public String faceType;
        public String urlLink;

        @Override
        public String toString() {
            return "CfsData{" +
                    "facePrice='" + adContent + '\'' +
                    "facePrice='" + faceType + '\'' +
                    ", jdPrice=" + urlLink +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.adContent);
            dest.writeString(this.faceType);
            dest.writeString(this.urlLink);
        }

        public CfsData() {
        }

        /**
         * Reads adContent, faceType and urlLink in the order writeToParcel wrote them, so the two
         * must change together.
         */
        protected CfsData(Parcel in) {
            this.adContent = in.readString();
            this.faceType = in.readString();
            this.urlLink = in.readString();
        }

        public static final Creator<CfsData> CREATOR = new Creator<CfsData>() {
            @Override
            public CfsData createFromParcel(Parcel in) {
                return new CfsData(in);
            }

            @Override
            public CfsData[] newArray(int size) {
                return new CfsData[size];
            }
        };
    }
}
