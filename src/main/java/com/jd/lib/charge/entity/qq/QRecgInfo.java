/*
 * Holds a recharge-recognition response: a code plus a Result with a brand id and a list of face
 * values. Each face value names a value and its recharge types, each with price, promotion price,
 * type and SKU id. Only the outer object and Result are Parcelable. QRecgInfo nests Result with
 * writeParcelable, and Result passes the face-value list through writeList and readList.
 */
package com.jd.lib.charge.entity.qq;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QRecgInfo implements Parcelable {

    public String code;
    public Result result;

    public static class Result implements Parcelable {

        public long brandId;
        public List<FaceValue> faceValue;

        /**
         * Serializable, so writeList stores each face value with Java serialization and takes its
         * rechargeType list along; RechargeTypeBean must therefore stay Serializable too.
         */
        public static class FaceValue implements Serializable {

            public String name;
            public int value;
            public List<RechargeTypeBean> rechargeType;

            public static class RechargeTypeBean implements Serializable {

                public long price;
                public int type;
                public String promotionPrice;
                public long skuId;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.brandId);
            dest.writeList(this.faceValue);
        }

        public Result() {
        }

        /**
         * Reads brandId before the list, the same order writeToParcel uses.
         */
        protected Result(Parcel in) {
            this.brandId = in.readLong();
            // readList fills a list supplied by the caller, hence the new ArrayList created just
            // before it.
            this.faceValue = new ArrayList<FaceValue>();
            in.readList(this.faceValue, FaceValue.class.getClassLoader());
        }

        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeParcelable(this.result, flags);
    }

    public QRecgInfo() {
    }

    protected QRecgInfo(Parcel in) {
        this.code = in.readString();
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    public static final Parcelable.Creator<QRecgInfo> CREATOR = new Parcelable.Creator<QRecgInfo>() {
        @Override
        public QRecgInfo createFromParcel(Parcel source) {
            return new QRecgInfo(source);
        }

        @Override
        public QRecgInfo[] newArray(int size) {
            return new QRecgInfo[size];
        }
    };
}
