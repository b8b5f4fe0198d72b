/*
 * Carries a response code and a list of special data-plan products and makes them Parcelable; the
 * list goes out through Parcel.writeList and is read back into a new ArrayList using the
 * FlowProduct class loader, so specialProducts is non-null after unparceling.
 */
package com.jd.lib.charge.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SpecialProduct implements Parcelable {

    public String code;
    public List<FlowProduct> specialProducts;

    public SpecialProduct() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeList(this.specialProducts);
    }

    protected SpecialProduct(Parcel in) {
        this.code = in.readString();
        this.specialProducts = new ArrayList<FlowProduct>();
        in.readList(this.specialProducts, FlowProduct.class.getClassLoader());
    }

    public static final Creator<SpecialProduct> CREATOR = new Creator<SpecialProduct>() {
        @Override
        public SpecialProduct createFromParcel(Parcel in) {
            return new SpecialProduct(in);
        }

        @Override
        public SpecialProduct[] newArray(int size) {
            return new SpecialProduct[size];
        }
    };
}
