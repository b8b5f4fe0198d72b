/*
 * Describes the data-plan products for one plan type and area: codes and names, flags for special
 * and discounted offers, and a list of face-amount groups, each holding its own product list and a
 * selected flag. Both levels are Parcelable; the group list and each group's product list go
 * through Parcel.writeList and are read back into newly created ArrayLists. FaceProductsBean
 * equality rests only on faceAmount, so a group can be found in a list by its amount alone.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量充值-流量产品
 */
public class RscFlowProduct implements Parcelable {

    // 响应码
    public String code;
    //流量包类型代码
    public int mutCode;
    //流量包类型名称
    public String mutName;
    //省份地区编码
    public int areaCode;
    //   省份地区名称
    public String areaName;
    //    是否有特美产品
    public boolean havSpecial;
    //    是否有优惠
    public boolean havDiscount;


    public List<FaceProductsBean> faceProducts;

    public RscFlowProduct() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeInt(this.mutCode);
        dest.writeString(this.mutName);
        dest.writeInt(this.areaCode);
        dest.writeString(this.areaName);
        dest.writeByte(this.havSpecial ? (byte) 1 : (byte) 0);
        dest.writeByte(this.havDiscount ? (byte) 1 : (byte) 0);
        // writeList stores a type tag with each element, so the reader needs only the element
        // class loader, not a CREATOR.
        dest.writeList(this.faceProducts);
    }

    protected RscFlowProduct(Parcel in) {
        this.code = in.readString();
        this.mutCode = in.readInt();
        this.mutName = in.readString();
        this.areaCode = in.readInt();
        this.areaName = in.readString();
        this.havSpecial = in.readByte() != 0;
        this.havDiscount = in.readByte() != 0;
        // Created before readList so that faceProducts is non-null after unparceling.
        this.faceProducts = new ArrayList<FaceProductsBean>();
        in.readList(this.faceProducts, FaceProductsBean.class.getClassLoader());
    }

    public static final Creator<RscFlowProduct> CREATOR = new Creator<RscFlowProduct>() {
        @Override
        public RscFlowProduct createFromParcel(Parcel in) {
            return new RscFlowProduct(in);
        }

        @Override
        public RscFlowProduct[] newArray(int size) {
            return new RscFlowProduct[size];
        }
    };

    public static class FaceProductsBean implements Parcelable {

        //面值流量
        public int faceAmount;
        //    是否有该面值特殊产品
        public boolean isSpecial;
        //    是否有优惠
        public boolean havDiscount;
        //    流量产品列表
        public List<FlowProduct> products;

        /**
         * Groups are equal when their faceAmount values match; isSpecial, havDiscount, products
         * and flag are ignored, so two groups of amount 500, one selected and one not, compare
         * equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof FaceProductsBean)) {
                return false;
            }

            FaceProductsBean compareItem = (FaceProductsBean) obj;
            // The int arguments are boxed to Integer here, so the static equals compares them by
            // value through Integer.equals rather than by reference.
            return equals(compareItem.faceAmount, faceAmount);
        }

        /**
         * The same reference, including both null, counts as equal; otherwise a null first
         * argument is unequal, and anything else defers to o1.equals.
         */
        public static boolean equals(Object o1, Object o2) {
            if (o1 == o2) {
                return true;
            }

            return o1 != null && o1.equals(o2);
        }


        //是否被选中
        public boolean flag;

        public FaceProductsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.faceAmount);
            dest.writeByte(this.isSpecial ? (byte) 1 : (byte) 0);
            dest.writeByte(this.havDiscount ? (byte) 1 : (byte) 0);
            dest.writeList(this.products);
            // flag, the selection state, is parceled too and read back last, so a selected group
            // stays selected after a round trip.
            dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
        }

        protected FaceProductsBean(Parcel in) {
            this.faceAmount = in.readInt();
            this.isSpecial = in.readByte() != 0;
            this.havDiscount = in.readByte() != 0;
            this.products = new ArrayList<FlowProduct>();
            in.readList(this.products, FlowProduct.class.getClassLoader());
            this.flag = in.readByte() != 0;
        }

        public static final Creator<FaceProductsBean> CREATOR = new Creator<FaceProductsBean>() {
            @Override
            public FaceProductsBean createFromParcel(Parcel in) {
                return new FaceProductsBean(in);
            }

            @Override
            public FaceProductsBean[] newArray(int size) {
                return new FaceProductsBean[size];
            }
        };

    }


}
