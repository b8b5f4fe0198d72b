/*
 * Holds a response listing brands, each with an id, short prefix and name, plus code and error
 * strings, and flattens it to an Android Parcel. The brand list goes through writeList, with each
 * entry stored by Java serialization.
 */
package com.jd.lib.charge.entity.qq;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QRecgType implements Parcelable {

	public String code;
	public String errorCode;
	public String errorMessage;
	public List<ResultBean> result;

	public static class ResultBean implements Serializable {

		public String brandId;
		public String shortPrefix;
		public String brandName;

		// Results are equal when their brandId matches
		@Override
		public boolean equals(Object cs) {
			if (cs == this) {
				return true;
			} else if (!(cs instanceof ResultBean))
				return false;
			ResultBean csb = (ResultBean) cs;
			// Compares brand ids as strings, so two entries with brandId "10" are equal even if
			// their names differ, and two null ids also count as equal.
			return equals(csb.brandId, this.brandId);
		}

		public static boolean equals(Object cs1, Object cs2) {
			return cs1 == cs2 || !(cs1 == null) && cs1.equals(cs2);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.code);
		dest.writeList(this.result);
		dest.writeString(this.errorCode);
		dest.writeString(this.errorMessage);
	}

	public QRecgType() {
	}

	/**
	 * Reads code, list, errorCode and errorMessage, matching writeToParcel. The list is created
	 * first because readList adds into it.
	 */
	protected QRecgType(Parcel in) {
		this.code = in.readString();
		this.result = new ArrayList<ResultBean>();
		in.readList(this.result, ResultBean.class.getClassLoader());
		this.errorCode = in.readString();
		this.errorMessage = in.readString();
	}

	public static final Parcelable.Creator<QRecgType> CREATOR = new Parcelable.Creator<QRecgType>() {
		@Override
		public QRecgType createFromParcel(Parcel source) {
			return new QRecgType(source);
		}

		@Override
		public QRecgType[] newArray(int size) {
			return new QRecgType[size];
		}
	};
}
