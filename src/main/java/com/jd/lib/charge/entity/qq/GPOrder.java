/*
 * Carries an order response (error message, error code, a code string, and a nested result holding
 * an order id, a remaining-times string and a pay-success URL) and flattens it into an Android
 * Parcel and back. Each class writes its fields in one fixed order in writeToParcel. Its Parcel
 * constructor, which its CREATOR calls, reads them back in the same order. The outer object nests
 * the result with writeParcelable.
 */
package com.jd.lib.charge.entity.qq;

import android.os.Parcel;
import android.os.Parcelable;

public class GPOrder implements Parcelable {

    public String errorMessage;
    public ResultBean result;
    public String errorCode;
    public String code;

    public GPOrder() {
    }

    public static class ResultBean implements Parcelable {

        public String remianTimes;
        public long orderId;
        public String paySuccessUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.remianTimes);
            dest.writeLong(this.orderId);
            dest.writeString(this.paySuccessUrl);
        }

        public ResultBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: string, long, string. Reordering either
         * side alone would shift every later field.
         */
        protected ResultBean(Parcel in) {
            this.remianTimes = in.readString();
            this.orderId = in.readLong();
            this.paySuccessUrl = in.readString();
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.errorMessage);
        dest.writeParcelable(this.result, flags);
        dest.writeString(this.errorCode);
        dest.writeString(this.code);
    }

    protected GPOrder(Parcel in) {
        this.errorMessage = in.readString();
        // ResultBean's class loader lets readParcelable find the nested CREATOR, and a null result
        // written by writeToParcel reads back as null.
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
        this.errorCode = in.readString();
        this.code = in.readString();
    }

    public static final Parcelable.Creator<GPOrder> CREATOR = new Parcelable.Creator<GPOrder>() {
        @Override
        public GPOrder createFromParcel(Parcel source) {
            return new GPOrder(source);
        }

        @Override
        public GPOrder[] newArray(int size) {
            return new GPOrder[size];
        }
    };
}
